/*
 * Follows menu > support > quick links under a British market. It then taps the first link the
 * backend holds for GB and checks that the web viewer loads that link's URL. The expected row
 * title and URL are read straight from the backend's content properties, so the test tracks
 * whatever data the servers hold. Each tap goes through tapTarget on a view found by its label
 * text.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMWebViewerActivity;
import com.talrevia.mymazda.activities.home.SDMMenuActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class QuickLinksTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void noMarket() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // menu > support > quick links lists the country's links from the server; a tapped link opens its page
    @Test
    public void quickLinkOpensItsPage() {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled());
        AppDriver driver = new AppDriver();
        Activity menu = driver.launch(SDMMenuActivity.class);
        // Quick links is then looked up in the menu's own window, so tapping support must reveal
        // it there rather than open another screen.
        driver.click(AppDriver.tapTarget(AppDriver.find(menu.getWindow().getDecorView(), menu.getString(R.string.app_menu_btn_support))));
        Activity links = driver.click(AppDriver.tapTarget(AppDriver.find(menu.getWindow().getDecorView(), menu.getString(R.string.app_menu_btn_quick_links))));
        assertEquals(SDMMenuQuickLinksActivity.class, links.getClass());

        // Takes the first GB property and the first category in it: its displayName labels the
        // row, and its propertyValue is the URL the viewer must load.
        JsonObject faq = servers.backend.contentProperties.get("GB").get(0).getAsJsonArray("propertyCategorys").get(0).getAsJsonObject();
        View title = AppDriver.find(links.getWindow().getDecorView(), faq.get("displayName").getAsString());
        Activity page = driver.click(AppDriver.tapTarget(title)); // the link's row
        assertEquals(SDMWebViewerActivity.class, page.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the viewer loads a moment after it opens
        // getLastLoadedUrl is Robolectric's record of the WebView's last loadUrl, so it must equal
        // the link's URL exactly.
        assertEquals(faq.get("propertyValue").getAsString(), shadowOf((WebView) page.findViewById(R.id.id_web_view)).getLastLoadedUrl());
    }
}
