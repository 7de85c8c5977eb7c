package com.talrevia.mymazda.activities.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.map.SDMDealerSearchActivity;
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
            // firstRun returns the welcome screen, whose visitor button leads to the home.
            Activity home = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMProspectHomeActivity.class, home.getClass());
            driver.click(home.findViewById(R.id.id_tab_why_mazda));
            // Read from the root shown after the tab switch, so only the why tab's content is
            // expected here.
            List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("Built around the driver"));
            driver.click(home.findViewById(R.id.id_tab_shop));
            shown = AppDriver.visibleTexts(driver.shownRoot());
            // Both the model name and its price text must be on screen; the price is matched
            // exactly as "From 30000".
            assertTrue(shown.toString(), shown.contains("MX-30") && shown.contains("From 30000"));
        } finally {
            // In finally so a failed assertion still resets the app data singleton.
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setGuest(false);
        }
    }

    // the home's search: a typed keyword is offered among the results, and the search key opens the page it names (dealer search)
    @Test
    public void typedKeywordOpensItsPage() {
        try {
            AppDriver driver = new AppDriver();
            Activity home = driver.click(driver.firstRun().findViewById(R.id.id_prospect_visitor_button));
            Activity search = driver.click(home.findViewById(R.id.id_category_search_image));
            EditText field = search.findViewById(R.id.id_search_edit);
            // "deal" is only a prefix; the suggestion list must offer the full keyword "dealer".
            field.setText("deal");
            // Lets the list update for the typed text before its visible texts are read.
            driver.settle();
            assertTrue(AppDriver.visibleTexts(search.findViewById(R.id.id_prospect_search_list)).contains("dealer"));
            field.setText("dealer");
            // Simulates the keyboard's search key, with the full keyword in the field.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // settle returns the activity on top once pending work has run, here the dealer search
            // screen.
            assertEquals(SDMDealerSearchActivity.class, driver.settle().getClass());
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setGuest(false);
        }
    }
}
