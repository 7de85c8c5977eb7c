/*
 * Lets the user edit a vehicle's driver alerts, each with an on/off switch: a speed limit, curfew
 * times and restricted areas. The vehicle comes from the launching intent, and the alert data
 * comes from a model shared through SDMAppDataUtil, which is read before the views are built.
 * Turning on an alert that has no data sets the switch back and opens the speed picker or an
 * editor screen instead. Editors report back through onActivityResultHook under request code 136
 * for curfews or 137 for areas. Every edit sets hasChanges, the save button sends the whole model,
 * and back asks before discarding unsaved edits.
 */
package com.talrevia.mymazda.activities.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AppUtils;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMServiceRestrictedAreaAdapter;
import com.talrevia.mymazda.adapters.SDMServiceTimeAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceAreaModel;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;
import com.talrevia.mymazda.models.services.SDMGeofenceSettingModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives taps on curfew rows and restricted-area rows from the two list adapters.
 */
public class SDMDriverAlertsActivity extends SDMBaseActivity implements SDMServiceTimeAdapter.TimeClickListener,
        SDMServiceRestrictedAreaAdapter.AreaClickListener {

    private SwitchCompat speedSwitch, curfewSwitch, restrictedAreaSwitch;
    private RelativeLayout speedSettingLayout;
    private TextView speedText;
    private RecyclerView curfewListView, restrictedAreaListView;
    private Button saveButton;
    private SDMServiceTimeAdapter curfewAdapter;
    private SDMServiceRestrictedAreaAdapter restrictedAreaAdapter;

    private SDMUserVehicleItem vehicle;
    private SDMGeofenceServiceModel serviceModel;
    private SDMGeofenceSettingModel settingModel;
    /**
     * Holds the curfew row last tapped; an edit or deletion returned under request code 136 acts
     * on this object.
     */
    private SDMSVTServiceTimeModel selectedCurfew;
    /**
     * Holds the area row last tapped; an edit or deletion returned under request code 137 acts on
     * this object.
     */
    private SDMGeofenceAreaModel selectedArea;
    /**
     * Switch toggles, speed picks and editor results set this to true, and only
     * RemoteRequestCallback resets it, after a successful save. It is package-visible for that
     * callback, and onBackPressed reads it.
     */
    boolean hasChanges = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_driver_alert_services);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must run before initViews, because building the views reads serviceModel and
        // settingModel.
        loadAlertData();
        initViews();
    }

    private void loadAlertData() {
        // The vehicle is forwarded to the area editor and to the save request, and its model name
        // fills the request-sent dialog.
        vehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("vehicle");
        loadGeofenceSetting();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_optional_services_lab_driver_alerts));
        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();
        speedSwitch = findViewById(R.id.id_speed_limit_switch);
        curfewSwitch = findViewById(R.id.id_curfew_switch);
        restrictedAreaSwitch = findViewById(R.id.id_restricted_area_switch);
        speedSettingLayout = findViewById(R.id.id_speed_setting_layout);
        speedText = findViewById(R.id.id_speed_text);
        speedText.setText(serviceModel.getFormatGeofenceSpeed());

        curfewListView = findViewById(R.id.id_curfew_list_view);
        curfewListView.setLayoutManager(new LinearLayoutManager(this));
        curfewListView.setNestedScrollingEnabled(false);
        curfewAdapter = new SDMServiceTimeAdapter(this);
        curfewListView.setAdapter(curfewAdapter);
        curfewAdapter.setItems(serviceModel.getCurfew(), false);
        curfewAdapter.setOnTimeClickListener(this);

        restrictedAreaListView = findViewById(R.id.id_restricted_area_list_view);
        restrictedAreaListView.setLayoutManager(new LinearLayoutManager(this));
        restrictedAreaListView.setNestedScrollingEnabled(false);
        restrictedAreaAdapter = new SDMServiceRestrictedAreaAdapter(this);
        restrictedAreaListView.setAdapter(restrictedAreaAdapter);
        restrictedAreaAdapter.setAreas(serviceModel.getArea());
        restrictedAreaAdapter.setOnAreaClickListener(this);

        saveButton = findViewById(R.id.id_driver_alert_save_btn);
        // Listeners are bound before the switches are set, and each update method detaches and
        // reattaches its listener, so setting the initial state does not run the toggle logic.
        bindClickListeners();
        // Only a flag of exactly 1 counts as on, and each update writes its flag back as 1 or 0; a
        // stored flag of 2, for example, is shown as off and saved as 0.
        updateSpeedSwitch(settingModel.getSpeedFlag() == 1);
        updateCurfewSwitch(settingModel.getCurfewFlag() == 1);
        updateAreaSwitch(settingModel.getAreaFlag() == 1);
    }

    /**
     * Reads the shared model afresh on each call, keeping the current one when the shared model has
     * been cleared. When the model has no setting, a default one is
     * created and attached, so flag updates always have a settingModel to write to.
     */
    private void loadGeofenceSetting() {
        SDMGeofenceServiceModel sharedModel = SDMAppDataUtil.getInstance().getGeofenceServiceModel();
        if (sharedModel != null) {
            serviceModel = sharedModel;
        }
        if (serviceModel != null && serviceModel.getSetting() != null) {
            settingModel = serviceModel.getSetting();
        } else {
            settingModel = new SDMGeofenceSettingModel();
            serviceModel.setSetting(settingModel);
        }
    }

    /**
     * Detaches areaListener while setting the checked state, so the programmatic change does not
     * re-enter it, then mirrors the state into the setting's area flag as 1 or 0.
     */
    private void updateAreaSwitch(boolean isChecked) {
        restrictedAreaSwitch.setOnCheckedChangeListener(null);
        restrictedAreaSwitch.setChecked(isChecked);
        restrictedAreaSwitch.setOnCheckedChangeListener(areaListener);
        settingModel.setAreaFlag(isChecked ? 1 : 0);
        serviceModel.setSetting(settingModel);
    }

    /**
     * Uses the same detach, set, reattach and flag-write steps as updateAreaSwitch, for the curfew
     * switch and flag.
     */
    private void updateCurfewSwitch(boolean isChecked) {
        curfewSwitch.setOnCheckedChangeListener(null);
        curfewSwitch.setChecked(isChecked);
        curfewSwitch.setOnCheckedChangeListener(curfewListener);
        settingModel.setCurfewFlag(isChecked ? 1 : 0);
        serviceModel.setSetting(settingModel);
    }

    /**
     * Uses the same steps for the speed switch and the speed flag.
     */
    private void updateSpeedSwitch(boolean isChecked) {
        speedSwitch.setOnCheckedChangeListener(null);
        speedSwitch.setChecked(isChecked);
        speedSwitch.setOnCheckedChangeListener(speedListener);
        settingModel.setSpeedFlag(isChecked ? 1 : 0);
        serviceModel.setSetting(settingModel);
    }

    private void bindClickListeners() {
        bindClick(speedSettingLayout, v -> {
            showSpeedLimitDialog();
        });
        speedSwitch.setOnCheckedChangeListener(speedListener);
        curfewSwitch.setOnCheckedChangeListener(curfewListener);
        restrictedAreaSwitch.setOnCheckedChangeListener(areaListener);
        bindClick(saveButton, v -> {
            sendRemoteRequest();
        });
    }

    /**
     * The speed alert can be toggled only once a speed exists. Without one, the switch is set
     * back, so tapping it on with no speed leaves it off, and the picker opens instead.
     */
    private final CompoundButton.OnCheckedChangeListener speedListener = (buttonView, isChecked) -> {
        if (serviceModel.getSpeedValue() != null) {
            updateSpeedSwitch(isChecked);
            hasChanges = true;
        } else {
            updateSpeedSwitch(!isChecked);
            showSpeedLimitDialog();
        }
    };

    /**
     * With no curfew entries, the switch is set back and the curfew editor opens without an
     * existing time; the first entry it returns turns the switch on in onActivityResultHook.
     */
    private final CompoundButton.OnCheckedChangeListener curfewListener = (buttonView, isChecked) -> {
        if (serviceModel.getCurfew() != null && serviceModel.getCurfew().size() > 0) {
            updateCurfewSwitch(isChecked);
            hasChanges = true;
        } else {
            updateCurfewSwitch(!isChecked);
            Intent intent = new Intent(this, SDMSVTSettingActivity.class);
            intent.putExtra("fromSVT", false);
            startActivityForResult(intent, 136);
        }
    };

    /**
     * With no areas, the switch is set back and the area editor opens for this vehicle; the first
     * area it returns turns the switch on.
     */
    private final CompoundButton.OnCheckedChangeListener areaListener = (buttonView, isChecked) -> {
        if (serviceModel.getArea() != null && serviceModel.getArea().size() > 0) {
            updateAreaSwitch(isChecked);
            hasChanges = true;
        } else {
            updateAreaSwitch(!isChecked);
            Intent intent = new Intent(this, SDMDriverAlertAreaSettingActivity.class);
            intent.putExtra("vehicle", vehicle);
            startActivityForResult(intent, 137);
        }
    };

    /**
     * The picker starts at the current speed. It sets hasChanges even when it returns an empty
     * string; a non-empty value is parsed as an integer and stored in the km or mile field,
     * depending on the app's unit setting.
     */
    private void showSpeedLimitDialog() {
        PickerDialogs.showGeofenceSpeedPicker(this, serviceModel.getSpeedValue(), speed -> {
            hasChanges = true;
            if (!TextUtils.isEmpty(speed)) {
                // This is checked before the speed is stored, so choosing a speed when none was
                // set also turns the switch on; later changes leave the switch as it is.
                if (serviceModel.getSpeedValue() == null) {
                    updateSpeedSwitch(true);
                }
                if (VehicleHelper.isKilometerUnit()) {
                    serviceModel.setSpeedKm(Integer.parseInt(speed));
                } else {
                    serviceModel.setSpeedMile(Integer.parseInt(speed));
                }
                speedText.setText(serviceModel.getFormatGeofenceSpeed());
            }
        });
    }

    @Override
    public void onTimeClick(SDMSVTServiceTimeModel time) {
        selectedCurfew = time;
        Intent intent = new Intent(this, SDMSVTSettingActivity.class);
        intent.putExtra("svtTime", time);
        intent.putExtra("fromSVT", false);
        startActivityForResult(intent, 136);
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 136 && data != null) {
                SDMSVTServiceTimeModel time = (SDMSVTServiceTimeModel) data.getSerializableExtra("svtTime");
                int actionType = data.getIntExtra("actionType", 0);
                if (actionType == 1) {
                    if (time != null) {
                        List<SDMSVTServiceTimeModel> details = serviceModel.getCurfew();
                        if (details == null) {
                            details = new ArrayList<>();
                        }
                        details.add(time);
                        serviceModel.setCurfew(details);
                    }
                    // Re-reads the shared model, which replaces serviceModel when the shared one
                    // is set, and re-links settingModel.
                    loadGeofenceSetting();
                    // A size of exactly 1 means the list was empty before this addition, so only
                    // the first entry turns the switch on.
                    if (serviceModel.getCurfew() != null && serviceModel.getCurfew().size() == 1) {
                        updateCurfewSwitch(true);
                    }
                } else if (actionType == 2) {
                    if (time != null) {
                        // Copies the returned day and time into the tapped row instead of
                        // replacing that row in the list.
                        selectedCurfew.setDayOfTheWeek(time.getDayOfTheWeek());
                        selectedCurfew.setTime(time.getTime());
                        loadGeofenceSetting();
                    }
                } else if (actionType == 3) {
                    if (serviceModel.getCurfew() != null) {
                        // List.remove matches by equals against the tapped row.
                        serviceModel.getCurfew().remove(selectedCurfew);
                    }
                    loadGeofenceSetting();
                    // Removing the last entry turns the curfew switch off.
                    if (serviceModel.getCurfew() == null || serviceModel.getCurfew().size() == 0) {
                        updateCurfewSwitch(false);
                    }
                }
                // This is set for any curfew result that has data, including an actionType other
                // than 1, 2 or 3.
                hasChanges = true;
                if (curfewAdapter != null) {
                    // The adapter is given the current list so that added, edited or removed rows
                    // show.
                    curfewAdapter.setItems(serviceModel.getCurfew(), false);
                }
            } else if (requestCode == 137 && data != null) {
                // Areas come back under the editArea extra and follow the same three action types
                // as curfews.
                SDMGeofenceAreaModel area = (SDMGeofenceAreaModel) data.getSerializableExtra("editArea");
                int actionType = data.getIntExtra("actionType", 0);
                if (actionType == 1) {
                    List<SDMGeofenceAreaModel> details = serviceModel.getArea();
                    if (details == null) {
                        details = new ArrayList<>();
                    }
                    details.add(area);
                    serviceModel.setArea(details);
                    loadGeofenceSetting();
                    if (serviceModel.getArea() != null && serviceModel.getArea().size() == 1) {
                        updateAreaSwitch(true);
                    }
                } else if (actionType == 2) {
                    if (area != null) {
                        // Copies the name, the coordinates and both the mile and km size ranges
                        // into the tapped area.
                        selectedArea.setName(area.getName());
                        selectedArea.setLatitude(area.getLatitude());
                        selectedArea.setLongitude(area.getLongitude());
                        selectedArea.setSizeMinMile(area.getSizeMinMile());
                        selectedArea.setSizeMaxMile(area.getSizeMaxMile());
                        selectedArea.setSizeMinKm(area.getSizeMinKm());
                        selectedArea.setSizeMaxKm(area.getSizeMaxKm());
                        loadGeofenceSetting();
                    }
                } else if (actionType == 3) {
                    if (serviceModel.getArea() != null) {
                        serviceModel.getArea().remove(selectedArea);
                    }
                    loadGeofenceSetting();
                    // Removing the last area turns the restricted-area switch off.
                    if (serviceModel.getArea() == null || serviceModel.getArea().size() == 0) {
                        updateAreaSwitch(false);
                    }
                }
                hasChanges = true;
                if (restrictedAreaAdapter != null) {
                    restrictedAreaAdapter.setAreas(serviceModel.getArea());
                }
            }
        }
    }

    /**
     * Shows progress and sends the whole service model for this vehicle, with its flags, speed,
     * curfews and areas; RemoteRequestCallback handles success.
     */
    private void sendRemoteRequest() {
        showProgress();
        new SDMRemoteViewModel(this).updateGeofenceService(serviceModel, vehicle, new RemoteRequestCallback(this));
    }

    /**
     * This is package-visible so that RemoteRequestCallback can call it. The message names the
     * vehicle's model, or a fallback label when the model name is empty.
     */
    final void showRequestSentDialog() {
        showDialog(
                R.string.app_driver_alert_dg_til_setting_request,
                R.mipmap.ic_request_sent,
                R.string.app_home_dg_stil_remote_request,
                0,
                AppUtils.formatString(getString(R.string.app_driver_alert_dg_ctn_setting_request),
                        TextUtils.isEmpty(vehicle.getModelName()) ? getString(R.string.app_map_lab_car_position) : vehicle.getModelName()),
                R.string.app_ok,
                0,
                null
        );
    }

    @Override
    public void onAreaClick(SDMGeofenceAreaModel area) {
        selectedArea = area;
        Intent intent = new Intent(this, SDMDriverAlertAreaSettingActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("vehicle", vehicle);
        startActivityForResult(intent, 137);
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        SDMAppDataUtil.getInstance().setGeofenceServiceModel(null);
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showDialog(
                    R.string.app_svt_service_dg_til_discard_setting,
                    R.string.app_svt_service_dg_ctn_discard_setting,
                    R.string.app_no,
                    R.string.app_yes,
                    new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            // do nothing
                        }

                        @Override
                        public void onSecondAction() {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }
}
