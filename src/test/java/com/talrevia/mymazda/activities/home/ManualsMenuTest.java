package com.talrevia.mymazda.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.orhanobut.hawk.Hawk;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMPDFViewerActivity;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.components.filedownload.SDMDownloadService;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The menu's manuals entry per market, a Europe manual from its row to its pages, the US manuals, guides and
// onboarding experience, and Japan's home guide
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
        Activity manuals = openFromMenu(driver, "app_information_name", "app_menu_btn_manuals");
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

    // Europe: a manual's download marker that a process killed mid-download left behind does not stop the row's
    // download, which opens the complete screen when done
    @Test
    public void europeManualDownloadsPastAMarkerAKilledProcessLeft() {
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        Activity manuals = openFromMenu(driver, "app_information_name", "app_menu_btn_manuals");
        driver.click(AppDriver.find(manuals.getWindow().getDecorView(), "CX-5 OWNER'S MANUAL"));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Hawk.put(download.getStringExtra("downloadlink"), "downloading");
        Robolectric.buildIntentService(SDMDownloadService.class, download).create().handleIntent();
        Intent complete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SDMDownloadCompleteActivity.class.getName(), complete.getComponent().getClassName());
    }

    // North America: manuals and guides lists the car's owner's manuals by edition and a row opens that manual's page;
    // the smart start guide and the CarPlay guide open theirs
    @Test
    @Config(qualifiers = "en-rUS-h1600dp")
    public void northAmericaManualsAndGuidesOpenTheCarsPages() throws Exception {
        TestSession.chooseCountry("US");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        Activity guides = openFromMenu(driver, "app_information_name", "app_menu_btn_manuals_guides");
        RecyclerView manuals = driver.click(guides.findViewById(R.id.id_manual_owner_layout)).findViewById(R.id.id_manual_list);
        assertEquals(2, manuals.getAdapter().getItemCount());
        assertTrue(page(driver.click(manuals.getChildAt(1))).contains("CX-5 Owner's Manual (2024/03)"));

        RecyclerView ssg = driver.click(driver.launch(SDMMenuManualGuideActivity.class).findViewById(R.id.id_manual_guide_layout)).findViewById(R.id.id_manual_list);
        assertTrue(page(driver.click(ssg.getChildAt(0))).contains("CX-5 Smart Start Guide (2023/09)"));
        Activity carPlay = driver.click(driver.launch(SDMMenuManualGuideActivity.class).findViewById(R.id.id_apple_guide_layout));
        assertTrue(page(driver.click(carPlay.findViewById(R.id.id_user_guide_layout))).contains("CX-5 CarPlay Guide"));
    }

    // North America: once the car's contents are in (manuals and guides fetched them), the menu offers the onboarding
    // experience; its interior, exterior and technology tabs list the car's items, and an item plays its video
    @Test
    @Config(qualifiers = "en-rUS-h1600dp")
    public void northAmericaOnboardingListsTheCarsItemsAndPlaysOne() throws Exception {
        TestSession.chooseCountry("US");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        openFromMenu(driver, "app_information_name", "app_menu_btn_manuals_guides");
        Activity onboarding = openFromMenu(driver, "app_menu_btn_support", "app_menu_btn_onboarding_experience");
        Activity detail = driver.click(onboarding.findViewById(R.id.id_interior_text));
        View root = detail.getWindow().getDecorView();
        assertTrue(AppDriver.visibleTexts(root).containsAll(List.of("Seat memory", "Climate controls")));
        driver.click(detail.findViewById(R.id.id_tab_exterior));
        assertTrue(AppDriver.visibleTexts(root).containsAll(List.of("Keyless entry", "Power liftgate")));
        driver.click(detail.findViewById(R.id.id_tab_tech));
        assertTrue(AppDriver.visibleTexts(root).contains("Adaptive cruise control"));

        Activity player = driver.click(AppDriver.tapTarget(AppDriver.find(root, "Blind spot monitoring")));
        assertEquals(SDMVideoPlayerActivity.class, player.getClass());
        HttpURLConnection video = (HttpURLConnection) new URL(player.getIntent().getStringExtra("videoUrl")).openConnection();
        assertEquals("video/mp4", video.getContentType());
    }

    // Japan: the home's guide tab lists the car's owner's manuals and a row opens that manual's page
    @Test
    public void japanHomeGuideOpensTheOwnersManual() throws Exception {
        TestSession.chooseCountry("JP");
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        driver.click(home.findViewById(R.id.id_tab_guide));
        RecyclerView manuals = driver.click(home.findViewById(R.id.id_owner_menu_layout)).findViewById(R.id.id_manual_list);
        assertTrue(page(driver.click(manuals.getChildAt(0))).contains("CX-5 Owner's Manual (2023/09)"));
    }

    /** Opens the menu, the group with that label, and taps the entry with that label. */
    private static Activity openFromMenu(AppDriver driver, String group, String entry) {
        Activity menu = driver.launch(SDMMenuActivity.class);
        View root = menu.getWindow().getDecorView();
        driver.click(AppDriver.tapTarget(AppDriver.find(root, menu.getString(menu.getResources().getIdentifier(group, "string", menu.getPackageName())))));
        int label = menu.getResources().getIdentifier(entry, "string", menu.getPackageName());
        return driver.click(AppDriver.tapTarget(AppDriver.find(root, menu.getString(label))));
    }

    /** The page the web screen loaded, as the server serves it. */
    private static String page(Activity web) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the viewer loads a moment after it opens
        String url = shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
