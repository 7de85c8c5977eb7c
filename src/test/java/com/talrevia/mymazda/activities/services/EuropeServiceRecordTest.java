package com.talrevia.mymazda.activities.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

/** Europe's maintenance schedule and service record list, from the car's service records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EuropeServiceRecordTest {
    /**
     * Shared by every test of the class; the backend's user data is reached through it and edited
     * in place.
     */
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetTheCountry() {
        // chooseCountry leaves the market in the app's shared data store, so without clearing it a
        // later test would start on the GB screens.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // UK: My services -> Maintenance schedule shows the service due after the car's last one; Service history
    // lists that record
    @Test
    public void scheduleAndHistoryShowTheCarsServiceRecord() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.chooseCountry("GB");
        // The seeded login's own history list on the backend: adding to this list is how the app
        // is given the record, with no call made through the app.
        List<JsonObject> records = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).serviceHistory;
        JsonObject record = new JsonObject();
        JsonObject date = new JsonObject();
        // The date parts are strings, as are the record's other fields.
        date.addProperty("year", "2026");
        date.addProperty("month", "3");
        date.addProperty("day", "14");
        record.addProperty("musaRefId", "R-EU-1");
        record.addProperty("vin", car.getVin());
        record.addProperty("mileage", "12000");
        record.addProperty("serviceType", "Annual service");
        record.addProperty("serviceFacility", "Thames Side Cars");
        record.add("serviceDate", date);
        record.add("comments", new JsonArray());
        records.add(record);
        try {
            Activity services = driver.launch(SDMMyServiceActivity.class);
            Activity schedule = driver.click(services.findViewById(R.id.id_services_schedule_layout));
            assertEquals(SDMMMEMaintenanceScheduleActivity.class, schedule.getClass());
            // From the record's 12000, the schedule is expected to show the next service at 32,000
            // km, which is 20,000 further. Its date is expected in 2027, the year after the March
            // 2026 record.
            assertEquals("32,000 km", ((TextView) schedule.findViewById(R.id.id_maintenance_next_mileage_text)).getText().toString());
            String next = ((TextView) schedule.findViewById(R.id.id_maintenance_next_date_text)).getText().toString();
            assertTrue(next, next.contains("2027"));
            // Closing the schedule and letting the driver settle brings the services screen back
            // to the front before its history row is clicked.
            schedule.finish();
            driver.settle();

            Activity history = driver.click(services.findViewById(R.id.id_services_history_layout));
            assertEquals(SDMMMEServiceHistoryActivity.class, history.getClass());
            List<String> shown = AppDriver.visibleTexts(history.getWindow().getDecorView());
            // The history shows the service type in capitals, so the record's "Annual service" is
            // looked for as "ANNUAL SERVICE".
            assertTrue(shown.toString(), shown.contains("ANNUAL SERVICE"));
        } finally {
            // The list belongs to the servers shared by the class, so the record is removed even
            // when an assertion fails.
            records.remove(record);
        }
    }
}
