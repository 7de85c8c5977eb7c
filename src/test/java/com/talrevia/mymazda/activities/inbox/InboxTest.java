/*
 * Checks the basic inbox flow for the selected vehicle. The test takes the first message of the
 * seeded user's server inbox and requires its title on the inbox screen. It then finds that
 * message's row with `rowShowing` and checks the unread flag. It taps the row and checks that the
 * same server object now has status 1 and that the detail screen shows the message's contents.
 */
package com.talrevia.mymazda.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class InboxTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // the server's messages for the selected vehicle are listed; tapping one marks it read there
    @Test
    public void listsMessagesAndTapMarksRead() {
        AppDriver driver = new AppDriver();
        TestSession.signInAndSelect(v -> v.isEnrolled());
        List<JsonObject> messages = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).inbox;
        JsonObject message = messages.get(0);
        String title = message.get("messageTitle").getAsString();
        Activity inbox = driver.launch(SDMInboxActivity.class);
        assertTrue(AppDriver.visibleTexts(inbox.getWindow().getDecorView()).contains(title));

        // Finds the row, not just the title text, so the row's own unread flag can be read and the
        // row's click handler used.
        View row = rowShowing(inbox.getWindow().getDecorView(), title);
        // The flag must show before the tap, so the read status checked afterwards is the tap's
        // doing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_unread_flag_image).getVisibility());
        Activity shown = driver.click(row);
        // The test reads the server's own object, so the new status shows without refetching.
        assertEquals(1, message.get("status").getAsInt());
        assertEquals(SDMInboxDetailActivity.class, shown.getClass());
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(message.get("messageContents").getAsString()));
    }

    /**
     * Searches depth-first in child order and stops at the first TextView whose whole text equals
     * `text`. It returns that view's ancestor whose parent is the RecyclerView, or null if no such
     * text is found.
     */
    private static View rowShowing(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
