/*
 * Checks the eGift flow under a US market. The test signs in with an enrolled car, reads that
 * car's eGifts from the server, then opens My services and its eGift tile. The list's row count
 * must equal the server's count, and two dealer names must appear in a set order. The first row
 * must open a detail screen that shows that gift's certificate number and the car's VIN.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class EgiftTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // My services, eGifts: the car's eGifts are listed (usable first); a tap opens the one with its certificate and VIN
    @Test
    public void listsTheCarsEgiftsAndOpensOne() {
        AppDriver driver = new AppDriver();
        TestSession.chooseCountry("US");
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        // The server's per-VIN eGift list serves as the expected data, and it is read before any
        // screen opens.
        List<JsonObject> gifts = TestSession.onServer(servers, car.getVin()).egifts;
        Activity services = driver.launch(SDMMyServiceActivity.class);
        Activity list = driver.click(services.findViewById(R.id.id_services_egift_layout));
        assertEquals(SDMEgiftListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.id_egift_recyclerview);
        // getItemCount counts every item the adapter holds, so rows that are not laid out on
        // screen still count.
        assertEquals(gifts.size(), rows.getAdapter().getItemCount());
        List<String> texts = AppDriver.visibleTexts(rows);
        assertTrue(texts.toString(), texts.contains("Harbor Motors") && texts.contains("Coastline Auto"));
        // The index comparison fixes the order: the first name must come before the second in the
        // list's texts.
        assertTrue(texts.toString(), texts.indexOf("Harbor Motors") < texts.indexOf("Coastline Auto"));

        Activity detail = driver.click(rows.getChildAt(0));
        assertEquals(SDMEgiftDetailActivity.class, detail.getClass());
        // Row 0 is matched with the server's first gift, so the screen must keep the server's
        // order for its first entry.
        JsonObject usable = gifts.get(0);
        assertEquals(usable.get("certificateNo").getAsString(), ((TextView) detail.findViewById(R.id.id_egift_certificate_text)).getText().toString());
        assertEquals(car.getVin(), ((TextView) detail.findViewById(R.id.id_egift_vin_text)).getText().toString());
    }
}
