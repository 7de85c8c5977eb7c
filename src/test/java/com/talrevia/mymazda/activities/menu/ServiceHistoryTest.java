/*
 * Seeds the backend with service records for the signed-in user and opens My services > Service
 * history with no market chosen. Two owner-entered records go in, one for the selected car and one
 * for a different VIN. A dealer visit is added at dealer 30001, whose postcode has been removed
 * from the dealer list. The screen must list the car's record and the dealer's name and leave out
 * the other VIN's record. No shown text may end in null.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.activities.services.SDMServiceHistoryActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class ServiceHistoryTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    /**
     * Builds one owner-entered record for a VIN. The reference id is R- plus the type, so the
     * types should differ between records; amount, mileage and date are the same in every record
     * built.
     */
    private static JsonObject record(String vin, String type, String facility) {
        JsonObject date = new JsonObject();
        date.addProperty("year", "2026");
        date.addProperty("month", "3");
        date.addProperty("day", "14");
        JsonObject r = new JsonObject();
        r.addProperty("musaRefId", "R-" + type);
        r.addProperty("vin", vin);
        r.addProperty("amount", "89.50");
        r.addProperty("mileage", "12000");
        r.addProperty("ownerEntered", "Y");
        r.addProperty("serviceType", type);
        r.addProperty("serviceFacility", facility);
        r.add("serviceDate", date);
        r.add("comments", new JsonArray());
        return r;
    }

    // My services -> Service history: the list shows the server's records for the selected vehicle
    @Test
    public void historyTileListsTheServersRecords() {
        AppDriver driver = new AppDriver();
        // no market chosen: the plain history screen (a country chosen by an earlier test stays in the store)
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        // This is the backend's own list for the seeded user, so the records added here stay for
        // the rest of the class's tests.
        List<JsonObject> records = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).serviceHistory;
        records.add(record(car.getVin(), "Oil change", "Harbor Motors"));
        // A record for another VIN, which the screen must leave out.
        records.add(record("OTHERVIN000000000", "Brake pads", "Elsewhere"));
        // a dealer's record of a visit, at a dealer whose entry has no postcode
        servers.backend.dealers.stream().filter(d -> d.get("id").getAsString().equals("30001")).findFirst().get().remove("zip");
        // The visit names the dealer only by id, so its name must come from the dealer entry whose
        // zip was just removed.
        JsonObject visit = new JsonObject();
        visit.addProperty("vin", car.getVin());
        visit.addProperty("serviceDealerId", "30001");
        visit.addProperty("serviceDate", "03142026");
        visit.addProperty("serviceTypeDesc", "Periodic maintenance");
        servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).dealerServiceHistory.add(visit);
        Activity services = driver.launch(SDMMyServiceActivity.class);
        Activity history = driver.click(services.findViewById(R.id.id_services_history_layout));
        assertEquals(SDMServiceHistoryActivity.class, history.getClass());
        List<String> texts = AppDriver.visibleTexts(history.getWindow().getDecorView());
        assertTrue(texts.contains("Oil change"));
        assertTrue(texts.contains("Harbor Motors"));
        assertTrue(!texts.contains("Brake pads"));
        // The dealer's name as held in dealer 30001's entry in the backend's dealer list.
        assertTrue(texts.contains("Thames Side Cars"));
        // Fails if any shown text ends in null, as a missing field joined into a string would.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.endsWith("null")));
    }
}
