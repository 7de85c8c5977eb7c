package com.talrevia.mymazda.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

/** The connected car's status and health report, opened from the cards of its home (UK, market MME). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class VehicleStatusTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // status tab -> tap the card: the status screen shows the car's fuel and odometer; a pull refreshes it
    @Test
    public void statusCardShowsTheCarsFuelAndOdometerAndPullRefreshes() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        onServer.fuelPercent = 45;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        driver.click(home.findViewById(R.id.id_tab_status));
        Activity status = tap(driver, home.findViewById(R.id.id_status_view).findViewById(R.id.id_status_root_view));

        assertEquals(SDMVehicleStatusActivity.class, status.getClass());
        List<String> shown = AppDriver.visibleTexts(status.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("45%") && shown.contains(km(onServer)));

        onServer.fuelPercent = 30;
        pull(driver, status.findViewById(R.id.id_status_root_view));
        shown = AppDriver.visibleTexts(status.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("30%"));
    }

    // the EV's status card opens the status screen on its battery page, with the car's state of charge; a pull
    // there shows the charge the car has now
    @Test
    public void evStatusCardShowsTheBatteryCharge() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        onServer.charging = false;
        onServer.soc = 67;
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(SDMCVHomeActivity.class);
        driver.click(home.findViewById(R.id.id_tab_status));
        Activity status = tap(driver, home.findViewById(R.id.id_ev_status_view).findViewById(R.id.id_status_root_view));

        assertEquals(SDMVehicleStatusActivity.class, status.getClass());
        List<String> shown = AppDriver.visibleTexts(status.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("67 %"));

        onServer.soc = 72;
        View page = AppDriver.find(status.getWindow().getDecorView(), "67 %");
        while (!(page instanceof SwipeRefreshLayout)) page = (View) page.getParent();
        pull(driver, page);
        shown = AppDriver.visibleTexts(status.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("72 %"));
    }

    // service tab -> tap the card: the health report shows the car's odometer and its low-oil warning; once the
    // oil is topped up, a pull shows it normal
    @Test
    public void healthReportShowsTheCarsMileageAndOilWarning() {
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        onServer.warnings.add("WngOilShortage");
        try {
            AppDriver driver = new AppDriver();
            Activity home = driver.launch(SDMCVHomeActivity.class);
            driver.click(home.findViewById(R.id.id_tab_service));
            Activity report = tap(driver, home.findViewById(R.id.id_vhr_root_layout));

            assertEquals(SDMHealthReportActivity.class, report.getClass());
            List<String> shown = AppDriver.visibleTexts(report.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(km(onServer))
                    && shown.contains(report.getString(R.string.app_health_report_lab_oil_low)));

            onServer.warnings.clear();
            pull(driver, report.findViewById(R.id.id_refresh_layout));
            shown = AppDriver.visibleTexts(report.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(report.getString(R.string.app_health_report_lab_oil_normal)));
        } finally {
            onServer.warnings.clear();
        }
    }

    /** The car's odometer as the app shows it in km, e.g. "12,345 km". */
    private static String km(BackendServer.Vehicle car) {
        return String.format(Locale.UK, "%,d km", (long) car.odometerKm);
    }

    /** The shown text view with this text. */

    /** A finger down and up on the view, as a tap on a card. */
    private static Activity tap(AppDriver driver, View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        return driver.settle();
    }

    /** A finger pulled down the view from its top, as to refresh it. */
    private static void pull(AppDriver driver, View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 6, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, 1200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // the layout calls its listener when the spinner's view animation ends, on a drawn frame;
        // Robolectric draws no frames, so the test calls it as the layout would
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        driver.settle();
    }
}
