/*
 * Shows a charge-point session for the selected vehicle: last update time, cost, energy and
 * elapsed duration, with dashes wherever a value is missing. The values come from snapshots that
 * loadChargeData takes from SDMAppDataUtil. Pull-to-refresh calls validateVin, and
 * ChargeSessionCallback then reloads the snapshots and redraws. The stop button first opens a
 * confirmation dialog; stopCharge sends the session id, and StopChargeCallback handles the reply.
 * The vehicle status button sends one or two status requests whose callbacks share a
 * request-status model and open the vehicle status screen once the needed results are in.
 */
package com.talrevia.mymazda.activities.map;
import lib.statusbar.StatusBarUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.Date;


/**
 * cp charge status activity
 *
 */
public class SDMCPChargeStatusActivity extends SDMBaseActivity {

    // Controls
    SwipeRefreshLayout refreshLayout;
    private TextView updateDateText;
    private TextView vehicleNameText;
    private SDMImageTextImageView priceText;
    private SDMImageTextImageView chargeText;
    private SDMImageTextImageView durationText;
    private Button vehicleStatusButton;
    private Button stopChargeButton;

    /**
     * Snapshots from SDMAppDataUtil. loadChargeData reloads them after each refresh.
     */
    private SDMUserVehicleItem selectedVehicle;
    private SDMCPChargeSession chargeSession;

    private void openVehicleStatus() {
        // check EV
        boolean isEvVehicle = selectedVehicle != null && selectedVehicle.isEVVehicle();
        // support feature
        ServiceEnum featureEnum = ServiceEnum.SERVICES_VEHICLE_STATUS;
        // An EV vehicle is checked against the EV status service id; a null selected vehicle
        // counts as non-EV.
        if (isEvVehicle) {
            featureEnum = ServiceEnum.SERVICES_EV_VEHICLE_STATUS;
        }
        // Returns before any progress or request is shown if the feature's service is unavailable.
        if (!isServiceAvailable(featureEnum.serviceId())) return;
        // remote
        showProgress();
        // One model is shared by both callbacks, so each can see whether the other has finished.
        SDMVehicleStatusRequestStatusModel requestStatusModel = new SDMVehicleStatusRequestStatusModel();
        // For a non-EV vehicle only this request is sent, and its callback opens the screen on
        // success; for an EV vehicle both requests run and each callback waits on the other.
        new SDMRemoteViewModel(this).fetchVehicleStatus(new VehicleStatusCallback(this, isEvVehicle, requestStatusModel));
        if (isEvVehicle) {
            new SDMRemoteViewModel(this).fetchEvStatus(new EvStatusCallback(this, requestStatusModel));
        }
    }

    /**
     * setListeners
     */
    private void bindClickListeners() {
        refreshLayout.setOnRefreshListener(this::refreshData);
        bindClick(vehicleStatusButton, view -> openVehicleStatus());
        // Stop only opens a confirmation dialog here; StopChargeConfirmListener receives the
        // activity to act on the user's choice.
        bindClick(stopChargeButton, view -> showDialog(R.string.app_map_cp_charging_status_btn_stop_charge,
                R.string.app_map_cp_dg_ctn_stop_charge,
                R.string.app_map_cp_dg_btn_stop_charge,
                R.string.app_cancel,
                new StopChargeConfirmListener(this)));
    }

    /**
     * Package-private so ChargeSessionCallback can refresh the snapshots; it must run before
     * updateChargeInfo for new data to appear.
     */
    final void loadChargeData() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        chargeSession = SDMAppDataUtil.getInstance().getCpChargeSession();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_map_cp_charging_status_til_charge_status));
        setLeftClickListener(this::finish);
    }

    /**
     * showDefaultValues
     */
    private void showDefaultValues() {
        // update date
        String stampFormat = getString(R.string.app_vehicle_status_lab_last_updated_time);
        // The last-updated label shows a dash in place of the time.
        String stampDate = AppUtils.formatString(stampFormat, "-");
        updateDateText.setText(stampDate);
        // vehicle
        if (selectedVehicle != null) {
            vehicleNameText.setText(selectedVehicle.getModelName());
            adjustTextSize(vehicleNameText);
        }
        // All three values are reset to dashes in the same 16sp grey style, so a stale value
        // disappears if a refreshed session lacks that field.
        priceText.setRightTitleStyle("-", AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
        chargeText.setRightTitleStyle("- kWh", AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
        durationText.setRightTitleStyle("-", AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
    }

    private void initViews() {
        setupToolbar();
        refreshLayout = findViewById(R.id.id_refresh_layout);
        updateDateText = findViewById(R.id.id_update_date_text);
        vehicleNameText = findViewById(R.id.id_vehicle_name_text);
        priceText = findViewById(R.id.id_cp_price_text);
        chargeText = findViewById(R.id.id_cp_charge_text);
        durationText = findViewById(R.id.id_cp_duration_text);
        vehicleStatusButton = findViewById(R.id.id_cp_vehicle_status_btn);
        stopChargeButton = findViewById(R.id.id_cp_stop_charge_btn);
        // setListeners
        bindClickListeners();
        // default
        updateChargeInfo();
    }

    /**
     * refreshData
     */
    private void refreshData() {
        // The refresh goes through validateVin with ChargeSessionCallback, which stops the spinner
        // and redraws.
        SDMPoiSearchViewModel poiSearchViewModel = new SDMPoiSearchViewModel(this);
        poiSearchViewModel.validateVin(new ChargeSessionCallback(this));
    }

    /**
     * stopCharge
     */
    final void stopCharge() {
        // Does nothing without a session, since the stop request needs its id; progress is shown
        // only when a request will actually be sent.
        if (chargeSession == null) return;
        showProgress();
        SDMPoiSearchViewModel poiSearchViewModel = new SDMPoiSearchViewModel(this);
        poiSearchViewModel.stopChargeSession(chargeSession.getId(), new StopChargeCallback(this));
    }

    /**
     * updateChargeInfo
     */
    final void updateChargeInfo() {
        // Defaults are drawn first, and then each field the session has overwrites its dash; a
        // null session leaves every dash in place.
        showDefaultValues();
        if (chargeSession != null) {
            // update date
            if (!TextUtils.isEmpty(chargeSession.getLast_updated())) {
                // The ISO last_updated string is parsed and reformatted into the same last-updated
                // label.
                String stampDate = DateFormatUtils.formatVehicleStatusRefreshDate(DateFormatUtils.parseIsoDate(chargeSession.getLast_updated()));
                String stampFormat = getString(R.string.app_vehicle_status_lab_last_updated_time);
                String stampValue = AppUtils.formatString(stampFormat, stampDate);
                updateDateText.setText(stampValue);
            }
            // price
            if (!TextUtils.isEmpty(chargeSession.getTotal_cost())) {
                String priceValue = "$" + VehicleHelper.formatTwoDecimalString(chargeSession.getTotal_cost());
                priceText.setRightTitleStyle(priceValue, AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
            }
            // charge
            if (!TextUtils.isEmpty(chargeSession.getKwh())) {
                String chargeValue = VehicleHelper.formatTwoDecimalString(chargeSession.getKwh()) + " kWh";
                chargeText.setRightTitleStyle(chargeValue, AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
            }
            // duration, from the start date time
            if (chargeSession.getStart_datetime() != null) {
                // Duration runs from the session start to now, not to last_updated; under one
                // minute, or a start time in the future, leaves the dash.
                int mins = computeElapsedMinutes(chargeSession.getStart_datetime());
                if (mins > 0) {
                    // duration
                    String timeRepresentation = formatDuration(mins);
                    durationText.setRightTitleStyle(timeRepresentation, AppUtils.spToPx(this, 16.0f), getColor(R.color.color9b9b9b));
                }
            }
        }
    }

    /**
     * Minutes elapsed since the given start date time.
     */
    private int computeElapsedMinutes(String startDate) {
        Date mStartDate = DateFormatUtils.parseIsoDate(startDate);
        Date currentDate = new Date();
        // Whole minutes by truncation: a difference of 150,000 ms is 150 seconds, which gives 2
        // minutes.
        long diff = currentDate.getTime() - mStartDate.getTime();
        long seconds = diff / 1000;
        return (int) (seconds / 60);
    }

    /**
     * Formats minutes as hours and minutes.
     */
    private String formatDuration(int mins) {
        // For example, 135 minutes gives 2 hours and 15 minutes, passed as strings to the unit
        // format.
        int hours = mins / 60;
        int minutes = mins % 60;
        String timeFormat = getString(R.string.app_vehicle_status_ev_lab_charge_time_unit);
        return AppUtils.formatString(timeFormat, hours + "", minutes + "");
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_cp_charge_status);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Snapshots are loaded before initViews because initViews ends with updateChargeInfo,
        // which reads them.
        loadChargeData();
        // initial
        initViews();
    }
}
