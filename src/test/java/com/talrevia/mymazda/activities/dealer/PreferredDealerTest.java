package com.talrevia.mymazda.activities.dealer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rAU")
public class PreferredDealerTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // in Australia the menu's dealer entry opens this screen with its one page (no tabs): a vehicle without a dealer says so
    @Test
    public void showsTheSinglePageOutsideEurope() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.chooseCountry("AU"); // as the country list saves the picked country
        Activity screen = driver.launch(SDMMyMazdaPartnerActivity.class);
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(
                screen.getString(R.string.app_my_prefer_dealer_lab_no_preferred_dealer).toUpperCase()));
    }
}
