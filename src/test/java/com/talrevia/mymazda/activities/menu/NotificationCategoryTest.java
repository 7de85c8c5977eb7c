/*
 * Loads the market's service properties through the app's view model and waits until the category
 * list in the shared data store fills. It then opens the notification category screen. Both
 * expected category names must be among the list's texts. Tapping the maintenance row must open
 * the detail screen, which shows the same name. The names come from string resources, so the check
 * follows the en-GB texts.
 */
package com.talrevia.mymazda.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class NotificationCategoryTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // settings, notification categories: each of the market's categories is named; its page carries the name
    @Test
    public void categoriesAreNamed() throws InterruptedException {
        AppDriver driver = new AppDriver();
        TestSession.chooseCountry("GB");
        TestSession.signInAndSelect(v -> v.isEnrolled());
        // the service settings, loaded as the app loads them with its properties
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).refreshProperties(true);
        // Waits up to 30 seconds. Each pass idles the main looper so that results posted to it are
        // delivered, then sleeps 10 ms so the loop does not spin.
        long end = System.currentTimeMillis() + 30_000;
        while (SDMAppDataUtil.getInstance().getActiveCategoryList().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On a timeout the loop just ends, and this check fails with the count it found; the
        // market must yield exactly two categories.
        assertEquals(2, SDMAppDataUtil.getInstance().getActiveCategoryList().size());

        Activity categories = driver.launch(SDMMenuCampaignActivity.class);
        RecyclerView rows = categories.findViewById(R.id.id_category_list);
        List<String> names = AppDriver.visibleTexts(rows);
        String maintenance = categories.getString(R.string.app_inbox_lab_maintenance);
        assertTrue(names.toString(), names.contains(maintenance) && names.contains(categories.getString(R.string.app_inbox_lab_news_update)));

        // The row is picked by the index of its name among the texts, which assumes one text per
        // row in row order; for example, a name at index 1 clicks child 1.
        driver.click(rows.getChildAt(names.indexOf(maintenance)));
        assertEquals(SDMMenuCampaignDetailActivity.class, driver.current().getClass());
        // current() is the activity the click opened, and its shown root must carry the category's
        // name.
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(maintenance));
    }
}
