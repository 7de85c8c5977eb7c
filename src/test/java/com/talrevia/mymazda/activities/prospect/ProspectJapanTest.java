package com.talrevia.mymazda.activities.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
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
    // prompts, then the visitor button goes on to the e-mail registration (Japan's visitor path)
    @Test
    public void japanVisitorGoesOnToEmailRegistration() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try {
            AppDriver driver = new AppDriver();
            Activity country = driver.launch(SDMCountrySelectActivity.class);
            driver.click(country.findViewById(R.id.id_confirm_button));
            driver.clickOnDialog(R.id.id_dialog_ok_btn);
            for (int agreement = 0; agreement < 2; agreement++) { // the terms, then the privacy policy
                Activity terms = driver.clickOnDialog(R.id.id_dialog_ok_btn);
                driver.click(terms.findViewById(R.id.id_terms_check));
                driver.click(terms.findViewById(R.id.id_accept_btn));
            }
            Activity welcome = driver.current();
            assertEquals(SDMProspectWelcomeActivity.class, welcome.getClass());
            Activity next = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMVerifyEnterEmailActivity.class, next.getClass());
            assertFalse(SDMAppDataUtil.getInstance().isGuest());
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setProspect(false);
        }
    }
}
