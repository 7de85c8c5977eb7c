package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralrerix.ushersdk.BiometricsVerificationActivity;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.StandInServers;

/** Biometric sign-in: switched on in settings with a finger, then used from the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class BiometricLoginTest {
    /**
     * Static so that one server set serves every test, started before the first test and stopped
     * after the last.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private final AppDriver driver = new AppDriver();

    // a device with one enrolled finger: settings' switch verifies it and stays on; the next login
    // screen asks for the finger and signs in with the saved session
    @Test
    public void switchedOnInSettingsThenSignsInWithTheFinger() {
        // The shadow lets the test decide hardware detection, enrolment and when authentication
        // succeeds.
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // The test relies on firstRun ending on the login screen.
        Activity login = driver.firstRun();
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(StandInServers.SEED_EMAIL);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText(StandInServers.SEED_PASSWORD);
        assertEquals(SDMSelectVehicleActivity.class, driver.click(login.findViewById(R.id.id_login_button)).getClass());

        Activity settings = driver.launch(SDMMenuSettingActivity.class);
        SwitchCompat fingerprint = settings.findViewById(R.id.id_fingerprint_switch);
        assertTrue(fingerprint.isShown());
        assertEquals(BiometricsVerificationActivity.class, driver.click(fingerprint).getClass());
        // The success only reports to the pending check; settle then drops the finishing
        // verification screen and hands its result back to settings.
        finger.authenticationSucceeds();
        assertSame(settings, driver.settle());
        assertTrue(fingerprint.isChecked());
        assertEquals(1, SDMAppDataUtil.getInstance().getFingerPrintFlag());

        // A new driver starts with an empty screen stack, like a restart, while the app data saved
        // above stays in place.
        AppDriver restart = new AppDriver();
        assertEquals(BiometricsVerificationActivity.class, restart.launch(SDMLoginActivity.class).getClass());
        finger.authenticationSucceeds();
        assertEquals(SDMSelectVehicleActivity.class, restart.settle().getClass());
        assertSame(servers.usher.byLogin(StandInServers.SEED_EMAIL), servers.usher.byAccessToken(SDMAppDataUtil.getInstance().getAccessToken()));
    }
}
