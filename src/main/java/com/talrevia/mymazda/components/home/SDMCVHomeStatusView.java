/*
 * Shows a home-screen status card with the selected vehicle's driving range, fuel level and
 * odometer, and opens the vehicle status screen on a tap or an upward swipe. The constructor
 * inflates the layout and captures the selected vehicle once, which decides whether the
 * driving-range row shows. It then binds the touch listener. updateVehicleStatus resets the fields
 * to placeholders and fills them from the cached status response in SDMAppDataUtil.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.VehicleHelper;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDriveInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRemoteInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleResidualFuel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

public class SDMCVHomeStatusView extends FrameLayout {
    private final Context context;
    private int touchState;
    private float touchDownY;
    /**
     * Captured once in the constructor and not read again by updateVehicleStatus, so a later
     * vehicle change does not alter the driving-range row.
     */
    private SDMUserVehicleItem selectedVehicle;

    private LinearLayout rootView;
    private LinearLayout drivingRangeLayout;
    private TextView drivingRangeText;
    private TextView fuelText;
    private TextView odometerText;

    public SDMCVHomeStatusView(Context context) {
        this(context, null);
    }

    public SDMCVHomeStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMCVHomeStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_cv_home_status_view, this);
        // Must run before initViews, which reads selectedVehicle to show or hide the driving-range
        // row; in the other order that row would always be hidden.
        loadSelectedVehicle();
        initViews();
    }

    private void launchVehicleStatus() {
        Intent intent = new Intent();
        intent.setClass(context, SDMVehicleStatusActivity.class);
        context.startActivity(intent);
    }

    private void bindListeners() {
        // Uses the same tap-versus-drag logic as the service card. A move more than 25 pixels
        // upward opens the status screen at once and marks the gesture, so ACTION_UP does not open
        // it again. A downward drag only marks it. A release with no drag past the threshold
        // counts as a tap.
        rootView.setOnTouchListener((view, motionEvent) -> {
            LogUtil.debug("onTouch", "MotionEvent = " + motionEvent);
            final int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    this.touchState = 0;
                    this.touchDownY = motionEvent.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float moveY = motionEvent.getY();
                    if ((moveY - this.touchDownY < 0)
                            && Math.abs(moveY - this.touchDownY) > 25
                            && this.touchState == 0) {
                        this.touchState = 2;
                        // swiping up also opens the status screen
                        launchVehicleStatus();
                    } else if ((moveY - this.touchDownY > 0)
                            && Math.abs(moveY - this.touchDownY) > 25
                            && this.touchState == 0) {
                        this.touchState = 2;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (this.touchState != 0) {
                        break;
                    }
                    launchVehicleStatus();
                }
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL: {
                    break;
                }
            }
            return true;
        });
    }

    private void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void resetTexts() {
        drivingRangeText.setText("- " + VehicleHelper.getDistanceUnit());
        fuelText.setText("-%");
        odometerText.setText("- " + VehicleHelper.getDistanceUnit());
    }

    private void initViews() {
        rootView = findViewById(R.id.id_status_root_view);
        drivingRangeLayout = findViewById(R.id.id_driving_range_layout);
        drivingRangeText = findViewById(R.id.id_driving_range_text);
        fuelText = findViewById(R.id.id_status_fuel_text);
        odometerText = findViewById(R.id.id_status_odometer_text);

        if ((selectedVehicle != null)
                && selectedVehicle.isSupportDrivingRange()) {
            drivingRangeLayout.setVisibility(VISIBLE);
        } else {
            drivingRangeLayout.setVisibility(GONE);
        }

        bindListeners();
    }

    /**
     * Placeholders are written first, so they stay when the response is missing or the vehicle is
     * in power-saving mode, both of which return early. Only the first remote info entry is used.
     * Fuel and driving range come from its residual-fuel part and the odometer from its
     * drive-information part, each written only when that part is present.
     */
    public void updateVehicleStatus() {
        String numberUnit;

        resetTexts();

        SDMVehicleStatusResponse vehicleStatusInfo = SDMAppDataUtil.getInstance().getVehicleStatusInfo();

        if (vehicleStatusInfo == null
                || ((vehicleStatusInfo.getAlertInfo() != null) && vehicleStatusInfo.getAlertInfo().isPowerSavingMode())) {
            return;
        }

        if (vehicleStatusInfo.getRemoteInfos() != null && !vehicleStatusInfo.getRemoteInfos().isEmpty()) {
            SDMVehicleRemoteInfo remoteInfo = null;
            List<SDMVehicleRemoteInfo> remoteInfos = vehicleStatusInfo.getRemoteInfos();

            if (remoteInfos.get(0) != null) {
                remoteInfo = remoteInfos.get(0);
            }

            if (remoteInfo != null && remoteInfo.getResidualFuel() != null) {
                SDMVehicleResidualFuel residualFuel = remoteInfo.getResidualFuel();
                // The fuel segment value gets a percent sign appended, so 42 becomes 42%.
                numberUnit = residualFuel.getFuelSegementDActl() + "%";
                drivingRangeText.setText(residualFuel.getFormatRemDrvDist());
                fuelText.setText(numberUnit);
            }

            if (remoteInfo != null && remoteInfo.getDriveInformation() != null) {

                SDMVehicleDriveInfo driveInformation = remoteInfo.getDriveInformation();
                numberUnit = driveInformation.getFormatOdoDispValue();
                odometerText.setText(numberUnit);
            }
        }
    }
}
