package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SettingsTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // settings > user data analytics on: the consent with its time and the terms' analytics version reaches the
    // backend, and the switch stays on when settings is opened again
    @Test
    public void analyticsConsentIsSavedAtTheBackend() {
        TestSession.chooseCountry("GB"); // the analytics row is Europe's, Canada's and Australia's
        try {
            TestSession.signInAndSelect(v -> v.isEnrolled());
            TestSession.fetchTerms();
            AppDriver driver = new AppDriver();
            Activity settings = driver.launch(SDMMenuSettingActivity.class);
            SwitchCompat analytics = settings.findViewById(R.id.id_google_analytics_switch);
            assertTrue(analytics.isShown());
            assertFalse(analytics.isChecked());
            driver.click(analytics);

            JsonObject saved = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).saved.get("AppTerms");
            JsonObject consent = saved.getAsJsonObject("userinfo").getAsJsonObject("userInformation").getAsJsonObject("GoogleAnalytics");
            assertFalse(consent.get("time").getAsString().isEmpty());
            assertEquals("1.0", consent.get("version").getAsString());
            Activity again = driver.launch(SDMMenuSettingActivity.class);
            assertTrue(((SwitchCompat) again.findViewById(R.id.id_google_analytics_switch)).isChecked());
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
        }
    }
}
