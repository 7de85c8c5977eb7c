package com.talrevia.mymazda.activities.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class RoadsideCallTest {
    /**
     * Started once for the class; no AfterClass here stops the servers.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // Europe: call, yes, call (no placeholder left in the confirmation): the dialer opens with the car's domestic roadside number
    @Test
    @Config(qualifiers = "en-rGB")
    public void europeCallDialsTheCarsRoadsideNumber() {
        AppDriver driver = new AppDriver();
        TestSession.chooseCountry("GB");
        // The predicate only accepts enrolled vehicles; the chosen car's VIN then finds its record
        // on the backend.
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        Activity screen = driver.launch(SDMMMERoadSideActivity.class);
        driver.click(screen.findViewById(R.id.id_roadside_call_button));
        // This OK answers the "yes" step; the call confirmation comes next and is tapped in
        // confirmAndDial.
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        String shown = AppDriver.visibleTexts(driver.shownRoot()).toString();
        assertTrue(shown, !shown.contains("%"));
        // For a domestic number N, the intent data must be exactly "tel:" followed by N.
        assertEquals("tel:" + TestSession.onServer(servers, car.getVin()).rsaPhoneDomestic, confirmAndDial(screen).getData().toString());
    }

    // Australia: call, call: the confirmation names the number, and the dialer opens with the car's
    // domestic roadside number
    @Test
    @Config(qualifiers = "en-rAU")
    public void australiaCallDialsTheCarsRoadsideNumber() {
        AppDriver driver = new AppDriver();
        TestSession.chooseCountry("AU");
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        // Read before the screen launches so the confirmation text can be checked against it.
        String number = TestSession.onServer(servers, car.getVin()).rsaPhoneDomestic;
        Activity screen = driver.launch(SDMMARoadSideActivity.class);
        driver.click(screen.findViewById(R.id.id_roadside_call_button));
        String shown = AppDriver.visibleTexts(driver.shownRoot()).toString();
        assertTrue(shown, shown.contains(number) && !shown.contains("%"));
        assertEquals("tel:" + number, confirmAndDial(screen).getData().toString());
    }

    /** Taps the call confirmation's call button; the dialer intent the screen starts. */
    private static Intent confirmAndDial(Activity screen) {
        // Taps the latest dialog's button directly, then idles the main looper so the activity
        // start that follows the click is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next recorded started intent; if there is none it is null, and the getAction
        // check below fails.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }
}
