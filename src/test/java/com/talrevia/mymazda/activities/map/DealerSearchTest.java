/*
 * Runs the dealer search screen by itself for an enrolled car and checks its two outcomes. A
 * successful search by name or by nearby position finishes the screen with RESULT_OK. It leaves
 * the found dealers in SDMAppDataUtil's search dealer list, and foundNames reads their names from
 * there in list order. A failed search keeps the screen open and shows a dialog whose text must
 * match a string resource. A name search takes three steps, in order: click the name-search title,
 * fill the edit text, then click the search text view.
 */
package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

// The dealer search screen runs under Robolectric (no map on it); the map that opens it does not.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DealerSearchTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    /**
     * Reads the result from the shared singleton, not from the finished activity. A for-each over
     * a null list would throw a NullPointerException and fail the test.
     */
    private static List<String> foundNames() {
        List<String> names = new ArrayList<>();
        for (SDMDealerModel d : SDMAppDataUtil.getInstance().getSearchDealerList()) {
            names.add(d.getName());
        }
        return names;
    }

    // by name: the screen closes with the server's matching dealers as the search result
    @Test
    public void searchByNameReturnsMatchingDealers() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        Activity search = driver.launch(SDMDealerSearchActivity.class);
        // The title is clicked before any text is typed, which is the same order a user follows to
        // reach the name field.
        driver.click(search.findViewById(R.id.id_name_search_title));
        ((EditText) search.findViewById(R.id.id_name_search_edit)).setText("harbo");
        driver.click(search.findViewById(R.id.id_name_search_text));
        // isFinishing is true only after the activity has called finish, which here shows the
        // search ended with a result.
        assertTrue(search.isFinishing());
        // The result code is read through Robolectric's activity shadow, because the screen has no
        // caller that could receive it.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The comparison is order-sensitive: for "harbo", the expected result is exactly "Harbor
        // Motors" and then "Harbourside Cars", both of which begin with "Harbo".
        assertEquals(Arrays.asList("Harbor Motors", "Harbourside Cars"), foundNames());
    }

    // nearby: dealers around the phone's position, nearest first
    @Test
    public void searchNearbyReturnsDealersAroundThePosition() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        // Both permissions are granted on the application shadow before the screen launches, so
        // any permission check made during the nearby search sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.68);
        here.setLongitude(-117.85);
        // This position is set on the singleton before launch, so it is the position the nearby
        // search works from.
        SDMAppDataUtil.getInstance().setCurrentLocation(here);
        Activity search = driver.launch(SDMDealerSearchActivity.class);
        driver.click(search.findViewById(R.id.id_nearby_search_layout));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // "Harbor Motors" is found by both searches, but here it is paired with "Coastline Auto",
        // in that order.
        assertEquals(Arrays.asList("Harbor Motors", "Coastline Auto"), foundNames());
    }

    // a name no dealer has, and a blank name: the screen stays with the matching message
    @Test
    public void unknownOrBlankNameKeepsTheScreenWithAMessage() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        Activity search = driver.launch(SDMDealerSearchActivity.class);
        driver.click(search.findViewById(R.id.id_name_search_title));
        // The field is kept in a variable so the same screen can be used for the second attempt
        // after the dialog closes.
        EditText name = search.findViewById(R.id.id_name_search_edit);
        name.setText("zzyzx");
        driver.click(search.findViewById(R.id.id_name_search_text));
        assertFalse(search.isFinishing());
        // The expected text comes from the string resource, so the check follows the en-rGB locale
        // in @Config, not a fixed wording.
        assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                .contains(search.getString(R.string.app_map_dealer_search_dg_ctn_no_dealer_by_name)));
        // The first message's dialog is closed before the second search, so the next read of the
        // shown root finds the second message.
        driver.clickOnDialog(R.id.id_dialog_ok_btn);

        // The text is three spaces only. It gets the "required" message rather than the "no
        // dealer" message, so whitespace counts as no name at all.
        name.setText("   ");
        driver.click(search.findViewById(R.id.id_name_search_text));
        assertFalse(search.isFinishing());
        assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                .contains(search.getString(R.string.app_map_dealer_search_dg_ctn_zip_name_required)));
    }
}
