/*
 * Drives the home screen's remote controls end to end under Robolectric, against servers from
 * StandInServers that start once per class and stop after it. Each test picks a vehicle by
 * predicate through TestSession and reads or seeds that vehicle's record on the server. It then
 * launches the home activity with AppDriver and presses views with synthetic touch events. The
 * helpers hold, tap and swipe turn a press into MotionEvents and pump the main looper until the
 * app reacts. Assertions check both the texts the app shows and the fields the server's record
 * ends with. Tests share one server, so a field a test changes stays changed for later tests
 * unless that test restores it.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;


import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.home.SDMHVACSendingDialog;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RemoteCommandTest {
    /**
     * Shared by every test in the class: vehicle records changed by one test are what the next one
     * sees.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        // Stops the shared servers once the last test of the class has run.
        servers.stop();
    }

    // press and hold unlock, then lock, on the connected car: the car's doors follow, the app says "request sent"
    @Test
    public void doorUnlockThenLockChangesTheCarAndReportsRequestSent() {
        // An enrolled vehicle that is not an EV, the kind the door, engine and hazard tests
        // command.
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        // The server's live record for this VIN, read after each command to see what reached the
        // car.
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);

        String sent = home.getString(R.string.app_home_dg_til_remote_request);
        // hold keeps unlock pressed until the request-sent text is on screen. The texts it returns
        // were read while the button was still down.
        List<String> shown = hold(driver, home.findViewById(R.id.id_remote_unlock_image), sent);
        assertFalse(onServer.locked);
        assertTrue(shown.toString(), shown.contains(sent));
        // Dismisses the result dialog so the next wait does not end at once on the old dialog's
        // request-sent text.
        driver.clickOnDialog(R.id.id_dialog_ok_btn);

        shown = hold(driver, home.findViewById(R.id.id_remote_lock_image), sent);
        assertTrue(onServer.locked);
        assertTrue(shown.toString(), shown.contains(sent));
    }

    // the car's enrolment ended elsewhere: the server answers 12, the app shows enrol-required, the doors stay locked
    @Test
    public void commandTheServerRefusesAsNotEnrolledShowsEnrolRequired() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        // Changed after the home has launched, so only the command itself meets the changed
        // registration.
        onServer.vinRegistStatus = 0;
        try {
            String enrol = home.getString(R.string.app_enroll_dg_stil_vin_available_enroll);
            List<String> shown = hold(driver, home.findViewById(R.id.id_remote_unlock_image), enrol);
            assertTrue(shown.toString(), shown.contains(enrol));
            // The server record still shows the doors locked, so the refused unlock never reached
            // the car.
            assertTrue(onServer.locked);
        } finally {
            // Restores the status to 3 so later tests in this class, which share the server,
            // select and command this car as before.
            onServer.vinRegistStatus = 3;
        }
    }

    // a car without connected services: the home's remote buttons stay inert, so one layer down, with the
    // fragment's own callback: the view model's gate answers 12 without asking the server
    @Test
    public void commandOnCarWithoutConnectedServicesShowsEnrolRequired() {
        // A vehicle without connected services; the predicate does not ask for enrolment.
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> !v.isCVVehicle());
        AppDriver driver = new AppDriver();
        SDMCVHomeActivity home = (SDMCVHomeActivity) driver.launch(SDMCVHomeActivity.class);
        // Stays null if the home holds no GeneralRemoteFragment; if several exist, the last one in
        // the list is used.
        GeneralRemoteFragment remote = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GeneralRemoteFragment) {
                remote = (GeneralRemoteFragment) f;
            }
        }
        // The view model gets the same DoorUnlockCallback type the fragment uses, so the
        // enrol-required dialog that follows comes from that callback.
        new SDMRemoteViewModel(remote).requestRemoteDoorUnlock(new DoorUnlockCallback(remote));
        driver.settle();
        assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                .contains(home.getString(R.string.app_enroll_dg_stil_vin_available_enroll)));
        // The doors are still locked on the server, so no unlock reached the car.
        assertTrue(TestSession.onServer(servers, car.getVin()).locked);
    }

    // the EV's climate page: holding "off" while the climate runs turns it off on the car
    @Test
    public void climateOffOnTheEvClimatePageStopsTheClimate() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        // The climate starts running on the server so the off command has something to change.
        onServer.hvacOn = true;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        String sent = home.getString(R.string.app_home_dg_til_remote_request);
        List<String> shown = hold(driver, home.findViewById(R.id.id_climate_control_off_image), sent);
        assertTrue(shown.toString(), shown.contains(sent));
        // Checked after hold returns, once driver.settle has run following the release.
        assertFalse(onServer.hvacOn);
    }

    // the EV's climate page: holding "off" and closing the sending dialog with back sends nothing, the climate runs on
    @Test
    public void climateOffClosedWithBackLeavesTheClimateOn() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        onServer.hvacOn = true;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        View off = home.findViewById(R.id.id_climate_control_off_image);
        long down = SystemClock.uptimeMillis();
        // Off is pressed without release, and the looper is pumped for up to 3 s until the latest
        // dialog is the sending dialog. The wait is on the dialog's type, not on a text as in
        // hold.
        off.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long end = System.currentTimeMillis() + 3_000;
        while (!(ShadowDialog.getLatestDialog() instanceof SDMHVACSendingDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        // Back is pressed on the sending dialog while the finger is still down.
        ShadowDialog.getLatestDialog().onBackPressed();
        // A fixed 3 s of pumping after back gives any send that back did not stop time to reach
        // the server before the assert.
        for (end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; SystemClock.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle(); // longer than the sending ring takes
        }
        // The release comes only after that wait, so lifting the finger cannot be what decides the
        // outcome.
        off.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
        assertTrue(onServer.hvacOn);
    }

    // hold the centre to start the engine (first use: the notice first), then swipe it to "stop" and hold again
    @Test
    public void engineStartThenStopRunsAndStopsTheEngine() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        // The centre progress view both starts the engine and, after a swipe, stops it.
        View centre = home.findViewById(R.id.id_progress_view);
        String sent = home.getString(R.string.app_home_dg_til_remote_request);

        // On first use the hold ends at the notice's OK text rather than request-sent, and the
        // start command has not gone yet, as the next asserts show.
        hold(driver, centre, home.getString(R.string.app_ok));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_content_scroll)); // the first-use notice
        assertFalse(onServer.engineOn);
        // Accepting the notice is what sends the start: the engine is off before this click and on
        // after it.
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        assertTrue(onServer.engineOn);
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(sent));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);

        // The swipe switches the centre to stop; the next hold sends the stop command and waits
        // for request-sent.
        swipe(driver, centre);
        List<String> shown = hold(driver, centre, sent);
        assertTrue(shown.toString(), shown.contains(sent));
        assertFalse(onServer.engineOn);
    }

    // on the EV the centre starts charging; swiped to "stop" and held again it stops charging
    @Test
    public void chargeStartThenStopChargesTheEv() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        // Seeds the EV's state of charge on the server before the home loads it.
        onServer.soc = 60;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        View centre = home.findViewById(R.id.id_progress_view);
        String sent = home.getString(R.string.app_home_dg_til_remote_request);

        List<String> shown = hold(driver, centre, sent);
        assertTrue(shown.toString(), shown.contains(sent));
        // Charging starts from the hold alone, with no first-use notice as the engine has.
        assertTrue(onServer.charging);
        driver.clickOnDialog(R.id.id_dialog_ok_btn);

        swipe(driver, centre);
        shown = hold(driver, centre, sent);
        assertTrue(shown.toString(), shown.contains(sent));
        assertFalse(onServer.charging);
    }

    // hazard lights on with a flash count picked on the wheel, then off; the car gets the picked count
    @Test
    public void hazardLightsOnWithPickedCountThenOff() {
        // The finally block clears the chosen country with setLocalConfig(null) so later tests run
        // without it.
        TestSession.chooseCountry("JP"); // the lights-off button is Japan's
        try {
            SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
            BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
            AppDriver driver = new AppDriver();
            Activity home = driver.launch(SDMCVHomeActivity.class);
            String sent = home.getString(R.string.app_home_dg_til_remote_request);
            // The picker's entries come from this array. hold waits for the second entry, which
            // shows the picker dialog is up.
            String[] counts = home.getResources().getStringArray(R.array.flash_light_times);

            hold(driver, home.findViewById(R.id.id_remote_light_on_image), counts[1]);
            Dialog picker = ShadowDialog.getLatestDialog();
            // Turns the first NumberPicker in the dialog to 3; for that pick the server must then
            // hold a hazard parameter of 4.
            firstOf(picker.getWindow().getDecorView(), NumberPicker.class).setValue(3);
            driver.click(picker.findViewById(R.id.id_picker_done));
            assertTrue(onServer.hazardOn);
            assertEquals(4, onServer.hazardParameter);
            assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(sent));
            driver.clickOnDialog(R.id.id_dialog_ok_btn);

            List<String> shown = hold(driver, home.findViewById(R.id.id_remote_light_off_image), sent);
            assertTrue(shown.toString(), shown.contains(sent));
            assertFalse(onServer.hazardOn);
        } finally {
            SDMAppDataUtil.getInstance().setLocalConfig(null);
        }
    }

    // climate on from the home: the car's settings come up, the changed ones go to the car, then the climate starts
    @Test
    public void climateOnSendsTheChangedSettingsAndStartsTheClimate() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        // Climate off, 22 °C and front defroster off on the car, so each change the dialog makes
        // shows on the server.
        onServer.hvacOn = false;
        onServer.temperature = 22;
        onServer.frontDefroster = false;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        String sent = home.getString(R.string.app_home_dg_til_remote_request);

        // The hold ends when the dialog shows "22.0", the car's temperature loaded from the
        // server.
        hold(driver, home.findViewById(R.id.id_remote_climate_on_image), "22.0");
        Dialog settings = ShadowDialog.getLatestDialog();
        // One press of up moves half a degree: 22.0 becomes 22.5, the value the server must end
        // with.
        driver.click(settings.findViewById(R.id.id_climate_settings_temperature_up_button));
        // Switches the front defroster from off to on, checked on the server at the end.
        driver.click(settings.findViewById(R.id.id_climate_settings_front_defogger_switcher));
        driver.click(settings.findViewById(R.id.id_climate_settings_send_button));
        assertTrue(AppDriver.visibleTexts(driver.shownRoot()).contains(sent));
        assertTrue(onServer.hvacOn);
        assertEquals(22.5, onServer.temperature, 0.001);
        assertTrue(onServer.frontDefroster);
    }

    // find my car: the app asks the car where it is and opens the map's my-car tab on that position
    @Test
    public void findMyCarOpensTheMapsMyCarTabOnTheCarsPosition() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        // Seeds the car's position; the my-car entry must report these same coordinates to within
        // 1e-6.
        onServer.latitude = 33.7001;
        onServer.longitude = -117.8402;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);

        // With expected null the text test never matches, so the wait ends only when an activity
        // is started (the map) or after 30 s.
        hold(driver, home.findViewById(R.id.id_remote_find_car_image), null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.current();
        map.onCameraMoveStarted(); // what Google's map calls once it is up (the host's Maps SDK, not under Robolectric)
        // Advances the main looper by 100 ms so tasks posted with short delays after the camera
        // callback run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, map.findViewById(R.id.id_poi_list_view).getVisibility());
        SDMDealerModel myCar = SDMAppDataUtil.getInstance().getMyCarLocationInfo(); // the list's one entry
        // The entry carries the app's my-vehicle string as its name, and its coordinates as
        // strings, parsed below.
        assertEquals(home.getString(R.string.app_menu_btn_my_vehicle), myCar.getName());
        assertEquals(33.7001, Double.parseDouble(myCar.getLatitude()), 1e-6);
        assertEquals(-117.8402, Double.parseDouble(myCar.getLongitude()), 1e-6);
    }

    // a tap on the remote panel's handle closes an open panel (or opens a closed one), a second tap turns it back
    @Test
    public void tapsOnTheHandleCloseAndOpenTheRemotePanel() {
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        View handle = home.findViewById(R.id.id_open_remote_layout);
        View buttons = home.findViewById(R.id.id_remote_left_layout);
        // The starting visibility is recorded because the panel may begin open or closed, so the
        // test asserts a flip and a flip back rather than fixed states.
        int before = buttons.getVisibility();

        tap(driver, handle);
        assertTrue(buttons.getVisibility() != before);
        tap(driver, handle);
        assertEquals(before, buttons.getVisibility());
    }

    /** A tap on the view (down and up in place). */
    private static void tap(AppDriver driver, View view) {
        // Down and up at the same point 50 ms apart, with the looper not run between them, unlike
        // hold, which waits while pressed.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
    }

    /** Presses the button and keeps holding until the app shows the text on top (or opens a screen); returns what it shows. */
    private static List<String> hold(AppDriver driver, View button, String expected) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 30 s wall-clock deadline. On timeout the loop just stops, and the caller's asserts on
        // the returned texts fail.
        long end = System.currentTimeMillis() + 30_000;
        List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
        // The loop has three exits: the expected text is shown, an activity was started (as find
        // my car opens the map), or the deadline passes.
        while (!shown.contains(expected) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            // Each round runs queued main-thread work, then sleeps 10 ms so work on other threads,
            // such as requests to the server, gets time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shown = AppDriver.visibleTexts(driver.shownRoot());
        }
        // The release reuses the original down time so the press and release form one gesture. The
        // returned texts are the last ones read while the button was held.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
        return shown;
    }

    /** A vertical swipe on the view (down, move 90 px, up). */
    private static void swipe(AppDriver driver, View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move goes from y 10 to y 100, the 90 px; all three events are sent before the looper
        // runs.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        driver.settle();
    }


    /**
     * Depth-first, pre-order search of the view tree: the view itself, then each child's subtree
     * in index order. Returns null when no view of that type exists.
     */
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
