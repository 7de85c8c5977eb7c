/*
 * Opens the terms screen with a title extra taken from the menu's string resource, after signing
 * in under a British market and fetching terms. It checks that the app-terms row is visible and
 * laid out, that a tap opens the web viewer, and that the shown texts mention
 * appTermsAndConditions. The market is cleared in finally, so a failing assertion still leaves no
 * country for later tests.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMWebViewerActivity;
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
@Config(qualifiers = "en-rGB")
public class MenuTermsTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        // Stops the servers once all the tests in the class have run.
        servers.stop();
    }

    // menu > terms and conditions: the app's terms row shows, and a tap opens the terms the backend serves
    @Test
    public void appTermsRowOpensTheTerms() {
        TestSession.chooseCountry("GB");
        try {
            // The predicate accepts every vehicle.
            TestSession.signInAndSelect(v -> true);
            TestSession.fetchTerms();
            AppDriver driver = new AppDriver();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDMMenuTermsActivity.class)
                    .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.app_menu_btn_terms_conditions));
            View row = driver.launch(intent).findViewById(R.id.id_terms_mymazda_layout);
            // isShown can pass for a view that has no size, so the height check also requires that
            // layout gave the row space.
            assertTrue(row.isShown() && row.getHeight() > 0);
            Activity shown = driver.click(row);
            assertEquals(SDMWebViewerActivity.class, shown.getClass());
            // The check runs on the list's toString, so the word may sit inside any one of the
            // shown texts.
            assertTrue(AppDriver.visibleTexts(driver.shownRoot()).toString().contains("appTermsAndConditions"));
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
        }
    }
}
