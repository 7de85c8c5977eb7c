package app.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RemoteCommandTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // press and hold unlock, then lock, on the connected car: the car's doors follow, the app says "request sent"
    @Test
    public void doorUnlockThenLockChangesTheCarAndReportsRequestSent() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = serverVehicle(car);
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);

        String sent = home.getString(R.string.app_home_dg_til_remote_request);
        List<String> shown = hold(driver, home.findViewById(R.id.id_remote_unlock_image), sent);
        assertFalse(onServer.locked);
        assertTrue(shown.toString(), shown.contains(sent));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);

        shown = hold(driver, home.findViewById(R.id.id_remote_lock_image), sent);
        assertTrue(onServer.locked);
        assertTrue(shown.toString(), shown.contains(sent));
    }

    // the car's enrolment ended elsewhere: the server answers 12, the app shows enrol-required, the doors stay locked
    @Test
    public void commandTheServerRefusesAsNotEnrolledShowsEnrolRequired() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = serverVehicle(car);
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        onServer.vinRegistStatus = 0;
        try {
            String enrol = home.getString(R.string.app_enroll_dg_stil_vin_available_enroll);
            List<String> shown = hold(driver, home.findViewById(R.id.id_remote_unlock_image), enrol);
            assertTrue(shown.toString(), shown.contains(enrol));
            assertTrue(onServer.locked);
        } finally {
            onServer.vinRegistStatus = 3;
        }
    }

    // a car without connected services: the home's remote buttons stay inert, so one layer down, with the
    // fragment's own callback: the view model's gate answers 12 without asking the server
    @Test
    public void commandOnCarWithoutConnectedServicesShowsEnrolRequired() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> !v.isCVVehicle());
        AppDriver driver = new AppDriver();
        SDMCVHomeActivity home = (SDMCVHomeActivity) driver.launch(SDMCVHomeActivity.class);
        GeneralRemoteFragment remote = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GeneralRemoteFragment) {
                remote = (GeneralRemoteFragment) f;
            }
        }
        new SDMRemoteViewModel(remote).requestRemoteDoorUnlock(new DoorUnlockCallback(remote));
        driver.settle();
        assertTrue(AppDriver.visibleTexts(driver.shownRoot())
                .contains(home.getString(R.string.app_enroll_dg_stil_vin_available_enroll)));
        assertTrue(serverVehicle(car).locked);
    }

    // the EV's climate page: holding "off" while the climate runs turns it off on the car
    @Test
    public void climateOffOnTheEvClimatePageStopsTheClimate() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = serverVehicle(ev);
        onServer.hvacOn = true;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        String sent = home.getString(R.string.app_home_dg_til_remote_request);
        List<String> shown = hold(driver, home.findViewById(R.id.id_climate_control_off_image), sent);
        assertTrue(shown.toString(), shown.contains(sent));
        assertFalse(onServer.hvacOn);
    }

    private static BackendServer.Vehicle serverVehicle(SDMUserVehicleItem item) {
        for (BackendServer.UserData user : servers.backend.users.values()) {
            for (BackendServer.Vehicle v : user.vehicles) {
                if (v.vin.equals(item.getVin())) {
                    return v;
                }
            }
        }
        throw new AssertionError("not on the server: " + item.getVin());
    }

    /** Presses the button and keeps holding until the app shows the text on top; returns what it shows. */
    private static List<String> hold(AppDriver driver, View button, String expected) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long end = System.currentTimeMillis() + 30_000;
        List<String> shown = AppDriver.visibleTexts(driver.shownRoot());
        while (!shown.contains(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shown = AppDriver.visibleTexts(driver.shownRoot());
        }
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
        return shown;
    }
}
