/*
 * Covers the UK sign-up path and the resend prompt on the SMS code screen under Robolectric. Both
 * tests reach the code screen through the e-mail and phone steps. The first goes on through the
 * form to a created, signed-in account. The second rebuilds the code screen from its intent,
 * drives its lifecycle by hand and then advances the main looper clock. fillForm fills the address
 * fields by their hints.
 */
package com.talrevia.mymazda.activities.auth;

import static com.talrevia.mymazda.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;
import standin.UsherServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RegisterTest {
    /**
     * Read back by login after sign-up to find the account this test created.
     */
    private static final String EMAIL = "new@example.com";
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // sign-up from the login screen: e-mail, phone and its SMS code, the form (the terms answer turns
    // the mail code step off); the account is created and the app goes on signed in as it
    @Test
    public void signsUpAndIsSignedIn() {
        AppDriver d = new AppDriver();
        Activity screen = d.click(d.firstRun().findViewById(R.id.id_regist_text));
        // The number is typed without the country code, and its SMS code is read under
        // +447700900123.
        Activity form = d.signUpToForm(screen, EMAIL, "7700900123", () -> servers.usher.lastCode("+447700900123"));
        assertEquals(SDMRegisterActivity.class, form.getClass());
        fillForm(form, "Passw0rd!new");
        // This tap submits the form; the activity it returns is where the app went after sign-up.
        Activity shown = d.click(form.findViewById(R.id.id_next_button));

        UsherServer.Account account = servers.usher.byLogin(EMAIL);
        assertEquals("Ada", account.firstName);
        assertEquals("+447700900123", account.mobile);
        // MME goes on to its post-login merge screens, with the session of the new account
        assertEquals(SDMMergeScoreResultActivity.class, shown.getClass());
        // The access token the app now holds belongs to the newly created account.
        assertSame(account, servers.usher.byAccessToken(SDMAppDataUtil.getInstance().getAccessToken()));
    }

    // the SMS code screen sent to the background and brought back, as when the code is read in
    // another app: with no code typed, the resend prompt still comes 90 s after the code was sent
    @Test
    public void codeScreenStillPromptsResendAfterComingBack() {
        AppDriver d = new AppDriver();
        Activity screen = d.click(d.firstRun().findViewById(R.id.id_regist_text));
        type(screen, R.id.id_email_view, "later@example.com");
        type(screen, R.id.id_confirm_email_view, "later@example.com");
        Activity phone = d.click(screen.findViewById(R.id.id_next_button));
        type(phone, R.id.id_phone_view, "7700900456");
        Activity sent = d.click(phone.findViewById(R.id.id_next_button));
        // The code screen opened by AppDriver is finished, so only the copy rebuilt below from the
        // same intent is alive.
        sent.finish();
        d.settle();
        ActivityController<SDMVerifyEnterCodeActivity> code = Robolectric.buildActivity(SDMVerifyEnterCodeActivity.class, sent.getIntent()).setup();
        // Pausing and stopping, then starting and resuming, models the screen going to the
        // background and coming back.
        code.pause().stop();
        code.start().resume();
        // 91 s is one second past the 90 s after which the prompt is due, so its timer has fired
        // while no code was typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(AppDriver.find(prompt.getWindow().getDecorView(), code.get().getString(R.string.app_verification_dg_til_not_enter_sms_validation_code)));
    }

    /**
     * The five generic field views take the address in an order set by the market, so each is
     * filled by matching its hint. A field hinted with the city string gets London whatever its
     * position, and a field matching none of the three stays empty.
     */
    private static void fillForm(Activity form, String password) {
        type(form, R.id.id_account_first_name_view, "Ada");
        type(form, R.id.id_account_last_name_view, "Lovelace");
        int[] fields = {R.id.id_register_field1_view, R.id.id_register_field2_view, R.id.id_register_field3_view,
                R.id.id_register_field4_view, R.id.id_register_field5_view};
        for (int id : fields) {
            SDMInputView field = form.findViewById(id);
            String hint = field.getHint();
            if (hint.equals(form.getString(R.string.app_register_tf_street_address1))) field.setText("1 High Street");
            if (hint.equals(form.getString(R.string.app_register_tf_city))) field.setText("London");
            if (hint.equals(form.getString(R.string.app_register_tf_post_code))) field.setText("SW1A 1AA");
        }
        type(form, R.id.id_account_password_view, password);
        type(form, R.id.id_account_password_confirm_view, password);
    }
}
