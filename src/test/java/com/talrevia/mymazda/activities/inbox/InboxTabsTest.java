/*
 * Checks that each vehicle tab of the inbox lists only its own messages. For each of the four
 * tabs, the expected titles are the server messages whose `internalVin` is the selected car's and
 * whose `actionType` is in the tab's `actionCode()`. The shown titles are the visible texts of
 * that tab's page that are also message titles. The two lists must be equal, order included.
 */
package com.talrevia.mymazda.activities.inbox;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class InboxTabsTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // each vehicle tab asks for its own group of action codes and lists only the car's messages of that group
    @Test
    public void eachVehicleTabShowsItsOwnMessages() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        SDMInboxActivity inbox = (SDMInboxActivity) driver.launch(SDMInboxActivity.class);

        InboxTabEnum[] vehicleTabs = {InboxTabEnum.INBOX_TAB_SAFETY_SECURITY, InboxTabEnum.INBOX_TAB_ACTIVITY_HISTORY,
                InboxTabEnum.INBOX_TAB_MAINTENANCE, InboxTabEnum.INBOX_TAB_VEHICLE_STATUS};
        List<JsonObject> messages = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).inbox;
        // Every message title on the server, used to drop the page's other texts, such as labels
        // and dates, from what is compared.
        List<String> titles = new ArrayList<>();
        for (JsonObject m : messages) {
            titles.add(m.get("messageTitle").getAsString());
        }
        for (InboxTabEnum tab : vehicleTabs) {
            List<String> expected = new ArrayList<>();
            for (JsonObject m : messages) {
                // Filters on the car's `internalVin`, so another car's message of the same action
                // group is not expected on this car's page.
                if (m.get("internalVin").getAsInt() == car.getInternalVin()
                        && tab.actionCode().contains(m.get("actionType").getAsString())) {
                    expected.add(m.get("messageTitle").getAsString());
                }
            }
            // The page is taken from the pager adapter at the tab's index in `inbox.tabs`, so only
            // that tab's view is read.
            Fragment page = (Fragment) inbox.pagerAdapter.getItem(inbox.tabs.indexOf(tab));
            List<String> shown = new ArrayList<>();
            for (String text : AppDriver.visibleTexts(page.getView())) {
                if (titles.contains(text)) {
                    shown.add(text);
                }
            }
            // Seed data must give each tab exactly one message; this keeps the test from passing
            // when both lists are empty.
            assertEquals(tab.name(), 1, expected.size());
            // List equality also checks order, and the tab name labels the failure.
            assertEquals(tab.name(), expected, shown);
        }
    }
}
