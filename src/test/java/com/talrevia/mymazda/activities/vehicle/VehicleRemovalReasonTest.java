/*
 * Removes a car from the account under an Australian English locale and checks the reason prompt
 * on the way. The test opens My vehicle, picks the edit entry from the right-hand menu popup and
 * taps delete. It then picks the second reason in the dialog's list and confirms; afterwards the
 * backend must lack the car and hold the reason it was sent. The car is put back into the user's
 * list at its old index, and the chosen country is cleared after each test.
 */
package com.talrevia.mymazda.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

/** Removing a vehicle in Australia, where the removal asks for a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rAU")
public class VehicleRemovalReasonTest {
    /**
     * Shared by the class; its user data is where the test looks for the removal and the reason
     * sent.
     */
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetTheCountry() {
        // Clears the market that chooseCountry stores, so the AU removal flow does not carry into
        // later tests.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // My vehicle -> Edit vehicle -> delete: the server's reasons are offered, the picked one goes to the server
    // with the removal, and the car is gone
    @Test
    public void removalOffersTheReasonsAndSendsThePickedOne() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> !v.isCVVehicle());
        TestSession.chooseCountry("AU");
        BackendServer.UserData user = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid);
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        // The car's index, so the finally block can restore the list's original order.
        int at = user.vehicles.indexOf(onServer);
        AppDriver driver = new AppDriver();
        try {
            Activity mine = driver.launch(SDMMyVehicleActivity.class);
            // The right menu item opens a popup rather than a screen, so its list is read from
            // rightMenuPopup after settling.
            shadowOf(mine).clickMenuItem(R.id.id_right_image);
            driver.settle();
            RecyclerView items = ((SDMBaseActivity) mine).rightMenuPopup.getContentView().findViewById(R.id.id_left_menu_list);
            // The list is laid out first, since a RecyclerView has no child views to click until
            // it is measured and laid out. Child 1 is the edit vehicle entry.
            layOut(items);
            Activity edit = driver.click(items.getChildAt(1));
            driver.click(edit.findViewById(R.id.id_vehicle_delete_text));

            Dialog ask = ShadowDialog.getLatestDialog();
            RecyclerView reasons = ask.findViewById(R.id.id_remove_vehicle_reason_list);
            layOut(reasons);
            List<String> shown = AppDriver.visibleTexts(reasons);
            assertTrue(shown.toString(), shown.contains("I sold the vehicle") && shown.contains("The vehicle was written off"));
            assertFalse(ask.findViewById(R.id.id_dialog_cancel_btn).isEnabled()); // no reason picked yet
            // Picking the second reason, at index 1, is what the server receives as removalReason
            // 2. It also enables the dialog's cancel-id button, which goes on to the confirm
            // dialog.
            driver.click(reasons.getChildAt(1));
            driver.click(ask.findViewById(R.id.id_dialog_cancel_btn));
            driver.clickOnDialog(R.id.id_dialog_ok_btn);

            assertFalse(user.vehicles.contains(onServer));
            // The body the backend stored for the user under that call name.
            JsonObject sent = user.saved.get("submitRemoveVehicleReasonAxway");
            assertEquals(car.getVin(), sent.get("vin").getAsString());
            assertEquals(2, sent.get("removalReason").getAsInt());
        } finally {
            // The car is only put back when the removal took it away, so it is never listed twice
            // for later tests.
            if (!user.vehicles.contains(onServer)) user.vehicles.add(at, onServer);
        }
    }

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out at that size, so its adapter's
     * rows exist as child views.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
