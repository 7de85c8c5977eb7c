package com.talrevia.mymazda.activities.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

/** The prospect home's "why" and shopping tabs, from the server's prospect content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class ProspectContentTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // "just looking": the why tab shows the server's why content, the shop tab the catalogue's models with their prices
    @Test
    public void whyAndShopTabsShowTheServersContent() {
        try {
            AppDriver driver = new AppDriver();
            Activity welcome = driver.firstRun();
            Activity home = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMProspectHomeActivity.class, home.getClass());
            driver.click(home.findViewById(R.id.id_tab_why_mazda));
            List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("Built around the driver"));
            driver.click(home.findViewById(R.id.id_tab_shop));
            shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("MX-30") && shown.contains("From 30000"));
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setGuest(false);
        }
    }
}
