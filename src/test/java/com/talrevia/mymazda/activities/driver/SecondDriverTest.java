/*
 * Removes a second driver from an enrolled car through the detail screen and checks the result in
 * the backend records. Robin's backend record is found under the owner's uid. Her first name is
 * then used to pick the matching driver from the list the app itself loads through
 * SDMRemoteViewModel. That driver and the car are handed to SDMDriverDetailActivity, where the
 * test taps remove, the yes button and the confirm dialog. Afterwards it asserts that Robin is
 * gone from the owner's drivers and that the car's registration status is unchanged.
 */
package com.talrevia.mymazda.activities.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiCallback;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SecondDriverTest {
    /**
     * Set once in startServers before any test runs.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // a second driver's page, remove, yes: the driver is off the car, the car stays enrolled
    @Test
    public void removesTheSecondDriver() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        // Backend users are keyed by the uid of the usher account that owns the seeded login.
        BackendServer.UserData owner = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid);
        JsonObject robin = null;
        // Keeps the last driver named Robin; if none exists, robin stays null.
        for (JsonObject d : owner.drivers) {
            if (d.get("firstName").getAsString().equals("Robin")) {
                robin = d;
            }
        }
        // The name is taken from the backend record, so the app's list is matched against the same
        // value.
        String name = robin.get("firstName").getAsString();

        // the car's drivers as the driver list loads them; the list hands a row's driver to the detail screen
        AtomicReference<Object> loaded = new AtomicReference<>();
        // The view model needs an activity; a throwaway one is built and set up just for it.
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .fetchRemoteDriverList(car, new ApiCallback<SDMRemoteDriverListResponse>() {
                    @Override
                    public void onSuccess(SDMRemoteDriverListResponse data) {
                        loaded.set(data);
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        // An error is stored as well, so the await below returns instead of
                        // waiting; the cast on the next line then throws and fails the test.
                        loaded.set(error);
                    }
                });
        SDMRemoteDriverInfo second = null;
        // Matching is by first name only; the last match wins.
        for (SDMRemoteDriverInfo d : ((SDMRemoteDriverListResponse) TestSession.await(loaded)).getSortDriverList()) {
            if (name.equals(d.getFirstName())) {
                second = d;
            }
        }

        // The detail screen receives the driver and the vehicle as the extras "driver" and
        // "vehicle".
        Activity detail = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMDriverDetailActivity.class)
                .putExtra("driver", second).putExtra("vehicle", car));
        driver.click(detail.findViewById(R.id.id_remove_driver_text));
        // The yes button is found by its label in whatever window is currently shown, not in the
        // detail activity's own layout.
        driver.click(withText(driver.shownRoot(), detail.getString(R.string.app_driver_dg_btn_yes_remove)));
        driver.clickOnDialog(R.id.id_dialog_ok_btn);
        assertTrue(detail.isFinishing());

        // The list still holds the same JsonObject reference, so contains is false only if it was
        // removed.
        assertFalse(owner.drivers.contains(robin));
        for (BackendServer.Vehicle v : owner.vehicles) {
            if (v.vin.equals(car.getVin())) {
                // 3 is the value the enrolment test asserts once a car is enrolled, so removing
                // the driver leaves the car's enrolment untouched.
                assertEquals(3, v.vinRegistStatus);
            }
        }
    }

    /**
     * Depth first: a node is checked before its children, and the first TextView whose whole text
     * equals the label is returned, or null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
