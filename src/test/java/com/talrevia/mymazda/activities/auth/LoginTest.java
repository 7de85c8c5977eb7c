package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.UsherServer;

/** Password sign-in on the login screen, reached as on first run: country, terms, login (UK, market MME). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class LoginTest {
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

    /** First run up to the login screen, then types the account and taps login. */
    private Activity signIn(String email, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity country = driver.launch(SDMCountrySelectActivity.class);
        driver.click(country.findViewById(R.id.id_confirm_button));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        Activity login = driver.agreeToTerms();
        assertEquals(SDMLoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(email);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText(password);
        return driver.click(login.findViewById(R.id.id_login_button));
    }

    @Test
    public void seededAccountSignsInToTheVehicleScreenWithTheSessionToken() {
        Activity shown = signIn(StandInServers.SEED_EMAIL, StandInServers.SEED_PASSWORD);
        // three vehicles: the picker lists them
        assertEquals(SDMSelectVehicleActivity.class, shown.getClass());
        List<String> texts = AppDriver.visibleTexts(driver.shownRoot());
        assertTrue(texts.toString(), texts.contains("CX-5") && texts.contains("MX-30 EV") && texts.contains("Mazda3"));

        String token = SDMAppDataUtil.getInstance().getAccessToken();
        assertEquals(new SDMUsherViewModel((AppCompatActivity) shown).getSessionToken(), token);
        assertSame(servers.usher.byLogin(StandInServers.SEED_EMAIL), servers.usher.byAccessToken(token));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
        Activity shown = signIn(StandInServers.SEED_EMAIL, "Wr0ngPassword");
        assertEquals(SDMLoginActivity.class, shown.getClass());
        // the sign-in server answers 10001; the SDK's message for it is shown
        List<String> texts = AppDriver.visibleTexts(driver.shownRoot());
        assertTrue(texts.toString(), texts.contains(shown.getString(R.string.app_dg_til_error))
                && texts.contains("The e-mail address or password is not correct."));
        assertTrue(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getAccessToken()));
    }

    // MME checks residence: an account living elsewhere is stopped at the residence dialog
    @Test
    public void accountResidentElsewhereStopsAtTheResidenceDialog() {
        UsherServer.Account account = servers.usher.byLogin(StandInServers.SEED_EMAIL);
        String home = account.country;
        account.country = "US";
        try {
            Activity shown = signIn(StandInServers.SEED_EMAIL, StandInServers.SEED_PASSWORD);
            assertEquals(SDMLoginActivity.class, shown.getClass());
            assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                    .contains(shown.getString(R.string.app_login_dg_ctn_user_residence)));
            assertFalse(SDMAppDataUtil.getInstance().isMatchUserResidence());
        } finally {
            account.country = home;
        }
    }
}
