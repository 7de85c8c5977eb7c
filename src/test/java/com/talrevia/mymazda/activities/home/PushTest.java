/*
 * Tests how a push message is handled from arrival to reading. `receive` creates
 * `SDMFirebaseMessagingService` under Robolectric and hands it a `RemoteMessage` whose data
 * carries `msgId`, `msgTitle` and `msgContent`. It then returns the newest notification that
 * Robolectric's `NotificationManager` shadow recorded. `delivered` searches the events that
 * `servers.conductor` logged for each device. Both tests sign in and select an enrolled vehicle
 * before any message arrives.
 */
package com.talrevia.mymazda.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.services.SDMFirebaseMessagingService;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class PushTest {
    /**
     * Shared by both tests: started once before the class and stopped once after it, so device
     * events logged in one test are still there in the next; the tests use different ids (msg-1,
     * msg-2) so neither sees the other's delivery.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // a message from the messaging server arrives: its title and text are posted on the app's channel,
    // and the messaging server hears it was delivered
    @Test
    public void arrivingMessageIsNotifiedAndReportedDelivered() throws Exception {
        TestSession.signInAndSelect(v -> v.isEnrolled());
        Notification shown = receive("msg-2", "Service reminder", "Your vehicle is due for service soon.");
        assertEquals("mymazda_channel", shown.getChannelId());
        assertEquals("Service reminder", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your vehicle is due for service soon.", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The delivery report reaches the server apart from the notification, so the test polls
        // every 50 ms for up to 10 seconds and stops early once it is seen; the assert after the
        // loop fails the test if the time ran out.
        long end = System.currentTimeMillis() + 10_000;
        while (!delivered("msg-2") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(delivered("msg-2"));
    }

    // opening the notification over the vehicle home shows the message the server holds under its id
    @Test
    public void openingTheNotificationShowsTheMessage() {
        TestSession.signInAndSelect(v -> v.isEnrolled());
        AppDriver driver = new AppDriver();
        driver.launch(SDMCVHomeActivity.class);
        Notification shown = receive("msg-1", "Welcome", "Tap to read.");
        // `getSavedIntent` gives the Intent held inside the notification's PendingIntent, so
        // launching it does what a tap on the notification would.
        Activity opened = driver.launch(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(SDMInboxConductorDetailActivity.class, opened.getClass());
        // This text is not in the notification, which only said "Tap to read.", so the detail
        // screen must have fetched it from the server under msg-1.
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains("Your account is ready to use."));
    }

    private static Notification receive(String id, String title, String text) {
        Robolectric.buildService(SDMFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com")
                        .addData("msgId", id).addData("msgTitle", title).addData("msgContent", text).build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Takes the last recorded notification as the one just posted; if the service posted none,
        // the index is -1 and `get` throws, failing the test.
        return all.get(all.size() - 1);
    }

    private static boolean delivered(String id) {
        // Any device may hold the event, so every device's events are searched; `has("id")` is
        // checked before the id is read, because an event may carry no id.
        return servers.conductor.devices.values().stream().anyMatch(d -> d.events.stream().anyMatch(e ->
                "notify.deliver".equals(e.get("service").getAsString()) && e.has("id") && id.equals(e.get("id").getAsString())));
    }
}
