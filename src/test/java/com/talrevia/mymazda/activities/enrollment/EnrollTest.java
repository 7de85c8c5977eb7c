package com.talrevia.mymazda.activities.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.components.vehicle.SDMVehicleSelectView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

/** Connected services enrolment of the user's connected car that is not enrolled yet (UK, market MME). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EnrollTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // vehicle list -> "enrol" on the car -> Start -> accept the connected-services terms and privacy -> the line is
    // being established: back to the list; "enrol" again -> steps -> request the code -> type the code the car
    // shows -> submit: the car is enrolled on the server and the vehicle list shows it enrolled
    @Test
    public void enrollsTheCarWithTheCodeItShows() {
        TestSession.signInAndSelect(v -> true); // the server holds the user's cars from here
        BackendServer.Vehicle onServer = null;
        for (BackendServer.Vehicle v : servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).vehicles) {
            if (onServer == null && v.vehicleType == 1 && v.econnectType == 0) onServer = v;
        }
        onServer.vinRegistStatus = 1;
        onServer.cvTermsAgreed = false;
        try {
            SDMUserVehicleItem car = TestSession.signInAndSelect(SDMUserVehicleItem::isCVNotEnrolled);
            AppDriver driver = new AppDriver();
            Activity list = driver.launch(SDMSelectVehicleActivity.class);
            Activity steps = driver.click(card(list, car.getVin()).findViewById(R.id.id_enroll_text));
            driver.click(steps.findViewById(R.id.id_enroll_next_button)); // Start
            for (int consent = 0; consent < 2; consent++) { // terms, then privacy
                driver.clickOnDialog(R.id.id_term_check_layout);
                driver.clickOnDialog(R.id.id_dialog_ok_btn);
            }
            assertTrue(onServer.cvTermsAgreed);
            list = driver.clickOnDialog(R.id.id_dialog_ok_btn); // the line is being established: close

            steps = driver.click(card(list, car.getVin()).findViewById(R.id.id_enroll_text));
            assertEquals(SDMEnrollStepActivity.class, steps.getClass());
            driver.click(steps.findViewById(R.id.id_enroll_next_button)); // step 1 -> step 2
            driver.click(steps.findViewById(R.id.id_enroll_next_button)); // request the code
            String code = servers.usher.lastCode(car.getVin());
            driver.click(steps.findViewById(R.id.id_enroll_input1_text));
            View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (char digit : code.toCharArray()) {
                press(keys.findViewById(keyId(digit)));
            }
            Activity next = driver.click(steps.findViewById(R.id.id_enroll_next_button)); // submit

            assertEquals(3, onServer.vinRegistStatus);
            assertEquals(SDMSelectVehicleActivity.class, next.getClass());
            View shown = card(next, car.getVin());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.id_service_enrolled_text).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.id_enroll_text).getVisibility());
        } finally {
            onServer.vinRegistStatus = 3;
            onServer.cvTermsAgreed = true;
        }
    }

    /** The vehicle list's card that shows this VIN. */
    private static View card(Activity list, String vin) {
        View card = find(list.getWindow().getDecorView(), vin);
        assertTrue("no card for " + vin, card != null);
        return card;
    }

    private static View find(View view, String vin) {
        if (view instanceof SDMVehicleSelectView
                && vin.equals(((TextView) view.findViewById(R.id.id_vehicle_vin_text)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), vin);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int keyId(char digit) {
        int[] ids = {R.id.id_pin0_button, R.id.id_pin1_button, R.id.id_pin2_button, R.id.id_pin3_button, R.id.id_pin4_button,
                R.id.id_pin5_button, R.id.id_pin6_button, R.id.id_pin7_button, R.id.id_pin8_button, R.id.id_pin9_button};
        return ids[digit - '0'];
    }

    /** A finger down and up on the key of the code pad. */
    private static void press(View key) {
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
