package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiCallback;


import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMPOIShareActivity;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

// The car map of a UK user, opened as the home's dealer button opens it. A tapped row goes to the Google
// map (showPoiDetail has the map select its pin), which is the host's and not drawn under Robolectric; so
// the tests put the row on the detail sheet as showPoiDetail does and use the sheet's buttons. The screen
// is tall: the layouts stack the map's sheets one under another, and the list needs room for its rows.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class MapPlacesTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetCountry() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // a nearby dealer's sheet, "send to car": the selected car gets the place, the app says it was sent
    @Test
    public void sendDealerToCarReachesTheCarAndShowsSent() {
        SDMUserVehicleItem car = signInInGreatBritain();
        AppDriver driver = new AppDriver();
        SDMCVMapActivity map = openMap(driver);
        driver.click(map.findViewById(R.id.id_tab_nearby_dealers));
        showFirstRowOnSheet(map);
        driver.click(map.findViewById(R.id.id_send_to_car_btn));

        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(map.getString(R.string.app_map_dg_til_sent_to_car)));
        JsonObject sent = owner(car).sentPois.get(0);
        assertEquals(car.getVin(), sent.get("vin").getAsString());
        assertEquals("Harbor Motors", sent.get("Name").getAsString());
        assertEquals(33.689, sent.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(117.833, sent.get("Longitude").getAsDouble(), 1e-6);
        assertEquals(0, sent.get("LongitudeFlag").getAsInt()); // west
    }

    // star a dealer: it is in the favourites tab; unstar it there: the tab has none
    @Test
    public void favouriteAppearsInTheFavouritesTabAndGoesWhenUnmarked() {
        SDMUserVehicleItem car = signInInGreatBritain();
        AppDriver driver = new AppDriver();
        SDMCVMapActivity map = openMap(driver);
        driver.click(map.findViewById(R.id.id_tab_nearby_dealers));
        showFirstRowOnSheet(map);
        driver.click(map.findViewById(R.id.id_poi_favorite_view));

        driver.click(map.findViewById(R.id.id_tab_favorite));

        assertTrue(AppDriver.visibleTexts(map.findViewById(R.id.id_poi_list_view)).contains("Harbor Motors"));
        assertEquals(1, owner(car).favorites.size());

        showFirstRowOnSheet(map);
        driver.click(map.findViewById(R.id.id_poi_favorite_view));
        driver.click(map.findViewById(R.id.id_tab_favorite));
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(map.getString(R.string.app_map_dg_ctn_no_favorites)));
        assertTrue(owner(car).favorites.isEmpty());
    }

    // a map link shared into the app (the map host's short-link page of a known place) and confirmed: the map opens with the place a favourite
    @Test
    public void sharedMapLinkBecomesAFavouriteOnTheMap() {
        SDMUserVehicleItem car = signInInGreatBritain();
        AtomicReference<Object> contents = new AtomicReference<>(); // as the login fetches them: with the share page's expressions
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).fetchQuickLinkContents(null,
                new ApiCallback<SDMContentsResponse>() {
                    @Override
                    public void onSuccess(SDMContentsResponse data) {
                        contents.set(data);
                    }
                });
        TestSession.await(contents);
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        AppDriver driver = new AppDriver();
        driver.launch(new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), SDMPOIShareActivity.class).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Thames Side Cars\nhttp://127.0.0.1:" + StandInServers.BACKEND_PORT + "/" + BackendServer.SHORT_LINK + "30001"));
        SDMCVMapActivity map = (SDMCVMapActivity) driver.clickOnDialog(R.id.id_dialog_ok_btn);
        driver.click(map.findViewById(R.id.id_tab_favorite));

        assertTrue(AppDriver.visibleTexts(map.findViewById(R.id.id_poi_list_view)).contains("Thames Side Cars"));
        JsonObject place = owner(car).favorites.get(0).getAsJsonObject("PoiInfo");
        assertEquals(51.505, place.get("Latitude").getAsDouble(), 1e-6);
        assertTrue(place.toString(), place.toString().contains("3 River Walk, London") && place.toString().contains("+44 20 5550 0105"));
    }

    // the place search, left and come back to, still suggests places for the text typed
    @Test
    public void searchSuggestsAgainAfterTheScreenReturns() throws InterruptedException {
        signInInGreatBritain();
        Location here = new Location("test");
        here.setLatitude(51.505);
        here.setLongitude(-0.09);
        SDMAppDataUtil.getInstance().setMyCarLocationInfo(null);
        SDMAppDataUtil.getInstance().setCurrentLocation(here);
        ActivityController<SDMCVMapSearchActivity> search = Robolectric.buildActivity(SDMCVMapSearchActivity.class).setup();
        search.pause().resume();
        search.get().searchEdit.setText("Thames");
        List<String> shown = AppDriver.visibleTexts(search.get().findViewById(R.id.id_search_list));
        for (long end = System.currentTimeMillis() + 10_000; !shown.toString().contains("Thames Side Cars") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = AppDriver.visibleTexts(search.get().findViewById(R.id.id_search_list));
        }
        search.pause().stop().destroy();
        assertTrue(shown.toString(), shown.toString().contains("Thames Side Cars"));
    }

    private static SDMUserVehicleItem signInInGreatBritain() {
        TestSession.chooseCountry("GB");
        return TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
    }

    /**
     * The map as the home's dealer button opens it. The phone has no fix (the fused location is the
     * host's), so the map goes by the car's position, which it asks the car for on start.
     */
    private static SDMCVMapActivity openMap(AppDriver driver) {
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        return (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
    }

    /** What a tap on the first row does (onPoiItemClick, showPoiDetail), short of selecting its pin on the Google map. */
    private static void showFirstRowOnSheet(SDMCVMapActivity map) {
        Object row = ((SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0);
        map.poiDetailView.setData(row, map.mapTab, 1, null);
    }

    /** The stand-in's data of the user who owns the car. */
    private static BackendServer.UserData owner(SDMUserVehicleItem car) {
        for (BackendServer.UserData user : servers.backend.users.values()) {
            for (BackendServer.Vehicle v : user.vehicles) {
                if (v.vin.equals(car.getVin())) {
                    return user;
                }
            }
        }
        throw new AssertionError("not on the server: " + car.getVin());
    }
}
