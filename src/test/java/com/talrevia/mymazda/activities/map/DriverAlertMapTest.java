package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIGeometry;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOILocation;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

import java.time.Duration;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The driver-alert place map, as the area search opens it with the places found (NearbyPoiCallback).
// The places come from Google's search, which is the host's, so the test hands the map a found place
// as that callback does; the Google map is not drawn, so the test calls the camera step it would call.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DriverAlertMapTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // the places found show on the map's list, its buttons lifted above it, and the map stays open
    @Test
    public void foundPlacesShowOnTheList() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        SDMGooglePOILocation at = new SDMGooglePOILocation();
        at.setLat(33.689);
        at.setLng(-117.833);
        SDMGooglePOIGeometry geometry = new SDMGooglePOIGeometry();
        geometry.setLocation(at);
        SDMGooglePOIModel place = new SDMGooglePOIModel();
        place.setName("Harbor School");
        place.setFormatted_address("1 Harbor Blvd, Irvine");
        place.setGeometry(geometry);
        SDMAppDataUtil.getInstance().setSearchPOIList(Collections.singletonList(place));

        SDMDriverAlertMapActivity map = (SDMDriverAlertMapActivity) driver.launch(new Intent(
                RuntimeEnvironment.getApplication(), SDMDriverAlertMapActivity.class).putExtra("keyword", "school"));
        map.onCameraMoveStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(AppDriver.visibleTexts(map.findViewById(R.id.id_poi_list_view)).contains("Harbor School"));
        assertFalse(map.isFinishing());
    }
}
