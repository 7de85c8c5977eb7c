/*
 * Signs up an Australian account whose postcode, suburb and state come from one pick in the
 * postcode search screen, then checks that the server holds the new account. AppDriver carries the
 * e-mail and SMS-code steps, and the form is filled by view id. The postcode field hands off to
 * the search screen and back.
 */
package com.talrevia.mymazda.activities.auth;

import static com.talrevia.mymazda.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.profile.SDMEditPostcodeActivity;
import com.talrevia.mymazda.components.SDMInputView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.UsherServer;

// Australia's sign-up form takes postcode, suburb and state as one pick from the postcode search.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rAU")
public class PostcodeSignUpTest {
    /**
     * An address used only here, so looking it up by login at the end finds the account this test
     * created.
     */
    private static final String EMAIL = "ava.postcode@example.com";
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // sign-up, the form's postcode field, "2000", the Sydney row: the field shows the pick and the account is created
    @Test
    public void signUpWithAPickedPostcode() {
        AppDriver d = new AppDriver();
        Activity screen = d.click(d.firstRun().findViewById(R.id.id_regist_text));
        // The phone is typed without the country code, and its code is read back under the full
        // number, so 412345678 becomes +61412345678.
        Activity form = d.signUpToForm(screen, EMAIL, "412345678", () -> servers.usher.lastCode("+61412345678"));
        assertEquals(SDMRegisterActivity.class, form.getClass());
        type(form, R.id.id_account_first_name_view, "Ava");
        type(form, R.id.id_account_last_name_view, "Postcode");
        type(form, R.id.id_account_addr1_view, "9 Quay St");
        type(form, R.id.id_account_password_view, "Passw0rd!au");
        type(form, R.id.id_account_password_confirm_view, "Passw0rd!au");

        // The tap goes to the edit view inside the SDMInputView, which opens the postcode search.
        Activity search = d.click(form.findViewById(R.id.id_account_postcode_suburb_state_edit).findViewById(R.id.id_input_edit));
        assertEquals(SDMEditPostcodeActivity.class, search.getClass());
        type(search, R.id.id_postcode_view, "2000");
        // Lets the search for 2000 answer and fill its list before the rows are read.
        d.settle();
        ViewGroup results = search.findViewById(R.id.id_postcode_search_list);
        View sydney = null;
        // Keeps the row whose texts contain the Sydney label; if no row matches, sydney stays
        // null.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (AppDriver.visibleTexts(results.getChildAt(i)).contains("Sydney NSW 2000")) {
                sydney = results.getChildAt(i);
            }
        }
        // Picking a row closes the search and returns to the same form instance.
        assertEquals(form, d.click(sydney));
        assertEquals("Sydney NSW 2000", ((SDMInputView) form.findViewById(R.id.id_account_postcode_suburb_state_edit)).getText());
        d.click(form.findViewById(R.id.id_next_button));

        // the form passes its checks (the postcode is required) and the account is created
        UsherServer.Account account = servers.usher.byLogin(EMAIL);
        assertEquals("Ava", account.firstName);
    }
}
