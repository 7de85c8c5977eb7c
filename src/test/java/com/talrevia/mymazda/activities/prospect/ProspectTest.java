/*
 * Follows a US device's first run to the prospect home. It checks the server's content on the home
 * and on the vehicles tab. It then checks push handling on a second home instance built from the
 * first one's intent. That instance is paused and resumed before a notification is posted and a
 * local broadcast is sent. Its inbox tab's dot must then be visible. The main looper is idled
 * after each step so posted work runs, and a finally block resets the local config and the guest
 * flag.
 */
package com.talrevia.mymazda.activities.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class ProspectTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // first run on a US device: past country and terms, "just looking" opens the prospect home with the server's
    // content: its home item, and the catalogue's models on the vehicles tab
    @Test
    public void visitorSeesTheProspectContent() {
        // Granted up front, since the test later posts a notification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try {
            AppDriver driver = new AppDriver();
            Activity country = driver.launch(SDMCountrySelectActivity.class);
            driver.click(country.findViewById(R.id.id_confirm_button));
            driver.clickOnDialog(R.id.id_dialog_ok_btn);
            // agreeToTerms returns the activity shown after the terms, expected here to be the
            // welcome screen.
            Activity welcome = driver.agreeToTerms();
            assertEquals(SDMProspectWelcomeActivity.class, welcome.getClass());
            Activity home = driver.click(welcome.findViewById(R.id.id_prospect_visitor_button));
            assertEquals(SDMProspectHomeActivity.class, home.getClass());
            List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("Meet the range"));
            driver.click(home.findViewById(R.id.id_tab_vehicles));
            shown = AppDriver.visibleTexts(driver.shownRoot());
            assertTrue(shown.toString(), shown.contains("CX-5"));

            // left and come back to, the home still hears pushes: one that arrives lights the inbox dot
            ActivityController<SDMProspectHomeActivity> back = Robolectric.buildActivity(SDMProspectHomeActivity.class, home.getIntent()).setup();
            // The pause and resume run before the push, so the dot check covers a home that was
            // left and returned to.
            back.pause().resume();
            // Idling one second lets work posted during resume run before the push arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            // A notification built with a channel id needs that channel to exist first; "push" is
            // both its id and its name.
            notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
            // Notification id 1 is posted to the system; the broadcast below is the in-app signal.
            notifications.notify(1, new Notification.Builder(home, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
            // The action string must match the one the home listens for, or the dot stays hidden.
            LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.talrevia.mymazda.remotePush"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Read from back.get(), the rebuilt instance, not from the first home.
            assertEquals(View.VISIBLE, back.get().findViewById(R.id.id_tab_inbox).findViewById(R.id.id_dot_image).getVisibility());
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
            SDMAppDataUtil.getInstance().setGuest(false);
        }
    }
}
