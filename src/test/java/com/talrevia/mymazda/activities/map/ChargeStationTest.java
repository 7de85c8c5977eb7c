/*
 * Checks that the car map shows nearby charging stations on its charge tab for a GB user whose
 * selected car is enrolled and electric. Each test picks the country, signs in, clears the phone's
 * location and opens the map with entrance 1. It then clicks the charge tab and reads the list
 * twice: once as visible text, to check which names are listed, and once through the list view's
 * first data item, to check which station comes first. After each test, the local config on the
 * SDMAppDataUtil singleton is cleared so the country does not carry into the next test.
 */
package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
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

// The car map's charge tab for a UK user's EV. The screen is tall, as in MapPlacesTest: the list needs room for its rows.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class ChargeStationTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // Runs once, before any test in the class; the field is static so that this static
        // @BeforeClass method can set it.
        servers = StandInServers.start();
    }

    @After
    public void forgetCountry() {
        // SDMAppDataUtil is reached through getInstance, so its state outlives a single test;
        // clearing the local config here gives the next test a fresh start.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // the charge tab lists the charging stations near the car, nearest first; the far one is not among them
    @Test
    public void chargeTabListsTheStationsNearTheCar() {
        TestSession.chooseCountry("GB");
        // The predicate picks the first car that is both enrolled and an EV; the charge tab is
        // tested on an electric car.
        TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        AppDriver driver = new AppDriver();
        // With no phone location, the map works from the car's position, as MapPlacesTest.openMap
        // describes.
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        driver.click(map.findViewById(R.id.id_tab_charge));

        List<String> shown = AppDriver.visibleTexts(map.findViewById(R.id.id_poi_list_view));
        // The list's text is passed as the failure message, so a failed assertion shows what was
        // actually listed.
        assertTrue(shown.toString(), shown.contains("Spectrum Fast Charge") && shown.contains("Harbor Plaza Charging"));
        assertTrue(shown.toString(), !shown.contains("Union Station Chargers"));
        // The visible texts only prove which names are present; the order is checked on the list
        // view's data through firstName.
        assertEquals(shown.toString(), "Harbor Plaza Charging", firstName(map));
    }

    private static String firstName(SDMCVMapActivity map) {
        // Item 0 of the list view's data is cast to a charge-station model, so a row of any other
        // model type fails the test with a ClassCastException.
        Object row = ((com.talrevia.mymazda.components.map.SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0);
        return ((com.talrevia.mymazda.models.googleplace.SDMChargeStationModel) row).getName();
    }
}
