package com.talrevia.mymazda.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ConductorUtils;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.profile.SDMMyProfileActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.services.SDMFirebaseMessagingService;
import com.teltara.conductorsdk.ConductorBuilder;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ConductorServer;
import standin.StandInServers;
import standin.UsherServer;

/**
 * The messaging server's side of the app: the push token, the user's profile and crash reports it
 * receives, the campaign pop-ups and geofence messages it sends back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MessagingServerTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private final AppDriver driver = new AppDriver();

    // Firebase hands the app its token; after the first run and sign-in both servers hold it once the
    // messaging SDK's delayed sync (a second after ConductorUtils.init) has run
    @Test
    public void pushTokenReachesBothServers() throws Exception {
        Robolectric.buildService(SDMFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");
        Activity login = driver.firstRun();
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(StandInServers.SEED_EMAIL);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText(StandInServers.SEED_PASSWORD);
        assertEquals(SDMSelectVehicleActivity.class, driver.click(login.findViewById(R.id.id_login_button)).getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("fcm-token-1", servers.usher.byLogin(StandInServers.SEED_EMAIL).pushToken);
        assertNotNull(await(e -> "service.setting.updateuser".equals(e.get("service").getAsString())
                && "fcm-token-1".equals(e.getAsJsonObject("payload").get("pushToken").getAsString())));
    }

    // menu > my profile loads the user's details: the profile the messaging server receives holds each under its own name
    @Test
    public void profileHoldsEachValueUnderItsName() throws Exception {
        UsherServer.Account account = servers.usher.byLogin(StandInServers.SEED_EMAIL);
        TestSession.signInAndSelect(v -> v.isCVVehicle());
        Activity menu = driver.launch(SDMMenuActivity.class);
        assertEquals(SDMMyProfileActivity.class, clickRow(menu.getWindow().getDecorView(), menu.getString(R.string.app_menu_btn_profile)).getClass());
        JsonObject profile = await(e -> "service.setting.configuration".equals(e.get("service").getAsString())
                && e.getAsJsonObject("payload").has("zipCode")).getAsJsonObject("payload");
        assertEquals(account.zip, profile.get("zipCode").getAsString());
        assertEquals(account.city, profile.get("city").getAsString());
        assertEquals(ConductorUtils.hashValue(account.email), profile.get("email").getAsString());
        assertEquals("en", profile.get("language").getAsString());
    }

    // menu log out, confirmed: the messaging server is told the user logged out
    @Test
    public void logOutReachesTheMessagingServer() throws Exception {
        TestSession.signInAndSelect(v -> v.isCVVehicle());
        driver.click(driver.launch(SDMMenuActivity.class).findViewById(R.id.id_logout_text));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        assertNotNull(await(e -> "service.setting.userLoggedOut".equals(e.get("service").getAsString())));
    }

    // the app crashes: its handler stores the report, and the next start of the messaging SDK sends it
    @Test
    public void crashReachesTheMessagingServer() throws Exception {
        TestSession.signInAndSelect(v -> true);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("engine light test crash"));
        } catch (NullPointerException noEarlierHandler) {
            // under the test runner there is no earlier default handler to hand the crash on to
        }
        ConductorUtils.init(driver.launch(SDMMenuActivity.class)); // the next start, as the splash does
        JsonObject crash = await(e -> "service.crash.add".equals(e.get("service").getAsString()));
        String remark = crash.getAsJsonObject("payload").getAsJsonArray("items").get(0).getAsJsonObject().get("remark").getAsString();
        assertTrue(remark, remark.contains("engine light test crash"));
    }

    // a running campaign names the action the service tab sends: tapping it opens the campaign pop-up
    @Test
    public void actionMatchingACampaignOpensItsPopUp() {
        servers.conductor.campaigns.add(new ConductorServer.Campaign("7001", "Winter check", "Book your winter check-up.", "health-report-preview"));
        try {
            // a fresh process: the messaging SDK starts over on this test's application (Robolectric
            // makes one per test; the SDK keeps the first it was started with)
            ConductorBuilder.started = false;
            TestSession.signInAndSelect(v -> v.isCVVehicle());
            Activity home = driver.launch(SDMCVHomeActivity.class);
            // the relay screen (SDMConductorTriggerActivity) puts the campaign over the home screen on the
            // home's next layout pass, which a device makes as the relay's window comes and goes
            driver.click(home.findViewById(R.id.id_tab_service));
            home.getWindow().getDecorView().requestLayout();
            assertEquals(SDMInboxConductorDetailActivity.class, driver.settle().getClass());
            assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains("Book your winter check-up."));
        } finally {
            servers.conductor.campaigns.clear();
        }
    }

    // the messaging SDK's geofence broadcast: its notification is shown and opens the geofence message
    @Test
    public void geofenceBroadcastShowsItsNotification() {
        TestSession.signInAndSelect(v -> true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.teltara.conductorsdk.geofences")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cdt_geofence_id", "conductor_8001").putExtra("cdt_geofence_title", "Dealer nearby")
                .putExtra("cdt_geofence_message", "Drop in for a free check.").putExtra("cdt_geofence_transition", 1));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        Notification shown = all.get(all.size() - 1);
        assertEquals("Dealer nearby", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Drop in for a free check.", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(SDMGeofenceActivity.class, driver.launch(shadowOf(shown.contentIntent).getSavedIntent()).getClass());
    }

    /** Clicks the row that shows the text, as a tap on it does. */
    private Activity clickRow(View root, String text) {
        return driver.click(AppDriver.tapTarget(AppDriver.find(root, text)));
    }


    /** The first event the messaging server recorded that matches, waiting up to ten seconds. */
    private static JsonObject await(Predicate<JsonObject> event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (ConductorServer.Device d : servers.conductor.devices.values()) {
                synchronized (d) {
                    for (JsonObject e : d.events) {
                        if (event.test(e)) return e;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("the messaging server recorded no such event");
    }
}
