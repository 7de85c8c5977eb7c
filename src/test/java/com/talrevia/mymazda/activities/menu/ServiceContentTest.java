/*
 * Drives four My services and menu flows, each against data placed on the backend just before the
 * screens open. The flows are a maintenance schedule picked by mileage, a recall looked up by VIN,
 * a contact e-mail sent to the server, and how-to topics filtered and searched. A fifth test
 * exercises the condition dialog on a bare activity, with no sign-in. signIn clears the market
 * first, o builds flat JSON objects from key/value pairs, and clickRow turns a text into the list
 * row that holds it.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.howto.SDMHowtoActivity;
import com.talrevia.mymazda.activities.howto.SDMHowtoTxtActivity;
import com.talrevia.mymazda.activities.schedule.SDMScheduleDetailActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.vehicle.SDMConditionDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class ServiceContentTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void noMarket() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    /**
     * Takes keys and values in turn, so o("a", "1", "b", "2") gives {"a":"1","b":"2"}. An odd
     * count throws ArrayIndexOutOfBoundsException at the missing value, and a repeated key keeps
     * the later value.
     */
    private static JsonObject o(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Signs in with an enrolled car and no market, and returns the selected vehicle.
     */
    private static SDMUserVehicleItem signIn() {
        // no market chosen: a country chosen by an earlier test stays in the store
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        return TestSession.signInAndSelect(v -> v.isEnrolled());
    }

    /** Clicks the list row that shows the text. */
    private static Activity clickRow(AppDriver driver, View root, String text) {
        // Walks up from the view that shows the text to the child whose parent is a RecyclerView,
        // which is the whole row, so the row's click handler gets the tap. The text must lie
        // inside a RecyclerView.
        View v = AppDriver.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return driver.click(v);
    }


    // My services -> Maintenance schedule: the mileage typed picks the next service among the server's intervals for the car's model
    @Test
    public void scheduleShowsTheServersIntervalsForTheModel() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = signIn();
        List<JsonObject> intervals = new ArrayList<>();
        // Builds three intervals for one driving habit, each with a single replaced item named
        // after its mileage.
        for (String mileage : new String[] {"5000", "10000", "15000"}) {
            JsonObject interval = o("drivinghabit", "H", "interval", mileage);
            JsonArray replace = new JsonArray();
            replace.add(o("itemName", "Oil " + mileage));
            interval.add("listOfReplaceElement", replace);
            intervals.add(interval);
        }
        // The intervals are stored under the car's carline code, so the schedule screen sees them
        // for this car's model.
        servers.backend.schedules.put(car.getCarlineCode(), intervals);
        Activity services = driver.launch(SDMMyServiceActivity.class);
        Activity form = driver.click(services.findViewById(R.id.id_services_schedule_layout));
        ((SDMInputView) form.findViewById(R.id.id_mileage_edit)).setText("7500");
        Activity detail = driver.click(form.findViewById(R.id.id_check_schedule_button));
        assertEquals(SDMScheduleDetailActivity.class, detail.getClass());
        String unit = detail.getString(R.string.app_map_lab_dealer_distance_unit);
        // The value is shown with the en-GB thousands separator and the distance unit, so 10000
        // reads as 10,000 followed by the unit.
        assertEquals("10,000 " + unit, ((TextView) detail.findViewById(R.id.id_schedule_service_text)).getText().toString());
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // The earlier 5000 interval still appears on the page, formatted the same way.
        assertTrue(texts.toString(), texts.contains("5,000 " + unit));
    }

    // a condition dialog closed with save shows again when asked again
    @Test
    public void conditionDialogShowsAgainAfterSave() {
        // Built on a freshly set up AppCompatActivity, with no sign-in and no server calls.
        SDMConditionDialog dialog = new SDMConditionDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        dialog.showCondition(1);
        // Save is clicked on the dialog just shown, which closes it before the second request.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_save_text).performClick();
        dialog.showCondition(2);
        // If no new dialog opened, the latest would still be the one closed by save and isShowing
        // would be false.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Menu -> Recall search: the selected car's VIN is searched and the recall the server holds for it is shown
    @Test
    public void recallSearchShowsTheCarsRecall() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = signIn();
        List<JsonObject> alerts = new ArrayList<>();
        alerts.add(o("recallSSPNo", "RC-2024-07", "recallSSPDesc", "Fuel pump may fail", "startDate", "2024-07-01"));
        // The recall is stored under the car's VIN, which the search screen looks up.
        servers.backend.recalls.put(car.getVin(), alerts);
        Activity search = driver.launch(SDMMenuRecallActivity.class);
        // Clicking the search text runs the lookup and opens the detail screen.
        Activity detail = driver.click(search.findViewById(R.id.id_search_text));
        assertEquals(SDMMenuRecallDetailActivity.class, detail.getClass());
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("RC-2024-07"));
        assertTrue(texts.contains("Fuel pump may fail"));
        // The detail page must show the recall's number, its description and the searched VIN.
        assertTrue(texts.contains(car.getVin()));
    }

    // Contact -> Email: the profile fills name and e-mail, the typed subject and message reach the server
    @Test
    public void contactEmailSendsTheTypedMessage() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = signIn();
        Activity contact = driver.launch(SDMMenuContactActivity.class);
        Activity form = driver.click(contact.findViewById(R.id.id_contact_email_layout));
        assertEquals(SDMMenuContactEmailActivity.class, form.getClass());
        ((SDMInputView) form.findViewById(R.id.id_contact_subject_edit)).setText("Wiper noise");
        ((EditText) form.findViewById(R.id.id_contact_message_edit)).setText("The wipers squeak.");
        // Submitting sends the e-mail, which the backend appends to the seeded user's
        // contactEmails.
        driver.click(form.findViewById(R.id.id_contact_submit_btn));
        List<JsonObject> sent = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).contactEmails;
        // The last entry is the one just sent, since earlier tests in the class may have added
        // others.
        JsonObject mail = sent.get(sent.size() - 1);
        assertEquals("Wiper noise", mail.get("emailsubject").getAsString());
        assertEquals("The wipers squeak.", mail.get("emailmessage").getAsString());
        assertEquals(car.getVin(), mail.get("vin").getAsString());
        // Name and e-mail come from the profile, so the sender must be the seeded login and the
        // VIN must be the selected car's.
        assertEquals(StandInServers.SEED_EMAIL, mail.get("useremail").getAsString());
        // The sent-confirmation text must then be on screen.
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(form.getString(R.string.app_cantact_mazda_dg_ctn_email_sent)));
    }

    // Manuals & guides -> How-to (North America): the topics the server holds for the car's model and year, one opened
    @Test
    public void howToListsTopicsAndOpensOne() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = signIn();
        // The market is set to US after sign-in, because signIn cleared it and the how-to screen
        // is the North American one.
        TestSession.chooseCountry("US");
        JsonObject article = o("contentId", "HT-1", "contentType", "text", "title", "Pair your phone",
                "details", "Open Settings, then Bluetooth.", "model", car.getCarlineCode(), "year", car.getMdlYear());
        JsonArray filters = new JsonArray();
        filters.add("Connectivity");
        article.add("filters", filters);
        // The article carries the car's carline and model year plus one filter, so it matches this
        // car under the Connectivity filter.
        servers.backend.howTos.put("HT-1", article);
        Activity guides = driver.launch(SDMMenuManualGuideActivity.class);
        Activity howTo = driver.click(guides.findViewById(R.id.id_manual_how_to_layout));
        assertEquals(SDMHowtoActivity.class, howTo.getClass());
        // The filter row is tapped first, and the topic row is then looked up in the same how-to
        // window.
        clickRow(driver, howTo.getWindow().getDecorView(), "Connectivity");
        Activity text = clickRow(driver, howTo.getWindow().getDecorView(), "Pair your phone");
        assertEquals(SDMHowtoTxtActivity.class, text.getClass());
        // The text topic opens its plain-text page, which shows the details string.
        assertEquals("Open Settings, then Bluetooth.", ((TextView) text.findViewById(R.id.id_detail_text)).getText().toString());
        EditText search = howTo.findViewById(R.id.id_search_keyword_layout); // the how-to search finds the topic by a word of it
        search.setText("bluetooth");
        // The lower-case word must still find the topic, whose details have it capitalised;
        // IME_ACTION_SEARCH stands for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        List<String> shown = AppDriver.visibleTexts(howTo.getWindow().getDecorView());
        // The search label must show along with the topic's title.
        assertTrue(shown.toString(), shown.contains(howTo.getString(R.string.app_search)) && shown.contains("Pair your phone"));
    }
}
