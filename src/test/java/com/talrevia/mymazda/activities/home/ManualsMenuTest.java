package com.talrevia.mymazda.activities.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMPDFViewerActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.components.filedownload.SDMDownloadService;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The menu's manuals entry per market, and a Europe manual from its row to its pages
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-h1600dp")
public class ManualsMenuTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void noMarket() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // Europe: menu > manuals lists the server's manuals for the car; a row downloads its PDF, which opens
    // in the viewer with its page
    @Test
    public void europeManualRowOpensItsPdf() {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        Activity manuals = openFromMenu(driver, "app_menu_btn_manuals");
        assertEquals(SDMMenuMMEManualsActivity.class, manuals.getClass());

        driver.click(AppDriver.find(manuals.getWindow().getDecorView(), "CX-5 OWNER'S MANUAL"));
        // the system runs the download service the row started, then the screen it opens when done
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(SDMDownloadService.class, download).create().handleIntent();
        driver.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity viewer = driver.clickOnDialog(R.id.id_dialog_ok_btn);

        assertEquals(SDMPDFViewerActivity.class, viewer.getClass());
        assertEquals(1, ((PDFView) viewer.findViewById(R.id.id_pdf_view)).getAdapter().getCount());
    }

    // North America: menu > manuals and guides opens the guides screen
    @Test
    @Config(qualifiers = "en-rUS-h1600dp")
    public void northAmericaMenuOpensTheGuides() {
        TestSession.chooseCountry("US");
        TestSession.signInAndSelect(v -> v.isEnrolled());
        Activity shown = openFromMenu(new AppDriver(), "app_menu_btn_manuals_guides");
        assertEquals(SDMMenuManualGuideActivity.class, shown.getClass());
    }

    /** Opens the menu, its information group, and taps the entry with that label. */
    private static Activity openFromMenu(AppDriver driver, String entry) {
        Activity menu = driver.launch(SDMMenuActivity.class);
        View root = menu.getWindow().getDecorView();
        driver.click(AppDriver.tapTarget(AppDriver.find(root, menu.getString(R.string.app_information_name))));
        int label = menu.getResources().getIdentifier(entry, "string", menu.getPackageName());
        return driver.click(AppDriver.tapTarget(AppDriver.find(root, menu.getString(label))));
    }
}
