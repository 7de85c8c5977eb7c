package com.talrevia.mymazda.activities.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class ProspectTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // first run on a US device: past country and terms, "just looking" opens the prospect home with the server's
    // content: its home item, and the catalogue's models on the vehicles tab
    @Test
    public void visitorSeesTheProspectContent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try {
            AppDriver driver = new AppDriver();
            Activity country = driver.launch(SDMCountrySelectActivity.class);
            driver.click(country.findViewById(R.id.id_confirm_button));
            driver.clickOnDialog(R.id.id_dialog_ok_btn);
            Activity welcome = driver.agreeToTerms();
            assertEquals(SDMProspectWelcomeActivity.class, welcome.getClass());
            Activity home = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMProspectHomeActivity.class, home.getClass());
            List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("Meet the range"));
            driver.click(home.findViewById(R.id.id_tab_vehicles));
            shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("CX-5"));
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setGuest(false);
        }
    }
}
