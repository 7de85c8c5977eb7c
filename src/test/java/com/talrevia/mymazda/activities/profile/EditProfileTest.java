package com.talrevia.mymazda.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.components.SDMInputView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.UsherServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EditProfileTest {
    private static StandInServers servers;
    private static UsherServer.Account seed;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
        seed = servers.usher.byLogin(StandInServers.SEED_EMAIL);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void restoreProfile() {
        seed.firstName = "Sam";
        seed.email = StandInServers.SEED_EMAIL;
        servers.usher.accounts.put(seed.uid, seed);
    }

    // the profile screen loads the user; its edit screen saves a new first name to the backend
    @Test
    public void savesANewFirstName() {
        AppDriver driver = new AppDriver();
        Activity edit = editScreen(driver);
        ((SDMInputView) edit.findViewById(R.id.id_profile_first_name_edit)).setText("Samuel");
        driver.click(edit.findViewById(R.id.id_profile_submit_text));
        assertEquals("Samuel", servers.usher.byLogin(StandInServers.SEED_EMAIL).firstName);
    }

    // delete account: the sign-in server no longer has it, and the success dialog leads to login
    @Test
    public void deletesTheAccount() {
        AppDriver driver = new AppDriver();
        driver.click(editScreen(driver).findViewById(R.id.id_deactive_account_text));
        assertNull(servers.usher.byLogin(StandInServers.SEED_EMAIL));
        assertEquals(SDMLoginActivity.class, driver.clickOnDialog(R.id.id_dialog_ok_btn).getClass());
    }

    // change e-mail from the profile menu (the terms answer turns the mail code step off): the
    // server has the new address, and the success dialog logs out to login
    @Test
    public void changesTheEmail() {
        AppDriver driver = new AppDriver();
        signIn(driver);
        Activity profile = driver.launch(SDMMyProfileActivity.class);
        shadowOf(profile).clickMenuItem(R.id.id_right_image);
        driver.settle();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_left_menu_list);
        Activity change = driver.click(menu.getChildAt(0));
        ((SDMInputView) change.findViewById(R.id.id_new_email_edit)).setText("sam.new@example.com");
        ((SDMInputView) change.findViewById(R.id.id_confirm_email_edit)).setText("sam.new@example.com");
        driver.click(change.findViewById(R.id.id_email_submit_text));
        assertEquals(SDMLoginActivity.class, driver.clickOnDialog(R.id.id_dialog_ok_btn).getClass());
        assertEquals("sam.new@example.com", seed.email);
    }

    /** First run up to login (UK, terms agreed), then the seeded user signed in. */
    private static void signIn(AppDriver driver) {
        driver.firstRun();
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> true);
        seed.country = "GB";
    }

    /** Signed in, the profile loaded as the profile screen loads it, then the edit screen. */
    private static Activity editScreen(AppDriver driver) {
        signIn(driver);
        return TestSession.openEditProfile(driver);
    }
}
