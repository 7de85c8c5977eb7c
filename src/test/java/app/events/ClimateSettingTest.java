/*
 * Checks, under the GB locale, that the climate settings dialog opens at the car's temperature in
 * the unit the server's properties give, and sends that temperature back unchanged. The single
 * test seeds the EV's record on the servers from StandInServers, reloads the properties the way
 * start-up does, and holds climate on from the home until the settings dialog appears. It then
 * reads the dialog's texts and, after sending, the server record. The country chosen through
 * TestSession is cleared after each test.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.address.InputValidator;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

/** Climate settings in a market whose properties give the temperature unit (UK: Celsius). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class ClimateSettingTest {
    /**
     * Static, so one set of servers serves every test in the class.
     */
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    /**
     * Clears the local config that chooseCountry set, so the country does not carry into a later
     * test.
     */
    @After
    public void forgetTheCountry() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // UK: climate on from the home opens the settings at the car's 21.0 °C, and sending them keeps 21.0 on the car
    @Test
    public void climateOpensAtTheCarsTemperature() {
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        TestSession.chooseCountry("GB");
        // The server's live record for this EV: the fields written below are what the app loads,
        // and the asserts after sending read the same record again.
        BackendServer.Vehicle onServer = TestSession.onServer(servers, ev.getVin());
        double before = onServer.temperature;
        onServer.temperature = 21;
        // Set to 1, the same code the properties' temperature unit must have below, and asserted
        // unchanged after sending.
        onServer.temperatureType = 1;
        onServer.hvacOn = false;
        try {
            AppDriver driver = new AppDriver();
            Activity home = driver.launch(SDMCVHomeActivity.class);
            // the formats the app keeps from the server's properties, as start-up loads them
            SDMAppDataUtil.getInstance().setPropertiesData(null);
            // driver.settle afterwards lets the properties request complete before the unit is
            // read.
            new SDMRemoteViewModel((FragmentActivity) home).refreshProperties(false);
            driver.settle();
            assertEquals(Integer.valueOf(1), InputValidator.getPropertiesModel(null).getTemperatureUnit());
            View on = home.findViewById(R.id.id_remote_climate_on_image);
            long down = SystemClock.uptimeMillis();
            on.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            long end = System.currentTimeMillis() + 20_000;
            // Climate on stays pressed while the looper is pumped until the latest dialog has a
            // send button, which marks the climate settings. A dialog without that button does not
            // end the wait, and after 20 s the test fails.
            while (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.id_climate_settings_send_button) == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no climate settings");
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(10);
            }
            // Released only once the dialog is up, with the original down time, so the press stays
            // one gesture.
            on.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            driver.settle();
            Dialog settings = ShadowDialog.getLatestDialog();
            List<String> shown = AppDriver.visibleTexts(settings.getWindow().getDecorView());
            // The car's 21 must appear as "21.0" with one decimal, and the unit "°C" as a text of
            // its own.
            assertTrue(shown.toString(), shown.contains("21.0"));
            assertTrue(shown.toString(), shown.contains("°C"));

            driver.click(settings.findViewById(R.id.id_climate_settings_send_button));
            // Sending turns the climate on and leaves the temperature and its type as they were on
            // the car.
            assertTrue(onServer.hvacOn);
            assertEquals(21.0, onServer.temperature, 0.001);
            assertEquals(1, onServer.temperatureType);
        } finally {
            // Puts back the server temperature read at the start.
            onServer.temperature = before;
        }
    }
}
