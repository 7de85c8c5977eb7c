/*
 * Checks that the service offers screen lists every coupon the server holds for the selected
 * vehicle's preferred dealer. The test points the server vehicle at dealer 10002, adds one coupon
 * to that dealer's list, then opens My services and compares titles. The after-hook undoes both
 * changes to the shared server data.
 */
package com.talrevia.mymazda.activities.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class DealerCouponsTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    /**
     * Server record of the signed-in vehicle, kept so the after-hook can clear its dealer.
     */
    private BackendServer.Vehicle picked;

    @After
    public void restore() {
        // Null when the test failed before finding the vehicle.
        if (picked != null) {
            picked.preferredDealer = "";
        }
        // Removes the added coupon by its title prefix, so dealer 10002's list is back to its
        // earlier length.
        servers.backend.coupons.get("10002").removeIf(c -> c.get("title").getAsString().startsWith("Brake check"));
    }

    // My services, service offers: the car's preferred dealer's coupons are listed
    @Test
    public void listsThePreferredDealersCoupons() {
        AppDriver driver = new AppDriver();
        TestSession.chooseCountry("US");
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        picked = TestSession.onServer(servers, car.getVin());
        picked.preferredDealer = "10002"; // picked earlier
        // the dealer publishes one more coupon
        JsonObject added = servers.backend.coupons.get("10002").get(0).deepCopy();
        added.addProperty("title", "Brake check at Coastline Auto");
        servers.backend.coupons.get("10002").add(added);
        Activity services = driver.launch(SDMMyServiceActivity.class);
        Activity offers = driver.click(services.findViewById(R.id.id_services_offers_layout));
        assertEquals(SDMServiceOffersActivity.class, offers.getClass());
        List<String> shown = AppDriver.visibleTexts(offers.findViewById(R.id.id_coupons_list));
        List<JsonObject> coupons = servers.backend.coupons.get("10002");
        // Three means the dealer held two coupons before the one added above.
        assertEquals(3, coupons.size());
        for (JsonObject c : coupons) {
            assertTrue(shown.toString(), shown.contains(c.get("title").getAsString()));
        }
    }
}
