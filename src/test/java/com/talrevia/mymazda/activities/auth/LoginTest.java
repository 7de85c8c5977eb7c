package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMMenuActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;
import standin.UsherServer;

/**
 * The login screen, reached as on first run: country, terms, login (UK, market MME): password
 * sign-in, keep-login, guest mode; and log out from the menu.
 */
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

    /** First run up to the login screen. */
    private Activity loginScreen() {
        Activity login = driver.firstRun();
        assertEquals(SDMLoginActivity.class, login.getClass());
        return login;
    }

    /** First run up to the login screen, then types the account and taps login. */
    private Activity signIn(String email, String password) {
        Activity login = loginScreen();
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
        assertTrue(texts.toString(), texts.contains("CX-5") && texts.contains("MX-30 EV") && texts.contains("CX-30"));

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

    // the login screen's words are plain: none restates a resource name ("Screen: key words", "Words (name words)")
    @Test
    public void loginScreenShowsPlainWordsNotResourceNames() {
        for (String text : AppDriver.visibleTexts(loginScreen().getWindow().getDecorView())) {
            assertFalse(text, text.matches("(?s)[A-Z][A-Za-z ]*: [a-z].*|.*\\([a-z ]+\\)"));
        }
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

    // keep-login ticked: the next start of the login screen signs in by itself with a refreshed token
    @Test
    public void keepLoginSignsInByItselfOnTheNextStart() {
        Activity login = loginScreen();
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(StandInServers.SEED_EMAIL);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText(StandInServers.SEED_PASSWORD);
        driver.click(login.findViewById(R.id.id_keep_login_check));
        assertEquals(SDMSelectVehicleActivity.class, driver.click(login.findViewById(R.id.id_login_button)).getClass());
        String first = SDMAppDataUtil.getInstance().getAccessToken();

        AppDriver restart = new AppDriver();
        Activity shown = restart.launch(SDMLoginActivity.class);
        assertEquals(SDMSelectVehicleActivity.class, shown.getClass());
        String token = SDMAppDataUtil.getInstance().getAccessToken();
        assertFalse(TextUtils.isEmpty(token) || token.equals(first));
        assertSame(servers.usher.byLogin(StandInServers.SEED_EMAIL), servers.usher.byAccessToken(token));
    }

    // menu log out: confirm, back on the login screen, the session token gone here and at the server
    @Test
    public void logOutFromTheMenuReturnsToLoginWithoutTheSession() {
        loginScreen(); // a first run: the terms are agreed, as before any sign-in
        TestSession.signInAndSelect(v -> v.isCVVehicle());
        String token = SDMAppDataUtil.getInstance().getAccessToken();
        Activity menu = driver.launch(SDMMenuActivity.class);
        driver.click(menu.findViewById(R.id.id_logout_text));
        Activity shown = driver.clickOnDialog(R.id.id_dialog_ok_btn);
        assertEquals(SDMLoginActivity.class, shown.getClass());
        assertTrue(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getAccessToken()));
        assertNull(servers.usher.byAccessToken(token));
    }

    // guest: continue as guest, start the first model: the demo vehicle's home with its status;
    // the guest-mode message on entry and again for an account-only action (schedule service)
    @Test
    public void guestReachesTheDemoVehicleHomeAndIsToldAccountItemsAreUnavailable() {
        Activity guest = driver.click(loginScreen().findViewById(R.id.id_guest_layout));
        assertEquals(SDMMMEGuestModeActivity.class, guest.getClass());
        Activity home = driver.click(guest.findViewById(R.id.id_start_guest_mode_button));
        assertEquals(SDMCVHomeActivity.class, home.getClass());
        assertTrue(AppDriver.visibleTexts(home.getWindow().getDecorView()).contains("CX-5"));
        String range = ((TextView) home.findViewById(R.id.id_driving_range_text)).getText().toString();
        assertTrue(range, range.matches(".*\\d.*"));

        String message = home.getString(R.string.app_home_dg_ctn_guest_mode);
        Dialog entry = showingDialog();
        assertTrue(AppDriver.visibleTexts(entry.getWindow().getDecorView()).contains(message));
        driver.click(entry.findViewById(R.id.id_dialog_ok_btn));
        driver.click(home.findViewById(R.id.id_tab_service));
        driver.click(home.findViewById(R.id.id_schedule_service_btn));
        assertNotSame(entry, showingDialog());
        assertTrue(AppDriver.visibleTexts(showingDialog().getWindow().getDecorView()).contains(message));
    }

    /** The dialog on top (a dismissed progress dialog may be the latest one made). */
    private static Dialog showingDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) top = dialog;
        }
        return top;
    }
}
