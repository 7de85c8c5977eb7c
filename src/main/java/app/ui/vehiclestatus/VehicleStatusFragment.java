/*
 * Shows a vehicle's driving range, fuel level, odometer, door, trunk, hood and hazard-lamp state,
 * plus a vehicle illustration, from the inherited selectedVehicle and vehicleStatusInfo.
 * onViewCreated binds the views, shows or hides the range and fuel rows for the vehicle type,
 * subscribes the power-saving notice, and renders once. Each render first resets every reading to
 * a dash placeholder and then overwrites the ones the status data supplies, so absent data leaves
 * dashes behind. refreshAll lets the host refresh the inherited status and then render again.
 * Views must be bound before any render, because the render methods read the view fields directly.
 */
package app.ui.vehiclestatus;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.components.home.SDMCVStatusVehicleView;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleAlertInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDoor;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDriveInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleHazardLamp;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRemoteInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleResidualFuel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTPMSInfo;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class VehicleStatusFragment extends VehicleStatusBaseFragment {

    /* ####################    Components   #################### */

    /* ##########  Layouts   ########## */
    private LinearLayout drivingRangeLayout;
    /**
     * Hidden together with the driving-range row for EV vehicles; shown for every other vehicle,
     * including when selectedVehicle is null.
     */
    private LinearLayout fuelLayout;
    private LinearLayout powerSavingLayout;


    /* ##########  TextViews   ########## */
    private TextView drivingRangeText;
    private TextView fuelText;
    private TextView odometerText;

    /* ##########  CV   ########## */
    private SDMCVStatusVehicleView vehicleStatusView;


    /* ##########  ImageTextImageView   ########## */
    private SDMImageTextImageView doorStatusView;
    private SDMImageTextImageView trunkStatusView;
    private SDMImageTextImageView hoodStatusView;
    private SDMImageTextImageView hazardStatusView;


    /**
     * Must run before either render method, since those dereference every field assigned here.
     */
    private void bindViews(View view) {
        drivingRangeLayout = view.findViewById(R.id.id_driving_range_layout);
        fuelLayout = view.findViewById(R.id.id_fuel_layout);
        drivingRangeText = view.findViewById(R.id.id_driving_range_text);
        fuelText = view.findViewById(R.id.id_status_fuel_text);
        odometerText = view.findViewById(R.id.id_status_odometer_text);
        vehicleStatusView = view.findViewById(R.id.id_vehicle_status_view);
        powerSavingLayout = view.findViewById(R.id.id_power_saving_mode_layout);
        doorStatusView = view.findViewById(R.id.id_door_status_view);
        trunkStatusView = view.findViewById(R.id.id_trunk_status_view);
        hoodStatusView = view.findViewById(R.id.id_hood_status_view);
        hazardStatusView = view.findViewById(R.id.id_hazard_status_view);

        // EV vehicles hide both range and fuel. Otherwise fuel is always shown, and range is shown
        // only when the vehicle reports driving-range support, so a null selectedVehicle shows
        // fuel without range.
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            drivingRangeLayout.setVisibility(View.GONE);
            fuelLayout.setVisibility(View.GONE);
        } else {
            if (selectedVehicle != null && selectedVehicle.isSupportDrivingRange()) {
                drivingRangeLayout.setVisibility(View.VISIBLE);
            } else {
                drivingRangeLayout.setVisibility(View.GONE);
            }
            fuelLayout.setVisibility(View.VISIBLE);
        }
        loadStatusData();

    }

    /**
     * Wires the power-saving notice so a tap opens the same dialog that updateVehicleStatusUI
     * shows when power-saving mode arrives as a notification.
     */
    private void loadStatusData() {
        // Taps on the power saving notice are throttled to one per second
        RxView.clicks(powerSavingLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    showDialogByIds(R.string.app_vehicle_status_dg_til_power_saving_mode, R.string.app_vehicle_status_dg_ctn_power_saving_mode, R.string.app_ok, 0, null);
                });
    }

    /**
     * Differs from updateVehicleStatusUI only in the case of its last letter. It puts every
     * reading back to its placeholder: a dash with the distance unit, "-%" for fuel, a 30sp dash
     * in color9b9b9b for each status row, and a reset illustration.
     */
    private void updateVehicleStatusUi() {
        // The activity is needed for spToPx and getColor, so without one nothing is reset.
        if (getActivity() != null) {
            powerSavingLayout.setVisibility(View.GONE);

            drivingRangeText.setText("- " + VehicleHelper.getDistanceUnit());
            fuelText.setText("-%");
            odometerText.setText("- " + VehicleHelper.getDistanceUnit());

            doorStatusView.setRightTitleStyle("- ", AppUtils.spToPx(getActivity(), 30), getActivity().getColor(R.color.color9b9b9b));
            trunkStatusView.setRightTitleStyle("- ", AppUtils.spToPx(getActivity(), 30), getActivity().getColor(R.color.color9b9b9b));
            hoodStatusView.setRightTitleStyle("- ", AppUtils.spToPx(getActivity(), 30), getActivity().getColor(R.color.color9b9b9b));
            hazardStatusView.setRightTitleStyle("- ", AppUtils.spToPx(getActivity(), 30), getActivity().getColor(R.color.color9b9b9b));

            vehicleStatusView.resetVehicleViews();
        }
    }

    /**
     * Renders the current vehicleStatusInfo; isNotification decides only whether the power-saving
     * dialog pops up.
     */
    private void updateVehicleStatusUI(boolean isNotification) {
        // A finishing activity is skipped as well as a missing one, so no dialog or view update
        // targets a screen being torn down.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                SDMVehicleDoor vehicleDoor = null;
                SDMVehicleHazardLamp vehicleHazardLamp = null;
                SDMVehicleResidualFuel vehicleResidualFuel = null;
                SDMVehicleDriveInfo vehicleDriveInfo = null;
                SDMVehicleTPMSInfo vehicleTPMSInfo = null;

                // Reset comes first so that any reading missing from this status update shows a
                // placeholder rather than a value left over from an earlier update.
                updateVehicleStatusUi();

                // With no status info the screen stays fully reset.
                if (vehicleStatusInfo != null) {
                    SDMVehicleRemoteInfo vehicleRemoteInfo = vehicleStatusInfo.getRemoteInfo();
                    SDMVehicleAlertInfo vehicleAlertInfo = vehicleStatusInfo.getAlertInfo();

                    // In power-saving mode only the notice is shown. All readings keep their
                    // placeholders, and the illustration is not updated because
                    // updateVehicleStatus is reached only in the else branch.
                    if (vehicleAlertInfo != null && vehicleAlertInfo.isPowerSavingMode()) {
                        if (isNotification) {
                            showDialogByIds(R.string.app_vehicle_status_dg_til_power_saving_mode, R.string.app_vehicle_status_dg_ctn_power_saving_mode, R.string.app_ok, 0, null);
                        }
                        powerSavingLayout.setVisibility(View.VISIBLE);
                    } else {
                        powerSavingLayout.setVisibility(View.GONE);
                        if (vehicleRemoteInfo != null) {
                            if (vehicleRemoteInfo.getResidualFuel() != null) {
                                vehicleResidualFuel = vehicleRemoteInfo.getResidualFuel();
                                // E.g. a fuel segment value of 40 displays as "40%"; range and
                                // odometer use the preformatted strings from the model.
                                String fuelDisplay = vehicleResidualFuel.getFuelSegementDActl() + "%";
                                drivingRangeText.setText(vehicleResidualFuel.getFormatRemDrvDist());
                                fuelText.setText(fuelDisplay);
                            }

                            if (vehicleRemoteInfo.getDriveInformation() != null) {
                                vehicleDriveInfo = vehicleRemoteInfo.getDriveInformation();
                                odometerText.setText(vehicleDriveInfo.getFormatOdoDispValue());
                            }

                            if (vehicleRemoteInfo.getTPMSInformation() != null) {
                                // TPMS data is not shown as text; it is only handed to the
                                // illustration at the end.
                                vehicleTPMSInfo = vehicleRemoteInfo.getTPMSInformation();
                            }
                        }

                        // When alert info is present, each of door and hazard lamp is updated only
                        // if that part exists, so a missing door also leaves trunk and hood on
                        // their placeholders.
                        if (vehicleAlertInfo != null) {
                            /**
                             * Update Door Status UI
                             */
                            if (vehicleAlertInfo.getDoor() != null) {
                                vehicleDoor = vehicleAlertInfo.getDoor();
                                String firstStatus = "";
                                String secondStatus = "";

                                if (vehicleDoor.hasDoorOpen()) {
                                    firstStatus = getString(R.string.app_vehicle_status_lab_open);
                                } else {
                                    firstStatus = getString(R.string.app_vehicle_status_lab_closed);
                                }

                                if (vehicleDoor.hasDoorUnLock()) {
                                    secondStatus = getString(R.string.app_vehicle_status_lab_unlocked);
                                } else {
                                    secondStatus = getString(R.string.app_vehicle_status_lab_locked);
                                }

                                String statusContent = firstStatus + " / " + secondStatus;
                                SpannableString statusText = new SpannableString(statusContent);
                                int start = 0;
                                int end = 0;
                                // Door open and unlocked both being true colors the whole "open /
                                // unlocked" text with colorff002b.
                                if (vehicleDoor.hasDoorOpen() && vehicleDoor.hasDoorUnLock()) {
                                    start = 0;
                                    end = statusText.length();
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.colorff002b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                } else if (vehicleDoor.hasDoorOpen()) {
                                    start = 0;
                                    // The +2 extends the span over " /", so with an open label
                                    // "Open" the span is 0 to 6: "Open /" gets colorff002b and "
                                    // Locked" gets color9b9b9b.
                                    end = start + getString(R.string.app_vehicle_status_lab_open).length() + 2;
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.colorff002b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                                    start = end;
                                    end = statusText.length();
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.color9b9b9b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                } else if (vehicleDoor.hasDoorUnLock()) {
                                    start = 0;
                                    // Here only the closed label is color9b9b9b and the rest, " /
                                    // " plus the unlocked label, gets colorff002b.
                                    end = start + getString(R.string.app_vehicle_status_lab_closed).length();
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.color9b9b9b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                                    start = end;
                                    end = statusText.length();
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.colorff002b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                } else {
                                    // Closed and locked: start is still 0, so the whole text gets
                                    // color9b9b9b.
                                    end = statusText.length();
                                    statusText.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.color9b9b9b)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                }

                                doorStatusView.setRightSpannableTitle(statusText, AppUtils.spToPx(getActivity(), 16));
                                /**
                                 * Update Trunk Status UI
                                 */
                                if (vehicleDoor.getDrStatTrnkLg() == 1) {
                                    // Only the value 1 means open; any other trunk value shows
                                    // closed.
                                    trunkStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_open), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.colorff002b));
                                } else {
                                    trunkStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_closed), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                                }

                                // Vehicles without bonnet support show a 24sp dash instead of a
                                // hood state.
                                if (selectedVehicle != null && selectedVehicle.supportBonnet()) {
                                    if (vehicleDoor.getDrStatHood() == 1) {
                                        hoodStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_open), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.colorff002b));
                                    } else {
                                        hoodStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_closed), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                                    }
                                } else {
                                    hoodStatusView.setRightTitleStyle("-  ", AppUtils.spToPx(getActivity(), 24), getActivity().getColor(R.color.color9b9b9b));
                                }

                            }

                            if (vehicleAlertInfo.getHazardLamp() != null) {
                                vehicleHazardLamp = vehicleAlertInfo.getHazardLamp();

                                // 0 shows off and 1 shows on; any other value shows a 24sp dash.
                                if (vehicleHazardLamp.getHazardSw() == 0) {
                                    hazardStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_off), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                                } else if (vehicleHazardLamp.getHazardSw() == 1) {
                                    hazardStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_on), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.colorff002b));
                                } else {
                                    hazardStatusView.setRightTitleStyle("-  ", AppUtils.spToPx(getActivity(), 24), getActivity().getColor(R.color.color9b9b9b));
                                }
                            }

                        } else {
                            // With no alert info the rows show closed, locked and off instead of
                            // dashes.
                            String doorContent = getString(R.string.app_vehicle_status_lab_closed) + " / " + getString(R.string.app_vehicle_status_lab_locked);
                            doorStatusView.setRightTitleStyle(doorContent, AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                            trunkStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_closed), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                            if (selectedVehicle != null && selectedVehicle.supportBonnet()) {
                                hoodStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_closed), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                            } else {
                                hoodStatusView.setRightTitleStyle("-  ", AppUtils.spToPx(getActivity(), 24), getActivity().getColor(R.color.color9b9b9b));
                            }

                            hazardStatusView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_off), AppUtils.spToPx(getActivity(), 16), getActivity().getColor(R.color.color9b9b9b));
                        }
                        // Each argument is null when its part was absent from the status data.
                        vehicleStatusView.updateVehicleStatus(vehicleTPMSInfo, vehicleDoor, vehicleHazardLamp);
                    }
                }
            } catch (Exception e) {
                // Any failure in rendering is only logged with a fixed message, leaving the views
                // as far as they had been updated.
                LogUtil.debug("SDMVehicleStatusGeneralFragment", "updateVehicleStatusUI Exception");
            }
        }
    }


    /* ####################    Methods   ####################*/
    public static VehicleStatusFragment newInstance() {
        // No arguments bundle is set; the fragment takes its data from the inherited state.
        return new VehicleStatusFragment();
    }

    /**
     * isNotification goes to the inherited updateStatus, while isLoading is what
     * updateVehicleStatusUI receives as its own isNotification flag and so decides whether the
     * power-saving dialog is shown.
     */
    public void refreshAll(boolean isNotification, boolean isLoading) {
        updateStatus(isNotification);
        updateVehicleStatusUI(isLoading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_status_general, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The first render passes false, so power-saving mode shows the notice row but no dialog
        // when the screen opens.
        updateVehicleStatusUI(false);
    }
}
