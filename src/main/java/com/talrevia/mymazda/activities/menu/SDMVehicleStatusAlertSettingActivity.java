/*
 * Shows and edits the push-alert switches for one vehicle in one of three panels, chosen by the
 * alertScene extra. onCreateActivity reads the extras and the stored settings. initWidgets then
 * picks the panel and binds its switches. refreshSwitchStates sets the switches from pushSetting,
 * and switchListener is attached afterwards. Enrollment and invitation scenes also load the
 * settings from the server. Each switch change copies every switch into pushSetting, stores it in
 * SDMAppDataUtil and calls updateVehiclePushSettings. Leaving through the toolbar arrow, the close
 * image or the back key goes through saveAndExit and leaveScreen, which may open vehicle selection
 * before finishing.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.network.ApiCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.constants.NotificationAlertSceneEnum;
import com.talrevia.mymazda.constants.NotificationAlertUIEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

/**
 * The Vehicle Status Notification Setting Screen
 *
 * Shows one of the following panels
 * 1. Vehicle Status
 * 2. Battery Care
 * 3. Enrollment
 */
public class SDMVehicleStatusAlertSettingActivity extends SDMBaseActivity {

    /**
     * Read from the "alertScene" extra. It decides the panel, the toolbar, whether settings are
     * fetched from the server, and what leaveScreen opens.
     */
    private NotificationAlertSceneEnum alertScene;
    /**
     * Read from the "thisVehicle" extra and may be null. A null vehicle hides the bonnet and
     * plug-off rows. The vehicle is passed on to the fetch and update calls.
     */
    private SDMUserVehicleItem vehicle;

    private View titleView;
    private View vehicleStatusPanel;
    private View batteryCarePanel;
    private View enrollmentPanel;

    private ImageView closeImage;  // for enrollment mode

    /**
     * The panel that is shown. Switches are looked up inside it, so an id shared by several panels
     * resolves to the view in this one.
     */
    private View currentPanel;

    /**
     * Selects which switch set is bound, refreshed and saved. The enrollment and invitation scenes
     * use the vehicle status set inside the enrollment panel.
     */
    private NotificationAlertUIEnum uiType;

    // from the "inProcessPage" extra; leaving the enrollment scene then reloads the vehicles
    private boolean inProcessPage;

    /*
     * for vehicle status
     */
    private SwitchCompat doorUnlockSwitch;
    private SwitchCompat doorOpenSwitch;
    private SwitchCompat lightSwitch;
    private SwitchCompat bonnetSwitch;
    private SwitchCompat powerSavingSwitch;
    private SwitchCompat plugOffSwitch;
    private SwitchCompat saveSettingSwitch;

    /**
     * Built only when uiType is vehicle status, so it is null in the battery care scene. It lets
     * the listener be detached and reattached in bulk.
     */
    private SwitchCompat[] vehicleStatusSwitches;

    /**
     * The visibility of these rows also decides whether savePushSetting writes the bonnet,
     * plug-off and power-saving values.
     */
    private LinearLayout bonnetLayout;
    private LinearLayout plugOffLayout;
    private LinearLayout powerSavingLayout;

    /*
     * for battery care
     */
    private SwitchCompat quickChargeSwitch;
    private SwitchCompat timerChargeSwitch;
    private SwitchCompat fullChargeSwitch;
    private SwitchCompat coolingRecommendedSwitch;
    private SwitchCompat temperatureSettingSwitch;
    private SwitchCompat goodBatterySwitch;

    /**
     * Built only when uiType is battery care. Otherwise it stays null, and the loops check for
     * that.
     */
    private SwitchCompat[] batteryCareSwitches;

    // number of switch changes; on exit the settings are sent again only after more than one
    private int changeCount = 0;

    // current push settings, also replaced by the server response
    SDMVehicleStatusPushSettingResponse pushSetting;

    /**
     * Init on Create
     * @param savedInstanceState saved State
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_vehicle_status_alert_setting);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Must run before initWidgets, because choosing the panel and setting the switches read
        // alertScene, vehicle and pushSetting.
        getIntents();

        initWidgets();
    }

    /**
     * Reads the intent extras and the stored push settings
     */
    private void getIntents() {
        alertScene = (NotificationAlertSceneEnum) getIntent().getSerializableExtra("alertScene");
        vehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("thisVehicle");
        inProcessPage = getIntent().getBooleanExtra("inProcessPage", false);

        // May return null. refreshSwitchStates then shows every alert on and the save setting
        // switch off.
        pushSetting = SDMAppDataUtil.getInstance().getVehicleStatusPushSetting();
    }

    /**
     * Based on entity, sets up the toolbar
     */
    private void setToolbar() {
        // Only the two settings scenes get a back arrow, a click handler and a title. In the
        // enrollment scenes the title view is hidden instead.
        if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_VEHICLE_STATUS
            || alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_BATTERY_CARE) {
            setLeftIcon(R.mipmap.ic_arrow_left, true);
            setLeftClickListener(() -> saveAndExit());
            setTitleText(getString(alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_VEHICLE_STATUS ? R.string.app_settings_lab_vehicle_status_alert : R.string.app_settings_battery_care_alert_til_setting));
        }
    }

    /**
     * Establish the various widgets
     */
    private void initWidgets() {
        setToolbar();

        titleView = findViewById(R.id.id_title_view);
        vehicleStatusPanel = findViewById(R.id.id_alert_setting_vehicle_status);
        batteryCarePanel = findViewById(R.id.id_alert_setting_battery_care);
        enrollmentPanel = findViewById(R.id.id_alert_setting_enrollment);

        // Exactly one panel is made visible for each handled scene. currentPanel and uiType are
        // set together, so the switch lookups below find views in the shown panel.
        if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_VEHICLE_STATUS) {
            currentPanel = vehicleStatusPanel;
            uiType = NotificationAlertUIEnum.SDM_ALERT_UI_VEHICLE_STATUS;

            titleView.setVisibility(View.VISIBLE);
            vehicleStatusPanel.setVisibility(View.VISIBLE);
            batteryCarePanel.setVisibility(View.GONE);
            enrollmentPanel.setVisibility(View.GONE);
        } else if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_BATTERY_CARE) {
            currentPanel = batteryCarePanel;
            uiType = NotificationAlertUIEnum.SDM_ALERT_UI_BATTERY_CARE;

            titleView.setVisibility(View.VISIBLE);
            vehicleStatusPanel.setVisibility(View.GONE);
            batteryCarePanel.setVisibility(View.VISIBLE);
            enrollmentPanel.setVisibility(View.GONE);
        } else if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_ENROLL
                || alertScene == NotificationAlertSceneEnum.SDM_ALERT_INVITATION) {
            currentPanel = enrollmentPanel;
            // Enrollment reuses the vehicle status switch ids and uiType, so the same binding,
            // refresh and save code serves both panels.
            uiType = NotificationAlertUIEnum.SDM_ALERT_UI_VEHICLE_STATUS;

            titleView.setVisibility(View.GONE);
            vehicleStatusPanel.setVisibility(View.GONE);
            batteryCarePanel.setVisibility(View.GONE);
            enrollmentPanel.setVisibility(View.VISIBLE);
        }

        /*
         * handle the switches for vehicle status
         */
        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_VEHICLE_STATUS) {
            doorUnlockSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_door_unlock_switch);
            doorOpenSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_door_open_switch);
            lightSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_light_switch);
            bonnetSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_bonnet_switch);
            powerSavingSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_power_saving_switch);
            plugOffSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_plug_off_switch);
            saveSettingSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_save_setting_switch);

            vehicleStatusSwitches = new SwitchCompat[]{doorUnlockSwitch, doorOpenSwitch, lightSwitch, bonnetSwitch, powerSavingSwitch, plugOffSwitch, saveSettingSwitch};

            bonnetLayout = (LinearLayout) currentPanel.findViewById(R.id.id_bonnet_layout);
            plugOffLayout = (LinearLayout) currentPanel.findViewById(R.id.id_plug_off_layout);
            powerSavingLayout = (LinearLayout) currentPanel.findViewById(R.id.id_power_saving_layout);

            // The bonnet row is shown only when the vehicle reports bonnet support. A null vehicle
            // hides it.
            if (vehicle != null && vehicle.supportBonnet())
                bonnetLayout.setVisibility(View.VISIBLE);
            else
                bonnetLayout.setVisibility(View.GONE);

            // The plug-off row is shown only for an EV vehicle. Because savePushSetting checks
            // this visibility, non-EV vehicles never write the forgotten-plug value.
            if (vehicle != null && vehicle.isEVVehicle())
                plugOffLayout.setVisibility(View.VISIBLE);
            else
                plugOffLayout.setVisibility(View.GONE);
        }

        /*
         * handle the switches for battery care
         */
        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_BATTERY_CARE) {
            quickChargeSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_quick_charge_switch);
            timerChargeSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_timer_charge_switch);
            fullChargeSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_full_charge_switch);
            coolingRecommendedSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_cooling_recommended_switch);
            temperatureSettingSwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_temperature_setting_switch);
            goodBatterySwitch = (SwitchCompat) currentPanel.findViewById(R.id.id_good_battery_switch);

            batteryCareSwitches = new SwitchCompat[]{quickChargeSwitch, timerChargeSwitch, fullChargeSwitch, coolingRecommendedSwitch, temperatureSettingSwitch, goodBatterySwitch};
        }

        // The close image is looked up only for the enrollment panel. In other scenes closeImage
        // stays null, and initWidgetEvents skips it.
        if (enrollmentPanel.getVisibility() == View.VISIBLE) {
            closeImage = (ImageView) currentPanel.findViewById(R.id.id_alert_close_image);
        }

        // Sets the switches while they have no listener, so these initial values do not count as
        // changes or trigger a save. refreshSwitchStates itself attaches switchListener when it
        // finishes.
        refreshSwitchStates();

        // Binds the close image and sets switchListener on each switch again, which only replaces
        // the listener set by refreshSwitchStates.
        initWidgetEvents();

        // load the current settings from the server
        if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_INVITATION
                || alertScene == NotificationAlertSceneEnum.SDM_ALERT_ENROLL) {
            // Only these scenes fetch settings from the server, and fetchPushSettings needs a
            // non-null vehicle.
            fetchPushSettings();
        }

    }


    /**
     * Setup various events on widgets
     */
    private void initWidgetEvents() {
        // Only the enrollment scenes have a close image. In those scenes it is the way out,
        // because the back key does nothing there.
        if (closeImage != null) {
            bindClick(closeImage, (view) -> {
                saveAndExit();
            });
        }

        // Only one of the two arrays exists for a given uiType, so both need a null check.
        if (vehicleStatusSwitches != null) {
            for (SwitchCompat aSwitch : vehicleStatusSwitches) {
                if (aSwitch != null)
                    aSwitch.setOnCheckedChangeListener(switchListener);
            }
        }

        if (batteryCareSwitches != null) {
            for (SwitchCompat aSwitch : batteryCareSwitches) {
                if (aSwitch != null)
                    aSwitch.setOnCheckedChangeListener(switchListener);
            }
        }
    }

    /**
     * Event Listener for Switch to Save Settings
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (compoundButton, b) -> {
        // Counts only user changes, because refreshSwitchStates detaches this listener before it
        // sets switches. One toggle gives 1, and it is already sent at the end of this listener. A
        // second toggle gives 2, which makes saveAndExit send once more.
        changeCount++;

        // an alert other than the save setting switch was turned on
        if (compoundButton.getId() != R.id.id_save_setting_switch) {
            // requestPushPermission runs only when an alert is switched on. Turning one off, or any
            // change of the save setting switch, skips it.
            if (b) {
                requestPushPermission();
            }
        }

        // Every change is saved at once. All switches of the current set are copied, not only the
        // one that changed.
        saveSettingsRemotely();
    };

    /**
     * Leaves the screen; from the enrollment process the vehicles are reloaded first
     */
    private void leaveScreen() {
        // Enrollment from the process page waits for reloadVehiclesAndSelect, which finishes the screen
        // itself once the vehicles are loaded. All other paths finish below.
        if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_ENROLL) {
            // An enrollment scene not opened from the process page simply finishes, like the two
            // settings scenes.
            if (inProcessPage) {
                reloadVehiclesAndSelect();
                return;
            }
        } else if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_INVITATION) {
            // An invitation scene opens vehicle selection and then finishes this screen below.
            Intent intent = new Intent();
            intent.setClass(this, SDMSelectVehicleActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Reloads the user's vehicles, then opens the vehicle selection
     */
    private void reloadVehiclesAndSelect() {
        // The screen leaves only in onSuccess, because no other callback is overridden here.
        showProgress();

        // A new view model is created for each request.
        SDMRemoteViewModel mViewModel = new SDMRemoteViewModel(this);
        mViewModel.fetchVehicleData(new RemoteResponseCallback<SDMUserVehiclesResponse>() {
            @Override
            public void onSuccess(SDMUserVehiclesResponse sdmVehicleStatusResponse) {
                super.onSuccess(sdmVehicleStatusResponse);

                Intent intent = new Intent();
                intent.setClass(SDMVehicleStatusAlertSettingActivity.this, SDMSelectVehicleActivity.class);
                startActivity(intent);
                // Finishing after starting vehicle selection removes this screen from the back
                // stack.
                finish();
            }
        });

    }

    /**
     * Loads the push settings of this vehicle from the server
     */
    private void fetchPushSettings() {
        showProgress();

        SDMRemoteViewModel mViewModel = new SDMRemoteViewModel(this);
        // Needs a non-null vehicle. The progress shown above is hidden explicitly only in
        // onApiError.
        mViewModel.fetchVehiclePushSettings(vehicle.getInternalVin(), new RemoteResponseCallback<SDMVehicleStatusPushSettingResponse>() {
            @Override
            public void onApiError(SDMCommonError commonError) {
                hideProgress();

                // On an API error the stored setting is cleared. The pushSetting field and the
                // switches keep their values, so a later save writes them back to storage.
                SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(null);
            }

            @Override
            public void onSuccess(SDMVehicleStatusPushSettingResponse response) {
                super.onSuccess(response);

                // A null response leaves the stored settings, the field and the switches
                // unchanged.
                if (response == null)
                    return;

                SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(response);
                // The field and storage hold the same response object. refreshSwitchStates then
                // shows its values without firing switchListener.
                pushSetting = response;
                refreshSwitchStates();
            }
        });

    }

    /**
     * Save the Alerts Configuration
     */
    private void savePushSetting() {
        // Without stored settings, a new object is filled. Any field this method does not write
        // keeps that class's default value.
        if (pushSetting == null)
            pushSetting = new SDMVehicleStatusPushSettingResponse();

        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_VEHICLE_STATUS) {
            pushSetting.setUnlockDoorNotify(doorUnlockSwitch.isChecked() ? 1 : 0);
            pushSetting.setOpenDoorNotify(doorOpenSwitch.isChecked() ? 1 : 0);
            pushSetting.setLightHazardNotify(lightSwitch.isChecked() ? 1 : 0);

            // The power-saving value is written only when the settings report support. This
            // matches refreshSwitchStates, which hides that row otherwise.
            if (pushSetting.isSupportPowerSaveMode())
                pushSetting.setPowerSaveModeNotify(powerSavingSwitch.isChecked() ? 1 : 0);

            // The bonnet and plug-off values are written only when their rows are visible. For
            // other vehicles the existing values in pushSetting are kept.
            if (bonnetLayout.getVisibility() == View.VISIBLE)
                pushSetting.setOpenHoodNotify(bonnetSwitch.isChecked() ? 1 : 0);

            if (plugOffLayout.getVisibility() == View.VISIBLE)
                pushSetting.setForgotPlugNotify(plugOffSwitch.isChecked() ? 1 : 0);

            pushSetting.setSettingSaveFlag(saveSettingSwitch.isChecked() ? 1 : 0);
        }

        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_BATTERY_CARE) {
            pushSetting.setQuickChargeNotify(quickChargeSwitch.isChecked() ? 1 : 0);
            pushSetting.setTimerChargeNotify(timerChargeSwitch.isChecked() ? 1 : 0);
            pushSetting.setFullChargeNotify(fullChargeSwitch.isChecked() ? 1 : 0);
            pushSetting.setAftercoolingNotify(coolingRecommendedSwitch.isChecked() ? 1 : 0);
            pushSetting.setAirconTemperatureNotify(temperatureSettingSwitch.isChecked() ? 1 : 0);
            pushSetting.setPraiseNotify(goodBatterySwitch.isChecked() ? 1 : 0);
        }

        // Storage is updated on every save. updateVehiclePushSettings is called afterwards and
        // receives only the vehicle.
        SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(pushSetting);

    }

    /**
     * Save Configuration if changed, then leave the screen
     */
    private void saveAndExit() {
        // Because each change is already sent by switchListener, exit sends again only after two
        // or more changes. With zero or one change, nothing is sent here.
        if (changeCount > 1)
            saveSettingsRemotely();

        leaveScreen();
    }


    /**
     * Transmit Settings to the Server
     */
    private void saveSettingsRemotely() {
        // Runs first, so storage matches the switches before the update call. The ApiCallback is a
        // plain instance with nothing overridden here.
        savePushSetting();

        SDMRemoteViewModel mViewModel = new SDMRemoteViewModel(this);
        // vehicle is passed as it is, and may be null.
        mViewModel.updateVehiclePushSettings(vehicle, new ApiCallback<SDMBaseResponse>());
    }

    /**
     * Updates the switches from the push settings
     */
    final void refreshSwitchStates() {
        // avoid the calls while changing switch states
        if (vehicleStatusSwitches != null) {
            for (SwitchCompat aSwitch : vehicleStatusSwitches) {
                if (aSwitch != null) {
                    aSwitch.setOnCheckedChangeListener(null);
                }
            }
        }

        if (batteryCareSwitches != null) {
            for (SwitchCompat aSwitch : batteryCareSwitches) {
                if (aSwitch != null) {
                    aSwitch.setOnCheckedChangeListener(null);
                }
            }
        }

        // without settings every alert is ON, the save setting switch OFF
        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_VEHICLE_STATUS) {
            // With a null pushSetting the || short-circuits to true. Otherwise a switch is on only
            // when its value is exactly 1. For example, getUnlockDoorNotify of 0 or 2 turns the
            // switch off.
            doorUnlockSwitch.setChecked(pushSetting == null || pushSetting.getUnlockDoorNotify() == 1 ? true : false);
            doorOpenSwitch.setChecked(pushSetting == null || pushSetting.getOpenDoorNotify() == 1 ? true : false);
            lightSwitch.setChecked(pushSetting == null || pushSetting.getLightHazardNotify() == 1 ? true : false);
            // The bonnet and plug-off switches are set even when their rows are hidden.
            // savePushSetting ignores them in that case.
            bonnetSwitch.setChecked(pushSetting == null || pushSetting.getOpenHoodNotify() == 1 ? true : false);
            // The power-saving row needs existing settings that report support. When it is hidden,
            // the switch keeps whatever state it had.
            boolean isSupport = (pushSetting != null && pushSetting.isSupportPowerSaveMode());
            if (isSupport) {
                powerSavingLayout.setVisibility(View.VISIBLE);
                powerSavingSwitch.setChecked(pushSetting == null || pushSetting.getPowerSaveModeNotify() == 1 ? true : false);
            } else
                powerSavingLayout.setVisibility(View.GONE);
            plugOffSwitch.setChecked(pushSetting == null || pushSetting.getForgotPlugNotify() == 1 ? true : false);
            // This switch uses && instead of ||, so null settings turn it off while all the alert
            // switches default to on.
            saveSettingSwitch.setChecked(pushSetting != null && pushSetting.getSettingSaveFlag() == 1 ? true : false);
        }

        if (uiType == NotificationAlertUIEnum.SDM_ALERT_UI_BATTERY_CARE) {
            // The battery care switches follow the same rule: on when there are no settings or the
            // value is 1.
            quickChargeSwitch.setChecked(pushSetting == null || pushSetting.getQuickChargeNotify() == 1 ? true : false);
            timerChargeSwitch.setChecked(pushSetting == null || pushSetting.getTimerChargeNotify() == 1 ? true : false);
            fullChargeSwitch.setChecked(pushSetting == null || pushSetting.getFullChargeNotify() == 1 ? true : false);
            coolingRecommendedSwitch.setChecked(pushSetting == null || pushSetting.getAftercoolingNotify() == 1 ? true : false);
            temperatureSettingSwitch.setChecked(pushSetting == null || pushSetting.getAirconTemperatureNotify() == 1 ? true : false);
            goodBatterySwitch.setChecked(pushSetting == null || pushSetting.getPraiseNotify() == 1 ? true : false);
        }

        // listen to the switches again
        if (vehicleStatusSwitches != null) {
            // Reattaching only after every setChecked call means none of the updates above reached
            // switchListener or changeCount.
            for (SwitchCompat aSwitch : vehicleStatusSwitches) {
                if (aSwitch != null) {
                    aSwitch.setOnCheckedChangeListener(switchListener);
                }
            }
        }

        if (batteryCareSwitches != null) {
            for (SwitchCompat aSwitch : batteryCareSwitches) {
                if (aSwitch != null) {
                    aSwitch.setOnCheckedChangeListener(switchListener);
                }
            }
        }

    }

    /**
     * When back key is pressed
     */
    @Override
    public void onBackPressed() {
        // Only the settings scenes respond to the back key. super is not called, so in the
        // enrollment and invitation scenes back does nothing, and the close image is the way out.
        if (alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_VEHICLE_STATUS
            || alertScene == NotificationAlertSceneEnum.SDM_ALERT_SETTING_BATTERY_CARE) {
            saveAndExit();
        }
    }
}
