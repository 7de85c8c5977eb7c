/*
 * Shows a rotating one-line header of vehicle facts: the model name plus fuel or battery status of
 * the vehicle that was selected when the view was built. updateMarquee rebuilds one child view per
 * text item and makes the first one visible. When there are two or more items, it starts a Timer
 * whose background task posts a message every 3000 ms. The Handler then hides the current child
 * and shows the next one with out and in animations, wrapping back to the first. currentIndex is
 * the state that the rebuild and the handler share, and clearMarquee empties the items and stops
 * the ticks.
 */
package com.talrevia.mymazda.components.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRemoteInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleResidualFuel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMPlusBChargeInfo;

import java.util.Timer;
import java.util.TimerTask;

public class SDHomeMarqueeView extends FrameLayout {

    private Context context;
    private RelativeLayout marqueeRoot;
    /**
     * Read once in the constructor from the app data singleton; updateMarquee uses this copy and
     * never fetches the selected vehicle again, so it can be null and each use checks it.
     */
    private SDMUserVehicleItem vehicle;
    private Timer marqueeTimer;
    private TimerTask marqueeTimerTask;
    /**
     * Index of the child now shown; every rebuild resets it to 0 and the handler advances it.
     */
    private int currentIndex;

    public SDHomeMarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public SDHomeMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDHomeMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_cv_home_marquee, this);
        vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

        marqueeRoot = findViewById(R.id.id_marquee_root_view);
    }

    /**
     * Each call inflates a fresh item layout with no parent, so the caller must add the returned
     * view to marqueeRoot itself.
     */
    private View createItemView(String text) {
        View view = View.inflate(context, R.layout.ui_cv_home_marquee_item, null);
        TextView marqueeText = view.findViewById(R.id.id_home_header_text);
        marqueeText.setText(text);
        return view;
    }

    /**
     * Built when the view is constructed, so with the no-argument Handler constructor its messages
     * run on that thread's Looper; the timer's background thread reaches the views only through
     * these messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler marqueeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // Both conditions hold when a next child exists: with three children, index 0
                    // reveals child 1, then index 1 reveals child 2.
                    if (currentIndex < marqueeRoot.getChildCount()
                            && currentIndex + 1 < marqueeRoot.getChildCount()) {
                        marqueeRoot.getChildAt(currentIndex).setVisibility(View.GONE);
                        marqueeRoot.getChildAt(currentIndex + 1).setVisibility(View.VISIBLE);

                        marqueeRoot.getChildAt(currentIndex).startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                        marqueeRoot.getChildAt(currentIndex + 1).startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                        currentIndex++;
                    } else if (currentIndex < marqueeRoot.getChildCount()
                            && currentIndex + 1 >= marqueeRoot.getChildCount()) {
                        // Here the current child is the last one, so the rotation wraps: with
                        // three children, child 2 hides, child 0 shows and currentIndex becomes 0.
                        // If currentIndex is not below the child count, neither branch runs and
                        // the tick is ignored.
                        marqueeRoot.getChildAt(currentIndex).setVisibility(View.GONE);
                        marqueeRoot.getChildAt(0).setVisibility(View.VISIBLE);

                        marqueeRoot.getChildAt(currentIndex).startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                        marqueeRoot.getChildAt(0).startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));

                        currentIndex = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Always creates a new Timer, because a cancelled Timer cannot be scheduled again; callers
     * stop any previous one first, as updateMarquee does.
     */
    private void startTimer() {
        marqueeTimer = new Timer();
        marqueeTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only sends what=0 to the handler
                // instead of touching views.
                Message message = new Message();
                message.what = 0;
                marqueeHandler.sendMessage(message);
            }
        };
        // The first tick comes after 3000 ms, then one every 3000 ms.
        marqueeTimer.schedule(marqueeTimerTask, 3000, 3000);
    }

    /**
     * Cancelling the Timer ends its thread and pending tasks; both fields are nulled so repeated
     * calls do nothing.
     */
    private void stopTimer() {
        if (marqueeTimer != null) {
            marqueeTimer.cancel();
            marqueeTimer = null;
        }
        if (marqueeTimerTask != null) {
            marqueeTimerTask.cancel();
            marqueeTimerTask = null;
        }
    }

    public void clearMarquee() {
        if (marqueeRoot != null) {
            marqueeRoot.removeAllViews();
        }
        stopTimer();
    }

    /**
     * When bindConductor is false, no stored status data is read and every value keeps its dash
     * placeholder. Exceptions are caught and printed, which leaves whatever items were added
     * before the failure.
     */
    public void updateMarquee(boolean bindConductor) {
        try {
            marqueeRoot.removeAllViews();

            // The model name item is skipped only when this flag is true and the vehicle is not an
            // EV.
            boolean isUsbModel = vehicle != null
                    && vehicle.isManualVehicle()
                    && (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI());

            boolean isEvModel = vehicle != null && vehicle.isEVVehicle();

            //Show model name
            if (!isUsbModel || isEvModel) {
                if (vehicle != null && !TextUtils.isEmpty(vehicle.getModelName())) {
                    marqueeRoot.addView(createItemView(vehicle.getModelName().toUpperCase()));
                }
            }

            // Placeholders shown when status data is absent: a dash with a percent sign, or a dash
            // followed by the distance unit.
            String displayFuelPercent = "- %";
            String driveDistance = "- " + VehicleHelper.getDistanceUnit();
            String chargeDistance = "- " + VehicleHelper.getDistanceUnit();
            String batteryPercent = "- %";
            if (bindConductor) {
                if (vehicle != null && vehicle.isEVVehicle()) {
                    SDMEVStatusResponse evStatusInfo =
                            SDMAppDataUtil.getInstance().getEvStatusInfo();
                    if (evStatusInfo != null) {
                        SDMEVStatusModel status = evStatusInfo.getEvStatus();
                        if (status != null && status.getChargeInfo() != null) {
                            SDMPlusBChargeInfo chargeInfo = status.getChargeInfo();
                            driveDistance = chargeInfo.getFormattedDrivingRange();
                            chargeDistance = chargeInfo.getFormattedBatteryDrivingRange();
                            // The battery percent is replaced only when getSmaphSOC returns
                            // non-null; for a value of 80 the item reads the label followed by "80
                            // %".
                            if (chargeInfo.getSmaphSOC() != null) {
                                batteryPercent = chargeInfo.getSmaphSOC() + " %";
                            }
                        }
                    }
                } else {
                    SDMVehicleStatusResponse vehicleStatusInfo =
                            SDMAppDataUtil.getInstance().getVehicleStatusInfo();
                    if (vehicleStatusInfo != null) {
                        SDMVehicleRemoteInfo remoteInfo = vehicleStatusInfo.getRemoteInfo();
                        if (remoteInfo != null && remoteInfo.getResidualFuel() != null) {
                            SDMVehicleResidualFuel fuel = remoteInfo.getResidualFuel();
                            // Fuel percent and range come from the residual fuel record; both stay
                            // as placeholders if the remote info or its fuel record is missing.
                            displayFuelPercent = fuel.getFuelSegementDActl() + " %";
                            driveDistance = fuel.getFormatRemDrvDist();
                        }
                    }
                }
            }

            // An EV gets up to four items counting the model name, and any other vehicle gets up
            // to three.
            if (vehicle != null && vehicle.isEVVehicle()) {
                // EV marquee text
                marqueeRoot.addView(createItemView(context
                        .getString(R.string.app_vehicle_status_ev_lab_battery_life)
                        .toUpperCase() + " " + batteryPercent));

                marqueeRoot.addView(createItemView(context
                        .getString(R.string.app_home_cv_status_lab_driving_range)
                        .toUpperCase() + " " + driveDistance));

                if (vehicle != null && vehicle.isSupportRex()) {
                    marqueeRoot.addView(createItemView(context
                            .getString(R.string.app_vehicle_status_ev_lab_battery_range)
                            .toUpperCase() + " " + chargeDistance));
                }
            } else {
                // ICE marquee text
                marqueeRoot.addView(createItemView(context
                        .getString(R.string.app_home_cv_lab_remaining_fuel)
                        .toUpperCase() + " " + displayFuelPercent));

                if (vehicle != null && vehicle.isSupportDrivingRange()) {
                    marqueeRoot.addView(createItemView(context
                            .getString(R.string.app_home_cv_status_lab_driving_range)
                            .toUpperCase() + " " + driveDistance));
                }
            }
            if (vehicle != null) {
                // displayFuelPercent is set only on the non-EV path, so for an EV the "- %"
                // placeholder is what gets sent.
                ConductorUtils.sendFuelLevel(displayFuelPercent, vehicle.getVin());
            }
            // Stopping before restarting keeps a single Timer running; currentIndex is reset
            // because the children were just rebuilt.
            stopTimer();

            currentIndex = 0;
            if (marqueeRoot.getChildCount() > 0) {
                marqueeRoot.getChildAt(currentIndex).setVisibility(View.VISIBLE);
                // A single item stays fixed, because the rotation needs at least two children.
                if (marqueeRoot.getChildCount() > 1) {
                    startTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
