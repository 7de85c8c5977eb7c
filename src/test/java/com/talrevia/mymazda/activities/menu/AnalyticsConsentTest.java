/*
 * Drives the settings screen's analytics switch on and then off for the seeded login, and reads
 * the consent the backend stored after each step. The test signs in under a British market and
 * fetches terms. It flips the switch and checks the saved consent, then reopens settings to see
 * that the switch reflects the withdrawn state. consent() walks the backend's saved AppTerms
 * document down to the analytics object.
 */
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

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AnalyticsConsentTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void noMarket() {
        // Clears the chosen market after each test, since the data store keeps it from one test to
        // the next.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // settings > user data analytics on, then off and confirmed: the withdrawn consent reaches the backend
    // and the switch stays off when settings is opened again
    @Test
    public void analyticsOffIsSavedAtTheBackend() {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.fetchTerms();
        AppDriver driver = new AppDriver();
        Activity settings = driver.launch(SDMMenuSettingActivity.class);
        SwitchCompat analytics = settings.findViewById(R.id.id_google_analytics_switch);
        driver.click(analytics);
        // One click turns consent on, and the stored version must then be 1.0.
        assertEquals("1.0", consent().get("version").getAsString());

        driver.click(analytics);
        // Turning the switch off opens a confirmation dialog, and its OK is clicked before the
        // backend is read again.
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        JsonObject withdrawn = consent();
        // Withdrawn consent is stored with an empty time and no version key; the JSON is the
        // assertion message, so a failure shows what was saved.
        assertTrue(withdrawn.toString(), withdrawn.get("time").getAsString().isEmpty());
        assertFalse(withdrawn.toString(), withdrawn.has("version"));
        Activity again = driver.launch(SDMMenuSettingActivity.class);
        assertFalse(((SwitchCompat) again.findViewById(R.id.id_google_analytics_switch)).isChecked());
    }

    private static JsonObject consent() {
        // Gson's getAsJsonObject returns null for an absent member, so a missing level fails here
        // with a NullPointerException rather than an assertion message.
        JsonObject saved = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).saved.get("AppTerms");
        return saved.getAsJsonObject("userinfo").getAsJsonObject("userInformation").getAsJsonObject("GoogleAnalytics");
    }
}
