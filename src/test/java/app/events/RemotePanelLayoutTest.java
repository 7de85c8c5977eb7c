/*
 * Checks that the lock button on the connected home's remote panel is laid out with a real size
 * and can be hit by a touch sent to the whole window rather than straight to the view. The test
 * seeds the server's record as unlocked and finds where the lock view sits in the window. It then
 * sends the press to the decor view at that point and holds it while pumping the looper until the
 * request-sent text shows. Passing needs both layout and touch routing to work, and the server
 * record then shows the doors locked.
 */
package app.events;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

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
public class RemotePanelLayoutTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // a finger on the lock button where the connected home draws it (a touch on the screen, not on the view):
    // the button has room on the remote panel, the press reaches it and the car's doors lock
    @Test
    public void lockButtonOnTheRemotePanelCanBePressedOnTheScreen() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        // The doors start unlocked so a lock that reaches the car shows as a change.
        onServer.locked = false;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        View lock = home.findViewById(R.id.id_remote_lock_image);
        // A zero width or height means the panel gave the button no room; the message shows the
        // measured size, for example "0x0".
        assertTrue(lock.getWidth() + "x" + lock.getHeight(), lock.getWidth() > 0 && lock.getHeight() > 0);

        int[] at = new int[2];
        lock.getLocationInWindow(at);
        // The button's centre in window coordinates: a view at (100, 1500) that is 60 by 40 gives
        // (130, 1520).
        float x = at[0] + lock.getWidth() / 2f;
        float y = at[1] + lock.getHeight() / 2f;
        View screen = home.getWindow().getDecorView();
        String sent = home.getString(R.string.app_home_dg_til_remote_request);
        long down = SystemClock.uptimeMillis();
        // Sent to the decor view, so the window's own hit testing decides which view gets the
        // press; a view on top of the lock would take it instead.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        long end = System.currentTimeMillis() + 30_000;
        // Waits up to 30 s for request-sent; unlike RemoteCommandTest's hold, a started activity
        // does not end this wait.
        while (!AppDriver.visibleTexts(driver.shownRoot()).contains(sent) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        // Released at the same point with the original down time, completing one gesture.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        driver.settle();

        assertTrue(onServer.locked);
    }
}
