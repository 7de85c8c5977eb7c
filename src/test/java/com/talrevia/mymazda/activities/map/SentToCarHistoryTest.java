/*
 * Checks that a dealer sent to the car appears in the map history's sent-to-car list. For a GB car
 * that is enrolled but not electric, it opens the car map without a phone location. It puts the
 * first nearby dealer on the detail sheet and sends it to the car. It then launches the history
 * screen, switches to the sent-to-car tab and looks for the name among the list's visible texts.
 * After the test, the singleton's local config is cleared.
 */
package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The car map as in MapPlacesTest: the row goes on the detail sheet as showPoiDetail does.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class SentToCarHistoryTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetCountry() {
        // Clears the country kept on the singleton, so the next test does not start with it set.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // a dealer sent to the car is listed on the history's "sent to car" tab
    @Test
    public void sentPlaceIsListedOnTheSentToCarTab() {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        // With no phone location, the map works from the car's position when it starts.
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        driver.click(map.findViewById(R.id.id_tab_nearby_dealers));
        // This stands in for a tap on the first row: item 0 of the list goes on the detail sheet,
        // which supplies the send button.
        map.poiDetailView.setData(((SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0), map.mapTab, 1, null);
        driver.click(map.findViewById(R.id.id_send_to_car_btn));

        // The history screen is launched after the send, so it loads a history that already holds
        // the sent place.
        Activity history = driver.launch(SDMCVMapSearchHistoryActivity.class);
        driver.click(history.findViewById(R.id.id_send_to_car_tab));
        // The list's text is used as the failure message, so a failed check shows what the tab
        // actually listed.
        List<String> shown = AppDriver.visibleTexts(history.findViewById(R.id.id_history_list_view));
        assertTrue(shown.toString(), shown.contains("Harbor Motors"));
    }
}
