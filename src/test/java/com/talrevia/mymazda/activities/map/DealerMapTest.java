package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The dealer map as the home's dealer search opens it: the search screen comes first, its result is
// shown on the map's list, and the map's buttons are lifted above the list 50 ms later.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DealerMapTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // search by name: the map lists the dealers found, its buttons stay on the screen above the list
    @Test
    public void searchResultsShowOnTheMapList() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        Activity search = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMDealerMapActivity.class)
                .putExtra("entrance", 2).putExtra("searchMode", true));
        assertTrue(search instanceof SDMDealerSearchActivity);
        driver.click(search.findViewById(R.id.id_name_search_title));
        ((EditText) search.findViewById(R.id.id_name_search_edit)).setText("harbo");
        driver.click(search.findViewById(R.id.id_name_search_text));

        Activity map = driver.current();
        assertTrue(map instanceof SDMDealerMapActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(AppDriver.visibleTexts(map.findViewById(R.id.id_dealer_list_view)).contains("Harbor Motors"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.id_bottom_image_layout).getVisibility());
    }
}
