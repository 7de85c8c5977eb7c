package com.talrevia.mymazda.activities.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiCallback;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.home.SDMStolenVehicleTrackingActivity;
import com.talrevia.mymazda.components.optionalsevice.SDMSVTWeekSelectPop;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMRequestCompleteStatusModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class OptionalServicesTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // the car's plans are listed by service; driver alerts and stolen vehicle tracking each open their screen
    @Test
    public void plansListTheCarsServicesAndOpenThem() throws InterruptedException {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        // the car's permissions and plans, loaded as the home screen loads them for the selected car
        AtomicReference<Object> loaded = new AtomicReference<>();
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .fetchRequestCompleteStatus(car, new ApiCallback<SDMRequestCompleteStatusModel>() {
                    @Override
                    public void onSuccess(SDMRequestCompleteStatusModel data) {
                        loaded.set(data);
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        loaded.set(error);
                    }
                });
        assertTrue(TestSession.await(loaded) instanceof SDMRequestCompleteStatusModel);

        Activity plans = driver.launch(SDMOptionalServicesPlanActivity.class);
        ViewGroup rows = plans.findViewById(R.id.id_services_items);
        String alerts = plans.getString(R.string.app_optional_services_lab_driver_alerts);
        String svt = plans.getString(R.string.app_optional_services_lab_svt);

        assertEquals(SDMDriverAlertsActivity.class, driver.click(row(rows, alerts)).getClass());
        // a first curfew: the switch opens the time editor, which pauses the screen, and the time
        // it returns is taken in
        ActivityController<SDMDriverAlertsActivity> curfews = Robolectric.buildActivity(SDMDriverAlertsActivity.class, driver.current().getIntent()).setup();
        curfews.get().findViewById(R.id.id_curfew_switch).performClick();
        Intent editor = shadowOf(curfews.get()).getNextStartedActivity();
        assertEquals(SDMSVTSettingActivity.class.getName(), editor.getComponent().getClassName());
        curfews.pause().stop();
        SDMSVTServiceTimeModel time = new SDMSVTServiceTimeModel();
        time.setServiceStartTime(22, 0);
        time.setServiceEndTime(6, 0);
        shadowOf(curfews.get()).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("svtTime", time).putExtra("actionType", 1));
        curfews.start().resume();
        assertTrue(((CompoundButton) curfews.get().findViewById(R.id.id_curfew_switch)).isChecked());
        curfews.pause().stop().destroy();
        driver.current().finish();
        driver.settle();

        // stolen vehicle tracking is a call to the tracking centre: its screen fetches the number, dials it and closes
        row(rows, svt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(plans).getNextStartedActivity();
        assertEquals(SDMStolenVehicleTrackingActivity.class.getName(), open.getComponent().getClassName());
        Activity tracking = Robolectric.buildActivity(SDMStolenVehicleTrackingActivity.class, open).setup().get();
        long end = System.currentTimeMillis() + 30_000;
        while (!tracking.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent dial = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).svtCallNumber,
                dial.getData().toString());
    }

    // the ignition alert's first time, added on the time screen, turns the alert on
    @Test
    public void svtTimeAddedOnTheSettingScreenTurnsTheAlertOn() {
        TestSession.signInAndSelect(v -> v.isEnrolled() && !v.isEVVehicle());
        SDMAppDataUtil.getInstance().setSvtServiceModel(new SDMSVTServiceModel());
        ActivityController<SDMSVTServicesActivity> svt = Robolectric.buildActivity(SDMSVTServicesActivity.class).setup();
        svt.get().findViewById(R.id.id_svt_alert_switch).performClick();
        Intent editor = shadowOf(svt.get()).getNextStartedActivity();
        svt.pause().stop();
        SDMSVTServiceTimeModel time = new SDMSVTServiceTimeModel();
        time.setServiceStartTime(7, 0);
        time.setServiceEndTime(9, 0);
        shadowOf(svt.get()).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("svtTime", time).putExtra("actionType", 1));
        svt.start().resume();
        assertTrue(((CompoundButton) svt.get().findViewById(R.id.id_svt_alert_switch)).isChecked());
        svt.pause().stop().destroy();
    }

    // the week picker's cancel leaves the days it was opened with as they were; save hands back the toggled days
    @Test
    public void weekPickerCancelKeepsTheDaysAndSaveHandsBackTheToggledOnes() {
        Activity screen = Robolectric.buildActivity(SDMSVTSettingActivity.class).setup().get();
        int[] days = {1, 0, 0, 0, 0, 0, 0};
        AtomicReference<int[]> saved = new AtomicReference<>();
        SDMSVTWeekSelectPop pop = new SDMSVTWeekSelectPop(screen, days, saved::set);
        pop.findViewById(R.id.id_tuesday_layout).performClick();
        pop.findViewById(R.id.id_picker_cancel).performClick();
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0}, days);
        pop = new SDMSVTWeekSelectPop(screen, days, saved::set);
        pop.findViewById(R.id.id_tuesday_layout).performClick();
        pop.findViewById(R.id.id_picker_save).performClick();
        assertArrayEquals(new int[]{1, 1, 0, 0, 0, 0, 0}, saved.get());
    }

    private static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.visibleTexts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.visibleTexts(rows));
    }
}
