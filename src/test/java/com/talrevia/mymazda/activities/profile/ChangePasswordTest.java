package com.talrevia.mymazda.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.SDMInputView;

import java.util.List;

import org.junit.After;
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
public class ChangePasswordTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void restorePassword() {
        // Runs after every test, even one whose assertion failed, so a changed password never
        // stops the next test signing in with the seed.
        servers.usher.byLogin(StandInServers.SEED_EMAIL).password = StandInServers.SEED_PASSWORD;
    }

    private List<String> change(String current, String next) {
        AppDriver driver = new AppDriver();
        // The predicate accepts every vehicle, so any of the seeded user's cars may be selected.
        TestSession.signInAndSelect(v -> true);
        Activity screen = driver.launch(SDMChangePasswordActivity.class);
        ((SDMInputView) screen.findViewById(R.id.id_current_password_edit)).setText(current);
        ((SDMInputView) screen.findViewById(R.id.id_new_password_edit)).setText(next);
        ((SDMInputView) screen.findViewById(R.id.id_confirm_password_edit)).setText(next);
        // The confirm field gets the same value as the new one, so these tests never reach a
        // mismatch case.
        driver.click(screen.findViewById(R.id.id_password_next_text));
        // Collects every visible text from whatever is shown on top after the tap, dialogs
        // included.
        return AppDriver.visibleTexts(driver.shownRoot());
    }

    private String password() {
        return servers.usher.byLogin(StandInServers.SEED_EMAIL).password;
    }

    // the seeded user changes the password: the success dialog, and the account takes the new one
    @Test
    public void changesThePassword() {
        List<String> shown = change(StandInServers.SEED_PASSWORD, "Newpass12!");
        // Success is judged by the login button's label, read from resources for this locale,
        // appearing among the shown texts.
        assertTrue(shown.toString(), shown.contains(RuntimeEnvironment.getApplication().getString(R.string.app_login_btn_login)));
        assertEquals("Newpass12!", password());
    }

    // a wrong current password is refused by the server; the password stays
    @Test
    public void wrongCurrentPasswordIsRefused() {
        List<String> shown = change("Wrong0pass!", "Newpass12!");
        // The refusal is matched as a literal English message, so it has to appear on screen word
        // for word.
        assertTrue(shown.toString(), shown.contains("The current password is not correct."));
        assertEquals(StandInServers.SEED_PASSWORD, password());
    }
}
