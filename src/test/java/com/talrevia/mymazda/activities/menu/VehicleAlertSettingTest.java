/*
 * Opens settings > vehicle status alerts for an enrolled car that fails isEVVehicle, with no
 * market chosen. It flips the door-unlock switch and reads the NotifySetting the backend saved for
 * the seeded login.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class VehicleAlertSettingTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // settings > vehicle status alerts: the vehicle's alert switches show, and a flipped one is saved at the backend
    @Test
    public void savesADoorUnlockAlert() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        Activity settings = driver.launch(SDMMenuSettingActivity.class);
        Activity alerts = driver.click(settings.findViewById(R.id.id_vehicle_alert_layout));
        assertTrue(alerts instanceof SDMVehicleStatusAlertSettingActivity);
        // The switch is looked up inside the vehicle-status section, so a switch with the same id
        // elsewhere on the page is not picked.
        SwitchCompat unlock = alerts.findViewById(R.id.id_alert_setting_vehicle_status).findViewById(R.id.id_door_unlock_switch);
        assertTrue(unlock.isShown());
        // The starting state is read first, so the test works whichever way the switch starts.
        boolean was = unlock.isChecked();
        driver.click(unlock);
        JsonObject saved = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).saved.get("NotifySetting");
        // The expected value is the flipped state: a switch that was checked saves 0, and one that
        // was unchecked saves 1.
        assertEquals(was ? 0 : 1, saved.get("unlockdoornotify").getAsInt());
    }
}
