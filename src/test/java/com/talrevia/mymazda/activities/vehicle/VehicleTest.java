/*
 * Robolectric tests that drive the My vehicle screens through AppDriver and check the outcome
 * twice: in the data of the servers StandInServers starts, and in the texts the next screen shows.
 * The servers live for the whole class, so each UI test reads the seed user's garage first and, in
 * a finally block, puts back what it changed. The last test only parses an owner JSON with Gson.
 */
package com.talrevia.mymazda.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.GsonBuilder;
import com.ralrerix.ushersdk.AutoValueGson_GsonAdapterFactory;
import com.ralrerix.ushersdk.OwnerEntity;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

/** My vehicle (UK, market MME): add a vehicle by its VIN, rename one, remove one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class VehicleTest {
    /**
     * Started once for the class, so a change one test makes to the server data is seen by later
     * tests unless that test restores it.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // the UK as the country screen saves it
    @Before
    public void chooseTheUk() {
        TestSession.chooseCountry("GB");
    }

    @After
    public void forgetTheCountry() {
        // SDMAppDataUtil is reached through getInstance, so its config outlives a single test;
        // clearing it keeps the UK choice from leaking into later tests.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // My vehicle -> Add vehicle -> type the VIN -> validate -> Next -> nickname -> Submit -> enrol later:
    // the car is the user's on the server (and the sign-in server's), and My vehicle shows it
    @Test
    public void addsAVehicleByTypedVin() {
        // The finally block removes whatever car onServer finds with this VIN, so the garage ends
        // as it began only if it held no such car before.
        String vin = "JM3KFBCM9R0400017";
        TestSession.signInAndSelect(v -> true);
        List<BackendServer.Vehicle> garage = garage();
        AppDriver driver = new AppDriver();
        try {
            // Menu position 0 is Add vehicle; the manual-entry option then opens the VIN screen.
            Activity enter = menu(driver, driver.launch(SDMMyVehicleActivity.class), 0);
            Activity validate = driver.click(enter.findViewById(R.id.id_manual_enter_vin));
            ((SDMInputView) validate.findViewById(R.id.id_us_vehicle_vin_edit)).setText(vin);
            driver.click(validate.findViewById(R.id.id_vehicle_validate_text));
            // The validation result comes as a dialog whose OK opens the nickname screen; after
            // Submit, the dialog's cancel button is the enrol-later choice that returns to My
            // vehicle.
            Activity edit = driver.clickOnDialog(R.id.id_dialog_ok_btn);
            ((SDMInputView) edit.findViewById(R.id.id_vehicle_name_edit)).setText("Weekend car");
            driver.click(edit.findViewById(R.id.id_vehicle_save_text));
            Activity mine = driver.clickOnDialog(R.id.id_dialog_cancel_btn);

            BackendServer.Vehicle added = onServer(vin);
            assertNotNull(added);
            assertEquals("Weekend car", added.nickname);
            // Checked on the toString of the seed user's iots, so any form that contains the VIN
            // passes.
            assertTrue(servers.usher.byLogin(StandInServers.SEED_EMAIL).iots.toString().contains(vin));
            assertEquals(SDMMyVehicleActivity.class, mine.getClass());
            List<String> shown = AppDriver.visibleTexts(mine.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Weekend car") && shown.contains(vin));
        } finally {
            garage.remove(onServer(vin));
        }
    }

    // My vehicle -> Edit vehicle -> new nickname -> Save -> OK: the server keeps it, My vehicle shows it
    @Test
    public void renamesAVehicle() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = onServer(car.getVin());
        // onServer is the live object in the garage list, so the assertion below reads the
        // server's own entry and the finally block restores the old name on it.
        String before = onServer.nickname;
        AppDriver driver = new AppDriver();
        try {
            Activity edit = menu(driver, driver.launch(SDMMyVehicleActivity.class), 1);
            ((SDMInputView) edit.findViewById(R.id.id_vehicle_name_edit)).setText("School run");
            driver.click(edit.findViewById(R.id.id_vehicle_save_text));
            Activity mine = driver.clickOnDialog(R.id.id_dialog_ok_btn);

            assertEquals("School run", onServer.nickname);
            assertEquals(SDMMyVehicleActivity.class, mine.getClass());
            List<String> shown = AppDriver.visibleTexts(mine.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("School run"));
        } finally {
            onServer.nickname = before;
        }
    }

    // My vehicle -> Edit vehicle -> delete -> "delete vehicle" on the warning -> OK: the car (not connected)
    // is gone from the server and from the vehicle list the app shows next
    @Test
    public void removesAVehicle() {
        // The car must have isCVVehicle false, matching the not-connected case this flow covers.
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> !v.isCVVehicle());
        List<BackendServer.Vehicle> garage = garage();
        BackendServer.Vehicle onServer = onServer(car.getVin());
        // The old index lets the finally block put the car back where it was, so the garage order,
        // and what garage.get(0) returns, stay the same.
        int at = garage.indexOf(onServer);
        AppDriver driver = new AppDriver();
        try {
            Activity edit = menu(driver, driver.launch(SDMMyVehicleActivity.class), 1);
            driver.click(edit.findViewById(R.id.id_vehicle_delete_text));
            // On the delete warning the cancel-side button is the one that confirms deletion; the
            // OK of the next dialog then opens the vehicle list.
            driver.clickOnDialog(R.id.id_dialog_cancel_btn);
            Activity next = driver.clickOnDialog(R.id.id_dialog_ok_btn);

            assertFalse(garage.contains(onServer));
            assertEquals(SDMSelectVehicleActivity.class, next.getClass());
            List<String> shown = AppDriver.visibleTexts(next.getWindow().getDecorView());
            assertFalse(shown.toString(), shown.contains(car.getVin()));
            // Needs at least one other car in the garage; with none, get(0) throws
            // IndexOutOfBoundsException.
            assertTrue(shown.toString(), shown.contains(garage.get(0).vin));
        } finally {
            // Re-adds only if the deletion happened, so a failure earlier in the test does not
            // leave the car in the list twice.
            if (!garage.contains(onServer)) garage.add(at, onServer);
        }
    }

    // A vehicle's owner as the sign-in server sends it: each key lands in the field of its name
    @Test
    public void readsAVehicleOwnerByItsKeys() {
        OwnerEntity owner = new GsonBuilder().registerTypeAdapterFactory(new AutoValueGson_GsonAdapterFactory()).create()
                .fromJson("{\"uid\":\"u1\",\"email\":\"ann@example.com\",\"name\":\"Ann\",\"phone\":\"555\","
                        + "\"role\":\"secondary\",\"partner2Id\":\"p2\"}", OwnerEntity.class);
        assertEquals("u1", owner.getUserId());
        assertEquals("ann@example.com", owner.getEmail());
        assertEquals("p2", owner.getAddress());
        assertEquals("secondary", owner.getOwnerType());
    }

    /** Opens the title bar's menu and taps its item at that position (0 add, 1 edit for the owner). */
    private static Activity menu(AppDriver driver, Activity screen, int position) {
        shadowOf(screen).clickMenuItem(R.id.id_right_image);
        driver.settle();
        RecyclerView items = ((SDMBaseActivity) screen).rightMenuPopup.getContentView().findViewById(R.id.id_left_menu_list);
        // RecyclerView creates its item views only during layout, so the list is measured and laid
        // out by hand at 1080 by 1920 px; without this, getChildAt(position) may return null.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        return driver.click(items.getChildAt(position));
    }

    private static List<BackendServer.Vehicle> garage() {
        // Returns the backend's live list for the seed user, found by that user's uid on the usher
        // server, so changes to it change the server's data.
        return servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).vehicles;
    }

    private static BackendServer.Vehicle onServer(String vin) {
        // Linear search by VIN: the first match wins, and null means the car is not in the garage.
        for (BackendServer.Vehicle v : garage()) {
            if (v.vin.equals(vin)) return v;
        }
        return null;
    }
}
