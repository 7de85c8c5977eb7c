/*
 * Runs the forgotten-password path for the seeded UK account and proves the new password works by
 * signing in with it. AppDriver moves through the name, method, code and reset screens, and each
 * dialog's OK leads to the next activity. The code is read from the server by e-mail address, and
 * an after-hook puts the seeded password back.
 */
package com.talrevia.mymazda.activities.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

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
public class ResetPasswordTest {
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
        // The test changes the password on the server's account record, so it is restored for any
        // later sign-in with the seed password.
        servers.usher.byLogin(StandInServers.SEED_EMAIL).password = StandInServers.SEED_PASSWORD;
    }

    // login "forgot password": the e-mail, the e-mail method, the mailed code, a new password;
    // back on login the account signs in with the new password
    @Test
    public void resetsThePasswordAndSignsInWithIt() {
        AppDriver d = new AppDriver();
        Activity name = d.click(d.firstRun().findViewById(R.id.id_forget_password_text));
        ((SDMInputView) name.findViewById(R.id.id_username_view)).setText(StandInServers.SEED_EMAIL);
        Activity method = d.click(name.findViewById(R.id.id_next_button));
        d.click(method.findViewById(R.id.id_email_choose_layout));
        d.click(method.findViewById(R.id.id_next_button));
        // The OK on the dialog shown after choosing e-mail opens the code entry screen.
        Activity code = d.clickOnDialog(R.id.id_dialog_ok_btn);
        // The mailed code is looked up by the e-mail address it was sent to.
        d.enterCode(code, servers.usher.lastCode(StandInServers.SEED_EMAIL));
        d.click(code.findViewById(R.id.id_email_submit_button));
        Activity reset = d.clickOnDialog(R.id.id_dialog_ok_btn);
        ((SDMInputView) reset.findViewById(R.id.id_new_password_edit)).setText("Newpass12!");
        ((SDMInputView) reset.findViewById(R.id.id_confirm_password_edit)).setText("Newpass12!");
        d.click(reset.findViewById(R.id.id_submit_text));
        Activity login = d.clickOnDialog(R.id.id_dialog_ok_btn);

        assertEquals(SDMLoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(StandInServers.SEED_EMAIL);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText("Newpass12!");
        // Landing on the vehicle picker means the sign-in with the new password went through.
        assertEquals(SDMSelectVehicleActivity.class, d.click(login.findViewById(R.id.id_login_button)).getClass());
        // The token the app holds is the seeded account's.
        assertSame(servers.usher.byLogin(StandInServers.SEED_EMAIL),
                servers.usher.byAccessToken(SDMAppDataUtil.getInstance().getAccessToken()));
    }
}
