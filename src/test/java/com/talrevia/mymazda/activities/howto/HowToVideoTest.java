/*
 * Checks that a how-to video plays from the address the backend serves it at. The test builds a
 * video article as JSON and puts it and the video's bytes on `servers.backend`. It then walks the
 * menus from manuals & guides to the video's row through `clickRow`. Finally it opens a plain HTTP
 * connection to the URL the player activity was given and checks the status, content type and
 * bytes. Both entries are removed in a `finally` block, and the local config is cleared before and
 * after the test.
 */
package com.talrevia.mymazda.activities.howto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

/** How-to videos (North America): the video opens on the address the server streams it from. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class HowToVideoTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void noMarket() {
        // Runs after every test, pass or fail, so a country or market the test chose is not left
        // in `SDMAppDataUtil` for whatever runs next.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // Manuals & guides -> How-to -> a video topic: the player opens with the video's address, which serves the video
    @Test
    public void videoOpensWithTheAddressItStreamsFrom() throws Exception {
        AppDriver driver = new AppDriver();
        // Also cleared before sign-in, so the session starts with no local config whatever ran
        // earlier in this JVM.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.chooseCountry("US");
        JsonObject article = new JsonObject();
        article.addProperty("contentId", "HT-V1");
        article.addProperty("contentType", "video");
        article.addProperty("title", "Charge at home");
        article.addProperty("details", "");
        article.addProperty("file", "howto-charge-at-home.mp4");
        // The article carries the selected car's carline code and model year rather than fixed
        // values.
        article.addProperty("model", car.getCarlineCode());
        article.addProperty("year", car.getMdlYear());
        JsonArray filters = new JsonArray();
        // The filter name is also the text of the first row clicked below, which opens this topic
        // group.
        filters.add("Charging");
        article.add("filters", filters);
        // Only needs to be known bytes: the test compares what the server returns with them byte
        // for byte.
        byte[] video = "a small video file".getBytes(StandardCharsets.UTF_8);
        servers.backend.howTos.put("HT-V1", article);
        servers.backend.media.put("howto-charge-at-home.mp4", video);
        // The `finally` block removes the article and media even if an assert fails, so they do
        // not stay on the servers that later tests in the class share.
        try {
            Activity guides = driver.launch(SDMMenuManualGuideActivity.class);
            Activity howTo = driver.click(guides.findViewById(R.id.id_manual_how_to_layout));
            // The group row and the video row both sit in the how-to activity's window, so the
            // second search starts from the same decor view again.
            clickRow(driver, howTo.getWindow().getDecorView(), "Charging");
            Activity player = clickRow(driver, howTo.getWindow().getDecorView(), "Charge at home");
            assertEquals(SDMVideoPlayerActivity.class, player.getClass());
            String url = player.getIntent().getStringExtra("videoUrl");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The address must reach the backend's media store and serve the stored file with a
            // video/mp4 type, not just be a well-formed URL.
            assertEquals(200, connection.getResponseCode());
            assertEquals("video/mp4", connection.getContentType());
            try (InputStream in = connection.getInputStream()) {
                assertArrayEquals(video, in.readAllBytes());
            }
        } finally {
            servers.backend.howTos.remove("HT-V1");
            servers.backend.media.remove("howto-charge-at-home.mp4");
        }
    }

    /** Clicks the list row that shows the text. */
    private static Activity clickRow(AppDriver driver, View root, String text) {
        View v = AppDriver.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return driver.click(v);
    }
}
