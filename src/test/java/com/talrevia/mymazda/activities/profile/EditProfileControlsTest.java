/*
 * Checks two controls on the Canadian edit profile screen: the phone field's change button and the
 * tap on the field inside id_profile_gender_view. Each test reaches the screen through editScreen.
 * That helper runs first run, chooses Canada, signs the seeded user in and opens edit profile.
 * After each test, forgetCountry clears the local config in the app data singleton, so the chosen
 * country does not carry into the next test.
 */
package com.talrevia.mymazda.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterPhoneActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/** The edit profile screen (Canada): the controls a person uses are there and work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EditProfileControlsTest {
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
    public void forgetCountry() {
        // Setting the local config to null drops the country that editScreen chose.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // the phone field's Change button shows and opens the phone verification screen
    @Test
    public void phoneChangeButtonOpensPhoneVerification() {
        AppDriver driver = new AppDriver();
        Activity edit = editScreen(driver);
        View change = edit.findViewById(R.id.id_profile_number_edit).findViewById(R.id.id_right_button_layout);
        // isShown alone would pass for a view laid out with zero height, so the height check also
        // proves the button takes up space.
        assertTrue(change.isShown() && change.getHeight() > 0);
        // click returns the activity on top after the tap, so its class shows the navigation
        // happened.
        assertEquals(SDMVerifyEnterPhoneActivity.class, driver.click(change).getClass());
    }

    // tapping the prefix field opens its picker
    @Test
    public void prefixFieldOpensItsPicker() {
        AppDriver driver = new AppDriver();
        Activity edit = editScreen(driver);
        // Taken before the tap so that assertNotSame proves the tap opened a new dialog rather
        // than finding one left from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        driver.click(edit.findViewById(R.id.id_profile_gender_view).findViewById(R.id.id_input_edit));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotSame(before, picker);
        // The picker is recognised by its done button; a new dialog without one fails here.
        assertTrue(picker.isShowing() && picker.findViewById(R.id.id_picker_done) != null);
    }

    /** First run, Canada chosen, the seeded user signed in and the profile loaded, then the edit screen. */
    private static Activity editScreen(AppDriver driver) {
        // The steps run in this sequence: first run, then country, then sign-in, and the edit
        // screen last.
        driver.firstRun();
        TestSession.chooseCountry("CA");
        TestSession.signInAndSelect(v -> true);
        return TestSession.openEditProfile(driver);
    }
}
