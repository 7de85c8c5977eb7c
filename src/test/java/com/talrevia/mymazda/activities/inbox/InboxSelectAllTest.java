/*
 * Tests the inbox's right menu and its select-all mode. Each test opens the popup through
 * `clickMenuItem` on `id_right_image` and picks an entry in `rightMenuPopup` by its label. After
 * that pick, the same menu item acts as "Select all", and the bottom `id_delete_button` applies
 * the action. Results are read from the seeded user's inbox list on `servers.backend`, found
 * through `servers.usher` by `SEED_EMAIL`. That list is shared by all three tests, so changes from
 * one test stay for the next.
 */
package com.talrevia.mymazda.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

import java.util.List;

import app.myvehicle.InboxFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class InboxSelectAllTest {
    /**
     * Started once for the class and never stopped here, so message status and deletions carry
     * across the three tests.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // the right menu's "Mark as read" turns the right button into "Select all"; it selects the tab's
    // messages, and the bottom button marks them read at the server
    @Test
    public void selectAllShowsAndMarksTheTabsMessagesRead() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        // These are the server's own message objects, so after an action the test reads the new
        // status from the same object with no refetch.
        List<JsonObject> messages = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).inbox;
        JsonObject message = messages.get(0);
        SDMInboxActivity inbox = (SDMInboxActivity) driver.launch(SDMInboxActivity.class);
        assertTrue(AppDriver.visibleTexts(inbox.getWindow().getDecorView()).contains(message.get("messageTitle").getAsString()));

        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        // Lets the main looper run so the popup is actually shown before its contents are
        // searched.
        driver.settle();
        driver.click(rowOf(AppDriver.find(inbox.rightMenuPopup.getContentView(), inbox.getString(R.string.app_inbox_btn_mark_as_read))));
        String selectAll = inbox.getString(R.string.app_inbox_btn_select_all);
        assertTrue(AppDriver.visibleTexts(inbox.getWindow().getDecorView()).contains(selectAll));

        // Second press of the same menu item: after "Mark as read" it is the "Select all" button
        // and selects the current tab's messages.
        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        driver.settle();
        View markRead = inbox.findViewById(R.id.id_delete_button);
        // The bottom bar must be on screen, so the click below presses a button the user could
        // see.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.id_bottom_layout).getVisibility());
        driver.click(markRead);
        // Status 1 on the server object means the message was marked read through the bottom
        // button.
        assertEquals(1, message.get("status").getAsInt());
    }

    // "Delete messages" and "Select all" delete the tab's messages at the server, and the connected
    // home's alerts, fetched apart from the inbox, let go of them (the other car's, so the test above keeps its own)
    @Test
    public void deletedMessagesLeaveTheServerAndTheHomeAlerts() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        List<JsonObject> messages = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).inbox;
        // Taken before any deletion, so the later check can see at least one message leave the
        // server.
        int before = messages.size();
        driver.launch(SDMCVHomeActivity.class);
        // Loads the home's alerts first and requires some, otherwise the loop at the end would
        // pass with nothing to check.
        assertFalse(SDMInboxDataUtil.getInstance().filterCVHomeAlert().isEmpty());
        SDMInboxActivity inbox = (SDMInboxActivity) driver.launch(SDMInboxActivity.class);

        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        driver.settle();
        driver.click(rowOf(AppDriver.find(inbox.rightMenuPopup.getContentView(), inbox.getString(R.string.app_inbox_btn_delete_messages))));
        // A confirmation dialog may follow "Delete messages"; it is accepted only if one is
        // showing, so the test works either way.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            driver.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_ok_btn));
        }
        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        driver.settle();
        driver.click(inbox.findViewById(R.id.id_delete_button));
        // Strictly fewer: at least one message must have been deleted at the server.
        assertTrue(messages.size() < before);
        // Each remaining home alert that is an `SDMInboxInfo` must still match a server message by
        // `inboxId`; alerts of other types are skipped.
        for (Object alert : SDMInboxDataUtil.getInstance().filterCVHomeAlert()) {
            if (alert instanceof SDMInboxInfo) {
                assertTrue(messages.stream().anyMatch(m -> m.get("inboxId").getAsInt() == ((SDMInboxInfo) alert).getInboxId()));
            }
        }
    }

    // opened from a push, the inbox shows Activity History, and "Select all" selects that tab's messages
    @Test
    public void pushOpenedInboxSelectsTheShownTab() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        SDMInboxActivity inbox = (SDMInboxActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMInboxActivity.class)
                .putExtra("fromPush", true));
        // With `fromPush` set, the pager must open on the Activity History tab, found by its index
        // in `inbox.tabs`.
        assertEquals(inbox.tabs.indexOf(InboxTabEnum.INBOX_TAB_ACTIVITY_HISTORY), inbox.viewPager.getCurrentItem());

        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        driver.settle();
        driver.click(rowOf(AppDriver.find(inbox.rightMenuPopup.getContentView(), inbox.getString(R.string.app_inbox_btn_mark_as_read))));
        shadowOf(inbox).clickMenuItem(R.id.id_right_image);
        driver.settle();
        // The current page's fragment must hold a selection, which shows "Select all" acted on the
        // tab that was shown.
        assertFalse(((InboxFragment) inbox.pagerAdapter.getItem(inbox.viewPager.getCurrentItem())).getSelectedItems().isEmpty());
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
