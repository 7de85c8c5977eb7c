/*
 * Checks two consent switches on the settings screen and what reaches the backend for the seeded
 * login. The analytics test runs under a British market. It turns the switch on and expects a
 * stored time and version, and a checked switch when settings is reopened. The UBI test runs under
 * a US market and forces UBI availability into the cached terms. It accepts the terms to turn UBI
 * on, then confirms turning it off, reading the TermsAndConditions consent after each step. Both
 * tests reset the market in finally.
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
import com.talrevia.mymazda.models.auth.SDMTacResponse;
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
            // Starting unchecked makes the single click a change to on.
            assertFalse(analytics.isChecked());
            driver.click(analytics);

            JsonObject saved = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).saved.get("AppTerms");
            JsonObject consent = saved.getAsJsonObject("userinfo").getAsJsonObject("userInformation").getAsJsonObject("GoogleAnalytics");
            // A non-empty time marks the consent as given, and the version comes from the fetched
            // terms.
            assertFalse(consent.get("time").getAsString().isEmpty());
            assertEquals("1.0", consent.get("version").getAsString());
            Activity again = driver.launch(SDMMenuSettingActivity.class);
            assertTrue(((SwitchCompat) again.findViewById(R.id.id_google_analytics_switch)).isChecked());
        } finally {
            // Runs even when an assertion fails, so the GB market does not leak into other tests.
            SDMAppDataUtil.getInstance().setLocalConfig(null);
        }
    }

    // settings > UBI on (terms allowed), then off: each choice reaches the backend as the UBI consent, and the
    // eCall consent is not sent in its place
    @Test
    public void ubiConsentIsSentAsUbi() {
        TestSession.chooseCountry("US"); // the UBI row is North America's
        try {
            // The selected car must pass isEnrolled, isCVVehicle and isPrimaryDriver.
            TestSession.signInAndSelect(v -> v.isEnrolled() && v.isCVVehicle() && v.isPrimaryDriver());
            TestSession.fetchTerms();
            SDMTacResponse terms = SDMAppDataUtil.getInstance().getTacInfo();
            terms.setCvUBIServiceAvailability(1); // the market offers UBI
            // setTacInfo writes the edited terms back to the store before settings is launched.
            SDMAppDataUtil.getInstance().setTacInfo(terms);
            AppDriver driver = new AppDriver();
            Activity settings = driver.launch(SDMMenuSettingActivity.class);
            SwitchCompat ubi = settings.findViewById(R.id.id_cv_ubi_switch);
            assertTrue(ubi.isShown());
            driver.click(ubi);
            // Turning UBI on goes through a terms screen, and its accept button is on the activity
            // the click opened.
            driver.click(driver.current().findViewById(R.id.id_tac_accept_btn));
            assertTrue(ubi.isChecked());
            String uid = servers.usher.byLogin(StandInServers.SEED_EMAIL).uid;
            JsonObject saved = servers.backend.users.get(uid).saved.get("TermsAndConditions");
            // Status 1 is the accepted state; after turning UBI off, the same key must read 0.
            assertEquals(1, saved.getAsJsonObject("cvubiconsentperm").get("status").getAsInt());

            driver.click(ubi);
            // Turning the switch off is confirmed in a dialog before the backend is read again.
            driver.clickOnDialog(R.id.id_dialog_ok_btn);
            saved = servers.backend.users.get(uid).saved.get("TermsAndConditions");
            assertEquals(0, saved.getAsJsonObject("cvubiconsentperm").get("status").getAsInt());
            // The eCall consent key must be absent from the saved document, which shows the choice
            // was not sent under it.
            assertFalse(saved.has("cvprivateecallconsentperm"));
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
        }
    }
}
