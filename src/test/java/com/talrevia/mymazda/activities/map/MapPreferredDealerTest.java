/*
 * Sets a dealer from the car map as the car's preferred service and sales dealer, then checks the
 * vehicle's record on the server. For a GB car that is enrolled but not electric, the test opens
 * the map and takes the first nearby dealer. It puts that dealer on the detail sheet and taps "set
 * preferred dealer". In the latest dialog it ticks both roles and confirms. The server record is
 * looked up only after the confirm and kept in a field. After the test, the record's
 * preferredDealer and salesDealer are cleared to empty strings, and the singleton's local config
 * is cleared.
 */
package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

// The car map as in MapPlacesTest: the row goes on the detail sheet as showPoiDetail does.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class MapPreferredDealerTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    /**
     * This is an instance field, and JUnit makes a new instance for each test, so it starts null
     * and is set only once the test reaches the server lookup.
     */
    private BackendServer.Vehicle onServer;

    @After
    public void forgetCountryAndDealers() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        // If the test fails before the lookup, onServer is still null, so there is no record to
        // reset.
        if (onServer != null) {
            // Both roles are blanked on the shared server record, so a later test in this JVM does
            // not see this dealer already set.
            onServer.preferredDealer = "";
            onServer.salesDealer = "";
        }
    }

    // Europe: a dealer's sheet, set preferred dealer, tick service and sales, confirm: the car has it as both
    @Test
    public void europeSetsServiceAndSalesDealerFromTheMap() {
        TestSession.chooseCountry("GB");
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        driver.click(map.findViewById(R.id.id_tab_nearby_dealers));
        // The dealer is kept as its model so that its id can be compared with the server's values
        // afterwards.
        SDMDealerModel dealer = (SDMDealerModel) ((SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0);
        map.poiDetailView.setData(dealer, map.mapTab, 1, null);
        driver.click(map.findViewById(R.id.id_set_preferred_dealer_btn));

        // The role dialog is taken as the most recent dialog Robolectric has seen, which is the
        // one the button just opened.
        Dialog roles = ShadowDialog.getLatestDialog();
        driver.click(roles.findViewById(R.id.id_service_dealer_check));
        driver.click(roles.findViewById(R.id.id_sales_dealer_check));
        driver.click(roles.findViewById(R.id.id_dialog_confirm_btn));

        // The server record is read only after confirming, and the same assignment also hands the
        // record to the @After reset.
        onServer = TestSession.onServer(servers, car.getVin());
        // The service role is stored in preferredDealer and the sales role in salesDealer, and
        // both must equal the chosen dealer's id.
        assertEquals(dealer.getId(), onServer.preferredDealer);
        assertEquals(dealer.getId(), onServer.salesDealer);
    }
}
