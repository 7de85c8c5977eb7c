/*
 * Shows the stored alert setting: an on/off switch and a list of alert times, loaded from the
 * shared SVT model in SDMAppDataUtil. Tapping a time, or turning the switch on while no time
 * exists, opens SDMSVTSettingActivity with request code 135. Its result adds, edits or deletes a
 * time in serviceModel, and the list is redrawn. Any such change or switch toggle sets modified,
 * which makes back ask before discarding, and a successful save through SaveSettingCallback clears
 * it. The tracking button dials the cached call number, or first fetches it through
 * CallNumberCallback.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PairActionCallback;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMServiceTimeAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMSVTServicesActivity extends SDMBaseActivity implements SDMServiceTimeAdapter.TimeClickListener {
    private SwitchCompat alertSwitch;
    private RecyclerView serviceTimeList;
    private Button trackingButton;
    private Button saveButton;
    private SDMServiceTimeAdapter timeAdapter;
    /**
     * Holds the alert times shown in the list and sent by saveSettings.
     */
    private SDMSVTServiceModel serviceModel;
    /**
     * The list item last tapped in onTimeClick; edit results are written into it and delete
     * results remove it.
     */
    private SDMSVTServiceTimeModel selectedTime;

    /**
     * Set by any handled alert-time result or switch toggle and cleared after a successful save;
     * onBackPressed asks before leaving while it is true. It is package-private so
     * SaveSettingCallback can reset it.
     */
    boolean modified = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_svt_services);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        loadServiceModel();
        initViews();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Clears the shared SVT model only when the screen is left. A pause for the setting screen
        // keeps it, because the result handler reloads serviceModel from it.
        if (isFinishing()) {
            SDMAppDataUtil.getInstance().setSvtServiceModel(null);
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Only results from the setting screen (request 135) that carry data are handled. Leaving
        // that screen by its back arrow sets no result, so the list and modified stay unchanged.
        if (requestCode == 135 && resultCode == RESULT_OK && data != null) {
            SDMSVTServiceTimeModel svtTimeModel = (SDMSVTServiceTimeModel)data.getSerializableExtra("svtTime");
            // actionType: 1 = added, 2 = edited, 3 = deleted
            int actionType = data.getIntExtra("actionType", 0);

            // Add: appends the returned time, creating the list when there is none. Example: with
            // no times the switch is off, and after the add the reloaded list has size 1, so the
            // switch is turned on without firing checkedListener.
            if (actionType == 1) {
                if (svtTimeModel != null) {
                    List<SDMSVTServiceTimeModel> settingTimeArray;
                    if (serviceModel.getSettingTime() != null) {
                        settingTimeArray = serviceModel.getSettingTime();
                    } else {
                        settingTimeArray = new ArrayList<>();
                    }
                    settingTimeArray.add(svtTimeModel);
                    serviceModel.setSettingTime(settingTimeArray);
                }
                serviceModel = SDMAppDataUtil.getInstance().getSvtServiceModel();
                if (serviceModel.getSettingTime() != null && serviceModel.getSettingTime().size() == 1) {
                    setSwitchCheckedSilently(true);
                }
            } else if (actionType == 2) {
                if (svtTimeModel != null) {
                    // Edit: the day and time from the returned object are written onto
                    // selectedTime, the tapped item in the list.
                    selectedTime.setDayOfTheWeek(svtTimeModel.getDayOfTheWeek());
                    selectedTime.setTime(svtTimeModel.getTime());
                    serviceModel = SDMAppDataUtil.getInstance().getSvtServiceModel();
                }
            } else if (actionType == 3) {
                // Delete: removes the tapped item. When no times remain, the switch is turned off
                // silently, since checkedListener only accepts it on while at least one time
                // exists.
                if (serviceModel.getSettingTime() != null) {
                    serviceModel.getSettingTime().remove(selectedTime);
                }
                serviceModel = SDMAppDataUtil.getInstance().getSvtServiceModel();
                if (serviceModel.getSettingTime() == null || serviceModel.getSettingTime().size() == 0) {
                    setSwitchCheckedSilently(false);
                }
            }

            // Any handled result marks the screen modified, and the adapter is given the list
            // again so it redraws.
            modified = true;
            if (timeAdapter != null) {
                timeAdapter.setItems(serviceModel.getSettingTime(), true);
            }
        }
    }

    @Override
    public void onTimeClick(SDMSVTServiceTimeModel model) {
        selectedTime = model;
        Intent intent = new Intent(this, SDMSVTSettingActivity.class);
        // Passing svtTime opens the setting screen in edit mode; fromSVT selects the SVT texts
        // rather than the curfew ones.
        intent.putExtra("svtTime", model);
        intent.putExtra("fromSVT", true);
        startActivityForResult(intent, 135);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a dialog asks first. Only its second button (app_yes) finishes; the
        // first keeps the screen open.
        if (modified) {
            showDialog(R.string.app_svt_service_dg_til_discard_setting, R.string.app_svt_service_dg_ctn_discard_setting,
                    R.string.app_no, R.string.app_yes, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {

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

    private void loadServiceModel() {
        serviceModel = SDMAppDataUtil.getInstance().getSvtServiceModel();
    }

    private void initViews() {
        setupToolbar();

        alertSwitch = findViewById(R.id.id_svt_alert_switch);
        serviceTimeList = findViewById(R.id.id_svt_list_view);
        trackingButton = findViewById(R.id.id_request_vehicle_tracking_btn);
        saveButton = findViewById(R.id.id_svt_save_btn);

        // A missing setting counts as off. The value is set before bindClickListeners attaches the
        // listener, so it does not mark the screen modified.
        boolean isSwitchChecked = serviceModel.getSetting() != null && serviceModel.getSetting().getNotifyFlag() == 1;
        alertSwitch.setChecked(isSwitchChecked);

        serviceTimeList.setLayoutManager(new LinearLayoutManager(this));
        timeAdapter = new SDMServiceTimeAdapter(this);
        serviceTimeList.setAdapter(timeAdapter);
        timeAdapter.setItems(serviceModel.getSettingTime(), true);
        timeAdapter.setOnTimeClickListener(this);

        bindClickListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_optional_services_lab_svt));
        setLeftClickListener((TitleLeftClickListener) this::onBackPressed);
    }

    private void bindClickListeners() {
        alertSwitch.setOnCheckedChangeListener(checkedListener);

        bindClick(trackingButton, v -> {
            // Uses the number cached by an earlier CallNumberCallback; only an empty cache
            // triggers a fetch.
            String number = SDMAppDataUtil.getInstance().getSvtCallNumber();
            if (!TextUtils.isEmpty(number)) {
                dialCallNumber(number);
            } else {
                fetchCallNumber();
            }
        });

        bindClick(saveButton, v -> saveSettings());
    }

    private void fetchCallNumber() {
        showProgress();

        final SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchSvtMobileNumber(new CallNumberCallback(this));
    }

    /**
     * Package-private so SaveSettingCallback can call it. Falls back to a generic car label when
     * the selected vehicle has no model name, and formats that name into the dialog text.
     */
    final void showSettingRequestDialog() {
        SDMUserVehicleItem car = SDMAppDataUtil.getInstance().getSelectedVehicle();
        String carName = TextUtils.isEmpty(car.getModelName()) ? getString(R.string.app_map_lab_car_position) : car.getModelName();

        showDialog(R.string.app_svt_service_dg_til_setting_request, R.mipmap.ic_request_sent, R.string.app_home_dg_stil_remote_request, 0,
                AppUtils.formatString(getString(R.string.app_svt_service_dg_ctn_setting_request), carName), R.string.app_ok, 0, null);
    }

    private void saveSettings() {
        showProgress();

        final SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        // Sends the current time list with the switch state; modified is cleared only when
        // SaveSettingCallback reports success.
        viewModel.updateSvtSchedule(serviceModel.getSettingTime(), alertSwitch.isChecked(), new SaveSettingCallback(this));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still places the call.
     */
    void dialCallNumber(String phoneNumber) {
        //starts calling intent.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    /**
     * Detaches checkedListener while setting the state, so code-driven changes neither mark the
     * screen modified nor reopen the setting screen, then reattaches it.
     */
    private void setSwitchCheckedSilently(boolean checked) {
        alertSwitch.setOnCheckedChangeListener(null);
        alertSwitch.setChecked(checked);
        alertSwitch.setOnCheckedChangeListener(checkedListener);
    }

    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A toggle counts as a change only when at least one alert time exists.
            if (serviceModel != null && serviceModel.getSettingTime() != null && serviceModel.getSettingTime().size() > 0) {
                modified = true;
            } else {
                // No alert time yet: revert the toggle and open the time setting screen first.
                setSwitchCheckedSilently(!isChecked);

                Intent intent = new Intent(SDMSVTServicesActivity.this, SDMSVTSettingActivity.class);
                // With no svtTime extra the setting screen opens in add mode and returns
                // actionType 1.
                intent.putExtra("fromSVT", true);
                startActivityForResult(intent, 135);
            }
        }
    };
}
