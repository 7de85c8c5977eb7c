package com.talrevia.mymazda.activities.prospect;

import static com.talrevia.mymazda.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
import com.talrevia.mymazda.activities.auth.SDMRegisterActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterEmailActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP")
public class ProspectJapanTest {
    private static final String EMAIL = "visitor@example.jp";
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // first run on a Japanese device: the terms and the privacy policy agreed from the welcome screen's
    // prompts; Japan's visitor button goes on to the e-mail registration (not guest mode), and once the
    // account is made, "Explore as visitor" on the vehicle screen opens the prospect home, signed in
    @Test
    public void japanVisitorSignsUpAndReachesTheProspectHome() {
        // Granted before the country screen launches, so the flow runs with notification
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try {
            AppDriver driver = new AppDriver();
            Activity country = driver.launch(SDMCountrySelectActivity.class);
            driver.click(country.findViewById(R.id.id_confirm_button));
            // The OK on the dialog that follows the country confirm.
            driver.clickOnDialog(R.id.id_dialog_ok_btn);
            // Runs twice; each time an OK on the latest dialog opens an agreement screen, whose
            // box is checked before accept is tapped.
            for (int agreement = 0; agreement < 2; agreement++) { // the terms, then the privacy policy
                Activity terms = driver.clickOnDialog(R.id.id_dialog_ok_btn);
                driver.click(terms.findViewById(R.id.id_terms_check));
                driver.click(terms.findViewById(R.id.id_accept_btn));
            }
            // After the second accept, the activity on top is expected to be the welcome screen.
            Activity welcome = driver.current();
            assertEquals(SDMProspectWelcomeActivity.class, welcome.getClass());
            Activity email = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMVerifyEnterEmailActivity.class, email.getClass());
            // The phone is typed in national form, "9012345678", while its code is looked up under
            // "+819012345678"; the lambda reads the latest code only when the sign-up asks for it.
            Activity form = driver.signUpToForm(email, EMAIL, "9012345678", () -> servers.usher.lastCode("+819012345678"));
            assertEquals(SDMRegisterActivity.class, form.getClass());
            type(form, R.id.id_account_first_name_view, "Yamada");
            // The form takes each name twice, plain and in kana, and every field is filled before
            // next is tapped.
            type(form, R.id.id_account_first_name_kana_view, "ヤマダ");
            type(form, R.id.id_account_last_name_view, "Hanako");
            type(form, R.id.id_account_last_name_kana_view, "ハナコ");
            type(form, R.id.id_account_zip_view, "1000001");
            type(form, R.id.id_account_city_view, "Chiyoda");
            type(form, R.id.id_account_addr1_view, "1-1");
            type(form, R.id.id_account_addr2_view, "Chiyoda");
            type(form, R.id.id_account_password_view, "Passw0rd!new");
            type(form, R.id.id_account_password_confirm_view, "Passw0rd!new");
            driver.click(form.findViewById(R.id.id_account_state_view).findViewById(R.id.id_input_edit));
            // Done is tapped without moving the wheel, so the first row is picked.
            driver.clickOnDialog(R.id.id_picker_done); // the state picker's first row
            driver.click(form.findViewById(R.id.id_next_button));
            // The OK on the account-made dialog leads to the vehicle selection screen.
            Activity vehicles = driver.clickOnDialog(R.id.id_dialog_ok_btn); // the account is made
            assertEquals(SDMSelectVehicleActivity.class, vehicles.getClass());

            Activity home = driver.click(vehicles.findViewById(R.id.id_explorer_guest_mode_button));
            assertEquals(SDMProspectHomeActivity.class, home.getClass());
            // Prospect true and guest false together show a signed-in visitor, not guest mode.
            assertTrue(SDMAppDataUtil.getInstance().isProspect());
            assertFalse(SDMAppDataUtil.getInstance().isGuest());
            // assertSame needs the very same account object, found once by login and once by the
            // token the app stored.
            assertSame(servers.usher.byLogin(EMAIL), servers.usher.byAccessToken(SDMAppDataUtil.getInstance().getAccessToken()));
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            // This path resets the prospect flag, where the other visitor tests reset the guest
            // flag.
            SDMAppDataUtil.getInstance().setProspect(false);
        }
    }
}
