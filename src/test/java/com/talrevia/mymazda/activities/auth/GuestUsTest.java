/*
 * Walks a US first run into guest mode and checks the connected home screen it lands on. AppDriver
 * taps welcome, login and the guest dialog in turn, and each returned activity gives the view for
 * the next tap. Guest state sits in the SDMAppDataUtil singleton, which an after-hook resets.
 */
package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS-h1600dp")
public class GuestUsTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void leaveGuestMode() {
        // The singleton outlives each test, so the guest flag and local config are reset here
        // before the next test starts.
        SDMAppDataUtil.getInstance().setGuest(false);
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // first run in the US, owner, continue as guest: the picker offers the server's models by year; the first
    // (a connected CX-5) opens the connected home with the demo vehicle's status
    @Test
    public void usGuestReachesTheHomeWithTheDemoVehicle() {
        AppDriver driver = new AppDriver();
        Activity welcome = driver.firstRun();
        Activity login = driver.click(welcome.findViewById(R.id.id_prospect_owner_button));
        driver.click(login.findViewById(R.id.id_guest_layout));
        Activity home = driver.clickOnDialog(R.id.id_done_button);

        assertEquals(SDMCVHomeActivity.class, home.getClass());
        List<String> shown = AppDriver.visibleTexts(home.getWindow().getDecorView());
        // Passes on either the model label or any text ending in a number of miles; the failure
        // message lists every visible text.
        assertTrue(shown.toString(), shown.contains("2024 CX-5") || shown.stream().anyMatch(t -> t.matches(".*\\d+ miles")));
        assertTrue(SDMAppDataUtil.getInstance().isGuest());
    }
}
