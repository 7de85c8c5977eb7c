/*
 * Follows one place from the map to the last-mile walking screen for a GB car that is enrolled but
 * not electric. With location permission granted and last-mile guidance on, sending the first
 * nearby dealer to the car puts a geofence entry in SDMAppDataUtil. That entry's id must be the
 * only one registered with ShadowGeofencingClient. Entering the geofence, then idling the main
 * looper, must post exactly one notification and clear the registration. Launching the
 * notification's saved intent must open SDMLastOneMileReceiverActivity. After the test, the
 * singleton's local config and last-mile flag are both reset.
 */
package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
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
import standin.shadows.ShadowGeofencingClient;

// Last-mile walking guidance: a place sent to the car with it on becomes a geofence; entering it notifies,
// and the notification opens the walking screen for that place
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class LastMileTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetCountry() {
        // Both values live on the singleton. They are reset even when the test fails, so a later
        // test does not start with a country set or last-mile guidance on.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        SDMAppDataUtil.getInstance().setLomEnable(false);
    }

    @Test
    public void sentPlaceBecomesAGeofenceWhoseEntryNotifiesAndOpensTheWalkingScreen() throws Exception {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        // Fine location is granted before the map opens and the place is sent, which is when the
        // geofence is registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SDMAppDataUtil.getInstance().setLomEnable(true); // settings > last-mile guidance on
        AppDriver driver = new AppDriver();
        driver.launch(SDMCVHomeActivity.class); // the app is running, on the car's home
        // The location is cleared after home has launched, so the map opened next works from the
        // car's position.
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        driver.click(map.findViewById(R.id.id_tab_nearby_dealers));
        // This does what a row tap does short of selecting the pin: item 0 goes on the detail
        // sheet with the map's current tab and the same arguments MapPlacesTest uses.
        map.poiDetailView.setData(((SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0), map.mapTab, 1, null);
        driver.click(map.findViewById(R.id.id_send_to_car_btn));

        // The id is taken from the app's own list, so the test does not depend on the dealer's id
        // on the server.
        String place = SDMAppDataUtil.getInstance().getLomGeofenceList().get(0).getPoiId();
        // List equality means exactly one registration with this id: no second place and no
        // duplicate.
        assertEquals(List.of(place), ShadowGeofencingClient.registeredIds());

        ShadowGeofencingClient.enter(RuntimeEnvironment.getApplication(), place);
        // Idling runs the work that entering the geofence posted to the main thread; the
        // notification is looked for only after that.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(ShadowGeofencingClient.registeredIds().isEmpty()); // it fires once

        // getSavedIntent gives the intent inside the notification's PendingIntent, which the
        // driver then launches the way a tap would.
        Activity walking = driver.launch(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        assertEquals(SDMLastOneMileReceiverActivity.class, walking.getClass());
    }
}
