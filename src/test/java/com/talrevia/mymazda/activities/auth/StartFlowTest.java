/*
 * Checks two ways a fresh start can go: the splash stopping at its rooted-device dialog, and a
 * first run from country choice through the terms to the login screen. Each test builds its own
 * AppDriver. Once login is reached, the second test reads the stored keys back from the
 * SDMAppDataUtil singleton.
 */
package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class StartFlowTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // RootDetector's markers stay as written: on this device the splash stops at its dialog
    @Test
    public void splashStopsAtTheRootedDeviceDialog() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(SDMSplashActivity.class);
        assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                .contains(splash.getString(R.string.app_dg_ctn_device_rooted)));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        // Confirming the dialog ends the splash, so the app goes no further.
        assertTrue(splash.isFinishing());
    }

    // first run: confirm country and language, accept the terms, reach login with the keys stored
    @Test
    public void firstRunGoesThroughTermsToLoginWithKeys() {
        // The notification permission is granted before launch, so the app sees it as already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppDriver driver = new AppDriver();
        Activity country = driver.launch(SDMCountrySelectActivity.class);
        driver.click(country.findViewById(R.id.id_confirm_button));
        // Confirming the country shows a dialog whose OK opens the terms screen.
        Activity terms = driver.clickOnDialog(R.id.id_dialog_ok_btn);
        assertEquals(SDMTermsConditionActivity.class, terms.getClass());
        Activity login = driver.agreeToTerms();
        assertEquals(SDMLoginActivity.class, login.getClass());
        // After agreeing to the terms, the enc and sign keys must both be stored and non-empty.
        assertFalse(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getEncKey()));
        assertFalse(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSignKey()));
    }
}
