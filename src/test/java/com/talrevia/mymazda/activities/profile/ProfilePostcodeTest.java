package com.talrevia.mymazda.activities.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.SDMInputView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.UsherServer;

// Australia's profile takes postcode, suburb and state as one pick from the postcode search.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rAU")
public class ProfilePostcodeTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Instance fields set part-way through the test; JUnit builds a new instance for each test, so
     * they start null every time.
     */
    private UsherServer.Account seed;
    private String[] before;

    @After
    public void restoreProfile() {
        // before stays null when the test fails before the snapshot line, so the restore is
        // skipped instead of writing nulls.
        if (before != null) {
            seed.country = before[0];
            seed.zip = before[1];
            seed.city = before[2];
            seed.state = before[3];
        }
    }

    // edit profile, the postcode field, "2000", the Sydney row, save: the profile has that postcode, suburb and state
    @Test
    public void profileWithAPickedPostcodeIsSaved() {
        AppDriver driver = new AppDriver();
        driver.firstRun();
        TestSession.chooseCountry("AU");
        TestSession.signInAndSelect(v -> true);
        seed = servers.usher.byLogin(StandInServers.SEED_EMAIL);
        before = new String[] {seed.country, seed.zip, seed.city, seed.state};
        // Set on the server account so that the profile the edit screen loads is an Australian
        // one.
        seed.country = "AU";
        Activity edit = TestSession.openEditProfile(driver);

        Activity search = driver.click(edit.findViewById(R.id.id_profile_postcode_suburb_state_edit).findViewById(R.id.id_input_edit));
        assertEquals(SDMEditPostcodeActivity.class, search.getClass());
        ((SDMInputView) search.findViewById(R.id.id_postcode_view)).setText("2000");
        // Lets the search for "2000" finish and fill the results list before its rows are read.
        driver.settle();
        ViewGroup results = search.findViewById(R.id.id_postcode_search_list);
        View sydney = null;
        // Scans every row and keeps the last match; with no match sydney stays null, and the click
        // below then fails.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (AppDriver.visibleTexts(results.getChildAt(i)).contains("Sydney NSW 2000")) {
                sydney = results.getChildAt(i);
            }
        }
        // Picking a row returns to the same edit activity instance, not a new one.
        assertEquals(edit, driver.click(sydney));
        driver.click(edit.findViewById(R.id.id_profile_submit_text));

        assertEquals("2000", seed.zip);
        assertEquals("Sydney", seed.city);
        assertEquals("NSW", seed.state);
    }
}
