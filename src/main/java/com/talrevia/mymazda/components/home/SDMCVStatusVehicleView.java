/*
 * Draws the selected vehicle's status: door, hood, trunk, unlock and hazard-lamp overlays on a car
 * image, plus four tire-pressure readouts. At construction it inflates the layout, caches the
 * selected vehicle from SDMAppDataUtil, and in bindViews picks the standard or the two-door car
 * layout and shows or hides the tire columns; nothing here revisits these choices later. Callers
 * then pass TPMS, door and hazard lamp data to updateVehicleStatus to set the overlays and tire
 * text, and call resetVehicleViews to hide every overlay and put each tire back to its dash state.
 * formatTirePressure and formatPressureText turn a pressure into sized text, using the unit from
 * VehicleHelper and the decimal separator from InputValidator.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.VehicleHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDoor;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleHazardLamp;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTPMSInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

/**
 * Vehicle Status & Tire Pressure View
 */
public class SDMCVStatusVehicleView extends FrameLayout {

    private final Context context;

    /**
     * Cached once in the constructor and used for the layout choice and for
     * shouldShowTirePressure. updateVehicleStatus reads the selection again for handle position
     * and bonnet support, so the two can differ if the selection changes.
     */
    private SDMUserVehicleItem selectedVehicle;
    private RelativeLayout vehicleLayout;
    private ImageView carFlImage;
    private ImageView carRlImage;
    private ImageView carFrImage;
    private ImageView carRrImage;
    private ImageView carDoorUnlockImage;
    private ImageView carLightImage;
    private ImageView carHoodImage;
    private ImageView carTrunkImage;

    private RelativeLayout twoDoorLayout;
    private ImageView twoDoorFlImage;
    private ImageView twoDoorFrImage;
    private ImageView twoDoorDoorUnlockImage;
    private ImageView twoDoorLightImage;
    private ImageView twoDoorHoodImage;
    private ImageView twoDoorTrunkImage;

    private ImageView frontLeftTireImage;
    private ImageView frontRightTireImage;
    private ImageView rearLeftTireImage;
    private ImageView rearRightTireImage;
    private TextView frontLeftTireText;
    private TextView frontRightTireText;
    private TextView rearLeftTireText;
    private TextView rearRightTireText;
    private TextView frontLeftTireLabel;
    private TextView frontRightTireLabel;
    private TextView rearLeftTireLabel;
    private TextView rearRightTireLabel;
    private LinearLayout leftTireLayout;
    private LinearLayout rightTireLayout;

    /**
     * Chooses which TPMS pressure getter formatTirePressure reads.
     */
    enum TirePosition {
        FRONT_LEFT,
        FRONT_RIGHT,
        REAR_LEFT,
        REAR_RIGHT
    }

    public SDMCVStatusVehicleView(Context context) {
        this(context, null);
    }

    public SDMCVStatusVehicleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The vehicle must be loaded before bindViews, because bindViews uses selectedVehicle to
     * choose the car layout and whether the tire columns show.
     */
    private SDMCVStatusVehicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(
                R.layout.ui_cv_status_vehicle_view, this, true
        );

        loadSelectedVehicle();
        bindViews();
    }

    /**
     * Load currently selected vehicle
     */
    private void loadSelectedVehicle() {
        // May be null. The code below treats null as a standard (not two-door) vehicle that shows
        // tire pressure, unless the market is MJO.
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    /**
     * Bind all views
     */
    private void bindViews() {
        vehicleLayout = findViewById(R.id.id_vehicle_layout);
        carFlImage = findViewById(R.id.id_car_fl_image);
        carRlImage = findViewById(R.id.id_car_rl_image);
        carFrImage = findViewById(R.id.id_car_fr_image);
        carRrImage = findViewById(R.id.id_car_rr_image);
        carDoorUnlockImage = findViewById(R.id.id_car_door_unlock_image);
        carLightImage = findViewById(R.id.id_car_light_image);
        carHoodImage = findViewById(R.id.id_car_hood_image);
        carTrunkImage = findViewById(R.id.id_car_trunk_image);

        twoDoorLayout = findViewById(R.id.id_2door2seat_vehicle_layout);
        twoDoorFlImage = findViewById(R.id.id_2door2seat_car_fl_image);
        twoDoorFrImage = findViewById(R.id.id_2door2seat_car_fr_image);
        twoDoorDoorUnlockImage = findViewById(R.id.id_2door2seat_car_door_unlock_image);
        twoDoorLightImage = findViewById(R.id.id_2door2seat_car_light_image);
        twoDoorHoodImage = findViewById(R.id.id_2door2seat_car_hood_image);
        twoDoorTrunkImage = findViewById(R.id.id_2door2seat_car_trunk_image);

        frontLeftTireImage = findViewById(R.id.id_front_left_tire_image);
        frontRightTireImage = findViewById(R.id.id_front_right_tire_image);
        rearLeftTireImage = findViewById(R.id.id_rear_left_tire_image);
        rearRightTireImage = findViewById(R.id.id_rear_right_tire_image);
        frontLeftTireText = findViewById(R.id.id_front_left_tire_text);
        frontRightTireText = findViewById(R.id.id_front_right_tire_text);
        rearLeftTireText = findViewById(R.id.id_rear_left_tire_text);
        rearRightTireText = findViewById(R.id.id_rear_right_tire_text);
        frontLeftTireLabel = findViewById(R.id.id_front_left_tire_label);
        frontRightTireLabel = findViewById(R.id.id_front_right_tire_label);
        rearLeftTireLabel = findViewById(R.id.id_rear_left_tire_label);
        rearRightTireLabel = findViewById(R.id.id_rear_right_tire_label);
        leftTireLayout = findViewById(R.id.id_left_tire_layout);
        rightTireLayout = findViewById(R.id.id_right_tire_layout);

        // Show correct vehicle layout
        if (selectedVehicle != null && selectedVehicle.support2door2seat()) {
            vehicleLayout.setVisibility(GONE);
            twoDoorLayout.setVisibility(VISIBLE);
        } else {
            vehicleLayout.setVisibility(VISIBLE);
            twoDoorLayout.setVisibility(GONE);
        }

        // Control TPMS layout visibility
        if (shouldShowTirePressure()) {
            // Both tire columns are shown or hidden together.
            leftTireLayout.setVisibility(VISIBLE);
            rightTireLayout.setVisibility(VISIBLE);
        } else {
            leftTireLayout.setVisibility(GONE);
            rightTireLayout.setVisibility(GONE);
        }
    }

    /**
     * Check if tire pressure should be shown
     */
    private boolean shouldShowTirePressure() {
        // Tire pressure is hidden in the MJO market and for vehicles where isGen65 is true, and a
        // null vehicle counts as showing. For example, a non-MJO market with no vehicle gives
        // true, and a non-MJO market with a Gen65 vehicle gives false.
        return !FeatureFlags.isMarketMJO() && (selectedVehicle == null || !selectedVehicle.isGen65());
    }

    /**
     * Reset all views to default state
     */
    public void resetVehicleViews() {
        // Hide all vehicle status images
        carDoorUnlockImage.setVisibility(GONE);
        // Both image sets are cleared whichever layout is visible, so a reset works for either
        // layout chosen at construction.
        carHoodImage.setVisibility(GONE);
        carTrunkImage.setVisibility(GONE);
        carLightImage.setVisibility(GONE);
        carFlImage.setVisibility(GONE);
        carFrImage.setVisibility(GONE);
        carRrImage.setVisibility(GONE);
        carRlImage.setVisibility(GONE);

        // Hide all 2-door vehicle status images
        twoDoorDoorUnlockImage.setVisibility(GONE);
        twoDoorHoodImage.setVisibility(GONE);
        twoDoorTrunkImage.setVisibility(GONE);
        twoDoorLightImage.setVisibility(GONE);
        twoDoorFlImage.setVisibility(GONE);
        twoDoorFrImage.setVisibility(GONE);

        // Reset all tire pressure views
        frontLeftTireText.setText("-");
        // The same state as the fallback branch in updateVehicleStatus: a dash in 24sp white text,
        // the normal tire icon and a grey label. Tires are reset even when their columns are
        // hidden.
        frontLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        frontLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
        frontLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
        frontLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));

        frontRightTireText.setText("-");
        frontRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        frontRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
        frontRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
        frontRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));

        rearLeftTireText.setText("-");
        rearLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        rearLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
        rearLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
        rearLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));

        rearRightTireText.setText("-");
        rearRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        rearRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
        rearRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
        rearRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
    }

    /**
     * Update vehicle status from TPMS, door and hazard lamp data
     */
    public void updateVehicleStatus(SDMVehicleTPMSInfo tpmsInfo,
                                    SDMVehicleDoor doorInfo,
                                    SDMVehicleHazardLamp hazardLampInfo) {
        // Read TPMS (Tire Pressure Monitoring System) warnings
        int fl = 0, fr = 0, rl = 0, rr = 0;
        // With null TPMS info every warning stays 0, which the display step reads as "show
        // pressure"; formatTirePressure then gets no data and returns a dash.
        if (tpmsInfo != null) {
            fl = tpmsInfo.getFLTyrePressWarn();
            fr = tpmsInfo.getFRTyrePressWarn();
            rl = tpmsInfo.getRLTyrePressWarn();
            rr = tpmsInfo.getRRTyrePressWarn();
        }

        // Read door information
        int doorPsngr = 0, doorDriver = 0, doorRr = 0, doorRl = 0, trunkLighted = 0, bonnet = 0;
        boolean hasDoorUnLock = false;
        // With null door info every door value stays 0 and the unlock flag stays false, so every
        // door overlay is hidden.
        if (doorInfo != null) {
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            Integer vehicleDriverSide = vehicleItem != null
                    ? vehicleItem.getHandlePosition()
                    : null;

            // Driver and passenger door status are swapped depending on the handle position
            if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMA()) {
                // In MJO and MA the driver and passenger readings are used as read only when the
                // handle position is 2; any other value, null included, swaps them. Example:
                // handle position 1 in MA makes doorDriver take getDrStatPsngr.
                if (vehicleDriverSide != null && vehicleDriverSide == 2) {
                    doorPsngr = doorInfo.getDrStatPsngr();
                    doorDriver = doorInfo.getDrStatDrv();
                } else {
                    doorDriver = doorInfo.getDrStatPsngr();
                    doorPsngr = doorInfo.getDrStatDrv();
                }
            } else {
                // Other markets use the opposite rule: the readings are swapped only when the
                // handle position is exactly 1, and null or any other value keeps them as read.
                // Example: handle position 2 outside MJO and MA causes no swap.
                if (vehicleDriverSide == null || vehicleDriverSide != 1) {
                    doorPsngr = doorInfo.getDrStatPsngr();
                    doorDriver = doorInfo.getDrStatDrv();
                } else {
                    doorDriver = doorInfo.getDrStatPsngr();
                    doorPsngr = doorInfo.getDrStatDrv();
                }
            }
            // The rear doors, trunk, hood and unlock flag are never swapped.
            doorRr = doorInfo.getDrStatRr();
            doorRl = doorInfo.getDrStatRl();
            trunkLighted = doorInfo.getDrStatTrnkLg();
            bonnet = doorInfo.getDrStatHood();
            hasDoorUnLock = doorInfo.hasDoorUnLock();
        }

        // Read hazard lamp status
        int hazardShow = 0;
        if (hazardLampInfo != null) {
            hazardShow = hazardLampInfo.getHazardSw();
        }

        // Update vehicle display based on layout
        if (vehicleLayout.getVisibility() == VISIBLE) {
            // Standard vehicle handling
            carDoorUnlockImage.setVisibility(hasDoorUnLock ? VISIBLE : GONE);

            // The hood overlay needs a bonnet value of 1 and a currently selected vehicle that
            // reports bonnet support; with no vehicle it stays hidden even when the value is 1.
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (bonnet == 1 && vehicleItem != null && vehicleItem.supportBonnet()) {
                carHoodImage.setVisibility(VISIBLE);
            } else {
                carHoodImage.setVisibility(GONE);
            }

            // Each overlay shows only for the value 1, and any other value hides it. doorDriver
            // drives the FL image and doorPsngr the FR image.
            carTrunkImage.setVisibility(trunkLighted == 1 ? VISIBLE : GONE);
            carLightImage.setVisibility(hazardShow == 1 ? VISIBLE : GONE);
            carFlImage.setVisibility(doorDriver == 1 ? VISIBLE : GONE);
            carFrImage.setVisibility(doorPsngr == 1 ? VISIBLE : GONE);
            carRrImage.setVisibility(doorRr == 1 ? VISIBLE : GONE);
            carRlImage.setVisibility(doorRl == 1 ? VISIBLE : GONE);

        } else if (twoDoorLayout.getVisibility() == VISIBLE) {
            // 2-door vehicle handling
            twoDoorDoorUnlockImage.setVisibility(hasDoorUnLock ? VISIBLE : GONE);

            // Same rules as the standard layout, but there are no rear door images, so doorRr and
            // doorRl are not used.
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (bonnet == 1 && vehicleItem != null && vehicleItem.supportBonnet()) {
                twoDoorHoodImage.setVisibility(VISIBLE);
            } else {
                twoDoorHoodImage.setVisibility(GONE);
            }

            twoDoorTrunkImage.setVisibility(trunkLighted == 1 ? VISIBLE : GONE);
            twoDoorLightImage.setVisibility(hazardShow == 1 ? VISIBLE : GONE);
            twoDoorFlImage.setVisibility(doorDriver == 1 ? VISIBLE : GONE);
            twoDoorFrImage.setVisibility(doorPsngr == 1 ? VISIBLE : GONE);
        }

        // Update tire pressure display
        if (shouldShowTirePressure()) {
            // Front Left
            if (fl == 0) {
                // A warning of 0 shows the measured pressure. A warning of 1 shows the upper-cased
                // warning string at 12sp in colorff002b with the warning icon, and any other value
                // falls back to the dash state. Each of the four tires below follows the same
                // three-way rule.
                frontLeftTireText.setText(formatTirePressure(tpmsInfo, TirePosition.FRONT_LEFT));
                // Sets the base size; for a real pressure, the spans from formatPressureText
                // override it for the number and the unit.
                frontLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                frontLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                frontLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                frontLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            } else if (fl == 1) {
                frontLeftTireText.setText(context.getString(R.string.app_health_report_lab_oil_low).toUpperCase());
                frontLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                frontLeftTireText.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
                frontLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire_waring));
                frontLeftTireLabel.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
            } else {
                frontLeftTireText.setText("-");
                frontLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                frontLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                frontLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                frontLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            }

            // Front Right
            if (fr == 0) {
                // Front right uses the fr warning value and the FRONT_RIGHT pressure.
                frontRightTireText.setText(formatTirePressure(tpmsInfo, TirePosition.FRONT_RIGHT));
                frontRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                frontRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                frontRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                frontRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            } else if (fr == 1) {
                frontRightTireText.setText(context.getString(R.string.app_health_report_lab_oil_low).toUpperCase());
                frontRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                frontRightTireText.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
                frontRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire_waring));
                frontRightTireLabel.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
            } else {
                frontRightTireText.setText("-");
                frontRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                frontRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                frontRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                frontRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            }

            // Rear Left
            if (rl == 0) {
                // Rear left uses the rl warning value and the REAR_LEFT pressure.
                rearLeftTireText.setText(formatTirePressure(tpmsInfo, TirePosition.REAR_LEFT));
                rearLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                rearLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                rearLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                rearLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            } else if (rl == 1) {
                rearLeftTireText.setText(context.getString(R.string.app_health_report_lab_oil_low).toUpperCase());
                rearLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rearLeftTireText.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
                rearLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire_waring));
                rearLeftTireLabel.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
            } else {
                rearLeftTireText.setText("-");
                rearLeftTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                rearLeftTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                rearLeftTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                rearLeftTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            }

            // Rear Right
            if (rr == 0) {
                // Rear right uses the rr warning value and the REAR_RIGHT pressure.
                rearRightTireText.setText(formatTirePressure(tpmsInfo, TirePosition.REAR_RIGHT));
                rearRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                rearRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                rearRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                rearRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            } else if (rr == 1) {
                rearRightTireText.setText(context.getString(R.string.app_health_report_lab_oil_low).toUpperCase());
                rearRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rearRightTireText.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
                rearRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire_waring));
                rearRightTireLabel.setTextColor(context.getResources().getColor(R.color.colorff002b, null));
            } else {
                rearRightTireText.setText("-");
                rearRightTireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                rearRightTireText.setTextColor(context.getResources().getColor(android.R.color.white, null));
                rearRightTireImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_status_vehicle_tire));
                rearRightTireLabel.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            }
        }
    }

    /**
     * Format tire pressure from TPMS data
     */
    private SpannableString formatTirePressure(SDMVehicleTPMSInfo tpmsInfo, TirePosition position) {
        // Stays null when the TPMS info is null or the getter returns null, and either case gives
        // a dash.
        Double pressure = null;
        if (tpmsInfo != null) {
            if (position == TirePosition.FRONT_RIGHT) {
                pressure = tpmsInfo.getFRTirePressure();
            } else if (position == TirePosition.FRONT_LEFT) {
                pressure = tpmsInfo.getFLTirePressure();
            } else if (position == TirePosition.REAR_LEFT) {
                pressure = tpmsInfo.getRLTirePressure();
            } else if (position == TirePosition.REAR_RIGHT) {
                pressure = tpmsInfo.getRRTirePressure();
            }
        }

        if (pressure != null) {
            return formatPressureText(pressure);
        } else {
            return new SpannableString("-");
        }
    }

    /**
     * Format pressure text with unit
     */
    private SpannableString formatPressureText(Double pressure) {
        // The upper-cased unit is both the text suffix and the length used to place the span
        // boundaries.
        String unit = VehicleHelper.getPressureUnit().toUpperCase();
        String value = VehicleHelper.formatPressure(pressure, unit) + unit;
        // Every "." in the combined text is replaced with the separator from InputValidator.
        value = value.replace(".", InputValidator.getDecimalSeparator());
        SpannableString spannableString = new SpannableString(value);
        // The number part, everything before the unit suffix, is drawn at 24 dip and the unit at
        // 12 dip. Example: if formatPressure returns "2.5" and the unit is "PSI", the text
        // "2.5PSI" becomes "2,5PSI" with a "," separator, so with length 6 the spans cover 0 to 3
        // at 24 and 3 to 6 at 12.
        spannableString.setSpan(
                new AbsoluteSizeSpan(24, true),
                0,
                spannableString.length() - unit.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new AbsoluteSizeSpan(12, true),
                spannableString.length() - unit.length(),
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The returned text carries its own sizes, which override the TextView's set size for each
        // part.
        return spannableString;
    }
}
