/*
 * Drives the app settings screen. onCreateActivity loads the selected vehicle, then bindViews sets
 * each row's visibility and starting switch state from market flags and vehicle capabilities. It
 * then lays out the notification section for an enrolled or unenrolled vehicle, and only after
 * that attaches listeners, so the initial setChecked calls start no requests. Switch listeners
 * send consent, push and biometric requests, and the callback classes in this package write
 * results back through the package-private switches, listeners and fields. Later programmatic
 * switch changes detach the listener first, so they do not send a new request.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InboxBootstrap;
import app.address.LocaleUtils;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.ui.StartCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.FingerprintChecker;
import app.util.PermissionHelper;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionDetailActivity;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMHomeActivity;
import com.talrevia.mymazda.constants.NotificationAlertSceneEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.constants.SettingServiceEnum;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.UsherSdk;

import java.util.List;
import lib.statusbar.StatusBarUtil;

/**
 * Settings screen: biometric sign-in, push notifications, connected services,
 * consents, language and app version.
 */
public class SDMMenuSettingActivity extends SDMBaseActivity {

    private LinearLayout fingerprintLayout;
    /**
     * Package-private, like remoteControlSwitch, analyticsSwitch and their paired listeners, so
     * the callback classes in this package can reset it.
     */
    SwitchCompat fingerprintSwitch;
    private LinearLayout connectedServiceLayout;
    private ImageView connectedServiceDivider;
    private RelativeLayout driverAlertLayout;
    private RelativeLayout svtLayout;
    private LinearLayout pushNotificationLayout;
    private TextView notificationText;
    private RelativeLayout vehicleAlertLayout;
    private RelativeLayout pushInformationLayout;
    private RelativeLayout remotePushLayout;
    private TextView pushInformationLabel;
    private SwitchCompat informationSwitch;
    SwitchCompat remoteControlSwitch;
    private ImageView informationArrow;
    private ImageView firstDivider;
    private ImageView secondDivider;
    private LinearLayout lomLayout;
    private SwitchCompat lomSwitch;
    private LinearLayout evBatteryLayout;
    private RelativeLayout evBatteryAlertLayout;
    private SwitchCompat timeSwitch;
    private LinearLayout analyticsLayout;
    SwitchCompat analyticsSwitch;
    private LinearLayout ecallLayout;
    private SwitchCompat ecallSwitch;
    private LinearLayout ubiLayout;
    private SwitchCompat ubiSwitch;
    private LinearLayout languageChangeLayout;
    private RelativeLayout selectLanguageLayout;
    private TextView languageNameText;
    private TextView appVersionText;
    /**
     * The selected vehicle from the app data store, read once in loadSelectedVehicle. It is null
     * when none is selected, which the visibility checks guard against. GeofenceCallback also
     * passes it to the driver alerts screen.
     */
    SDMUserVehicleItem vehicle;
    // True while a biometric enable/disable request started from this screen is running.
    boolean fingerprintActionInProgress;
    /**
     * True when the active category list is non-null and non-empty. In the MME market it decides
     * whether the news/information row and section show.
     */
    private boolean hasActiveCategories;
    /**
     * The vehicle's available service, passed to VehicleHelper.isServiceEnabled for each
     * service-gated row; it is null when no vehicle is selected.
     */
    private SDMContractServiceModel availableService;

    /**
     * Starts enable or disable on a user toggle; the fingerprint callbacks turn the switch back if
     * the request fails.
     */
    final CompoundButton.OnCheckedChangeListener fingerprintListener = (buttonView, isChecked) -> {
        if (isChecked) {
            enableFingerprint();
        } else {
            disableFingerprint();
        }
    };

    private final CompoundButton.OnCheckedChangeListener lomListener = (buttonView, isChecked) -> {
        if (isChecked) {
            int mode = PermissionHelper.getLocationPermissionState(this);
            boolean appNotificationsEnabled = isAppNotificationEnabled();
            // LOM is accepted only when the permission state is 1 and either app notifications are
            // on or the LOM push-check flag is set. Example: state 1 with notifications off and
            // the flag unset fails, so the switch goes back off and the dialog opens with mode 1.
            // State 1 with notifications on stores LOM as enabled.
            if (mode != 1 || (!appNotificationsEnabled && !SDMAppDataUtil.getInstance().isLomPushShowCheck())) {
                setLomSwitchChecked(false);
                DialogHelper.showLastOneMileDialog(this, mode, new LomPermissionListener(this, mode));
            } else {
                SDMAppDataUtil.getInstance().setLomEnable(true);
            }
        } else {
            // Turning LOM off removes its geofences before the stored enable flag and geofence
            // list are cleared.
            removeLomGeofences(true);
            SDMAppDataUtil.getInstance().setLomEnable(false);
            SDMAppDataUtil.getInstance().setLomGeofenceList(null);
        }
    };

    /**
     * Push permission is requested only when turning on; the push enabled state is then set to the
     * new value either way.
     */
    private final CompoundButton.OnCheckedChangeListener informationListener = (buttonView, isChecked) -> {
        if (isChecked) {
            requestPushPermission();
        }
        setPushNotifications(isChecked);
    };

    /**
     * Unlike informationListener, the new state is not passed on: updateRemoteControlNotify reads
     * it back from the switch.
     */
    final CompoundButton.OnCheckedChangeListener remoteControlListener = (buttonView, isChecked) -> {
        if (isChecked) {
            requestPushPermission();
        }
        updateRemoteControlNotify();
    };

    /**
     * Stores the 24-hour clock choice as the string "1" or "0".
     */
    private final CompoundButton.OnCheckedChangeListener timeListener = (buttonView, isChecked) ->
            SDMAppDataUtil.getInstance().setTime24hourStatus(isChecked ? "1" : "0");

    /**
     * Opting in sends consent at once. Opting out first shows a confirmation dialog whose buttons
     * go to MenuSettingRevertListener, and no request is sent here.
     */
    final CompoundButton.OnCheckedChangeListener analyticsListener = (buttonView, isChecked) -> {
        if (isChecked) {
            submitAnalyticsConsent(true);
        } else {
            showDialog(R.string.app_settings_dg_til_user_data_analytics, R.string.app_settings_dg_ctn_user_data_analytics,
                    R.string.app_settings_dg_btn_user_data_analytics, R.string.app_cancel,
                    new MenuSettingRevertListener(this));
        }
    };

    /**
     * A missing or unenrolled vehicle blocks both directions: the switch is forced off and the
     * enroll prompt is shown. Otherwise opt-in goes through the eCall terms dialog and opt-out
     * through a two-button confirmation, each handled by its own listener.
     */
    private final CompoundButton.OnCheckedChangeListener ecallListener = (buttonView, isChecked) -> {
        if (vehicle == null || !vehicle.isEnrolled()) {
            setEcallSwitchChecked(false);
            showEnrollRequired();
        } else if (isChecked) {
            DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_ECALL, new MenuSettingPairToggleListener(this));
        } else {
            DialogHelper.showTwoButtonDialog(this,
                    getString(R.string.app_terms_conditions_til_private_ecall),
                    getString(R.string.app_settings_dg_ctn_ecall_opt_out),
                    getString(R.string.app_settings_dg_btn_ecall_opt_out),
                    getString(R.string.app_cancel),
                    new MenuSettingPairToggleInverseListener(this));
        }
    };

    private final CompoundButton.OnCheckedChangeListener ubiListener = (buttonView, isChecked) -> {
        if (vehicle == null || !vehicle.isEnrolled()) {
            setUbiSwitchChecked(false);
            showEnrollRequired();
        } else if (isChecked) {
            // The switch is put back off before the terms screen opens. It only turns on from
            // onActivityResultHook, with request code 125 and an isAllow extra of true.
            setUbiSwitchChecked(false);
            Intent intent = new Intent(this, SDMTermsConditionDetailActivity.class);
            intent.putExtra("fromTCList", false);
            intent.putExtra("tacEnum", TacEnum.SDM_TAC_CV_UBI);
            startActivityForResult(intent, 125);
        } else {
            showDialog(R.string.app_setting_lab_cv_ubi, R.string.app_settings_dg_ctn_ubi_opt_out,
                    R.string.app_settings_dg_btn_ubi_opt_out, R.string.app_cancel,
                    new MenuSettingToggleListener(this));
        }
    };

    /**
     * Sets the in-progress flag before signing out; FingerprintDisableCallback clears it on error
     * or completion.
     */
    private void disableFingerprint() {
        fingerprintActionInProgress = true;
        new SDMUsherViewModel(this).signOut(new FingerprintDisableCallback(this));
    }

    /**
     * Sets the in-progress flag, which FingerprintEnableCallback reads to decide on an ERROR
     * dialog and then clears.
     */
    private void enableFingerprint() {
        fingerprintActionInProgress = true;
        new SDMUsherViewModel(this).verifyFingerprint(new FingerprintEnableCallback(this));
    }

    /**
     * Stores the fetched push settings. It updates the information switch only when the switch is
     * visible, which bindViews arranges outside the MME market. A null enabled value counts as on,
     * so only an explicit false turns the switch off.
     */
    private void fetchPushSettings() {
        ConductorUtils.fetchConductorData((enabled, settings, error) -> {
            SDMAppDataUtil.getInstance().setPushSettings(settings);
            if (informationSwitch.getVisibility() == View.VISIBLE) {
                informationSwitch.setOnCheckedChangeListener(null);
                informationSwitch.setChecked(enabled == null || enabled);
                informationSwitch.setOnCheckedChangeListener(informationListener);
            }
        });
    }

    /**
     * Shows progress; GeofenceCallback then stores the result and opens the driver alerts screen.
     */
    private void fetchGeofence() {
        showProgress();
        new SDMRemoteViewModel(this).fetchGeofence(vehicle, new GeofenceCallback(this));
    }

    /**
     * Shows progress; SvtServicesCallback then stores the result and opens the SVT services
     * screen.
     */
    private void openSvtServices() {
        showProgress();
        new SDMRemoteViewModel(this).requestSvtService(new SvtServicesCallback(this));
    }

    /**
     * One fetch fills both the UBI and eCall switches through UbiConsentCallback.
     */
    private void loadConsentStatus() {
        new SDMRemoteViewModel(this).fetchUbiStatus(new UbiConsentCallback(this));
    }

    /**
     * Uses the selected vehicle's internal VIN; RemoteControlStatusCallback copies the response
     * onto the switch.
     */
    private void loadRemoteControlStatus() {
        new SDMRemoteViewModel(this).fetchVehiclePushSettings(
                SDMAppDataUtil.getInstance().getSelectVehicleInternalVin(),
                new RemoteControlStatusCallback(this));
    }

    /**
     * Called only after layout setup, so the initial setChecked calls do not fire listeners. Row
     * clicks open screens, and switch toggles start requests.
     */
    private void bindListeners() {
        fingerprintSwitch.setOnCheckedChangeListener(fingerprintListener);
        bindClick(driverAlertLayout, view -> fetchGeofence());
        bindClick(svtLayout, view -> openSvtServices());
        informationSwitch.setOnCheckedChangeListener(informationListener);

        remoteControlSwitch.setOnCheckedChangeListener(remoteControlListener);
        lomSwitch.setOnCheckedChangeListener(lomListener);

        timeSwitch.setOnCheckedChangeListener(timeListener);
        bindClick(vehicleAlertLayout, view -> {
            Intent intent = new Intent();
            intent.putExtra("thisVehicle", SDMAppDataUtil.getInstance().getSelectedVehicle());
            intent.putExtra("alertScene", NotificationAlertSceneEnum.SDM_ALERT_SETTING_VEHICLE_STATUS);
            intent.setClass(this, SDMVehicleStatusAlertSettingActivity.class);
            startActivity(intent);
        });
        // The row opens the campaign screen only in the MME market, where bindViews shows the
        // arrow instead of the switch; elsewhere the tap does nothing.
        bindClick(pushInformationLayout, view -> {
            if (FeatureFlags.isMarketMME()) {
                Intent intent = new Intent();
                intent.setClass(this, SDMMenuCampaignActivity.class);
                intent.putExtra("isAddCategory", false);
                intent.putExtra("title", pushInformationLabel.getText().toString());
                startActivity(intent);
            }
        });
        bindClick(evBatteryAlertLayout, view -> {
            Intent intent = new Intent();
            intent.putExtra("thisVehicle", SDMAppDataUtil.getInstance().getSelectedVehicle());
            intent.putExtra("alertScene", NotificationAlertSceneEnum.SDM_ALERT_SETTING_BATTERY_CARE);
            intent.setClass(this, SDMVehicleStatusAlertSettingActivity.class);
            startActivity(intent);
        });

        analyticsSwitch.setOnCheckedChangeListener(analyticsListener);
        ecallSwitch.setOnCheckedChangeListener(ecallListener);
        ubiSwitch.setOnCheckedChangeListener(ubiListener);
        bindClick(selectLanguageLayout, view -> changeLanguage());
    }

    /**
     * Must run before bindViews, whose visibility rules read vehicle, hasActiveCategories and
     * availableService.
     */
    private void loadSelectedVehicle() {
        vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        final List<SDMCategoryDetailModel> categories = SDMAppDataUtil.getInstance().getActiveCategoryList();
        hasActiveCategories = categories != null && categories.size() > 0;
        availableService = vehicle != null ? vehicle.getAvailableService() : null;
    }

    /**
     * Both branches fetch push settings; only an enrolled vehicle also loads the remote-control
     * push setting.
     */
    private void refreshSettingsLayout() {
        if (vehicle != null && vehicle.isEnrolled()) {
            applyEnrolledLayout();
            fetchPushSettings();
            loadRemoteControlStatus();
        } else {
            applyUnenrolledLayout();
            fetchPushSettings();
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_settings));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    /**
     * Assumes loadSelectedVehicle has run. Sets the visibility and starting state of each row,
     * then lays out the notification section, binds listeners and finally loads consent status.
     */
    private void bindViews() {
        setupToolbar();
        fingerprintLayout = (LinearLayout) findViewById(R.id.id_fingerprint_layout);
        fingerprintSwitch = (SwitchCompat) findViewById(R.id.id_fingerprint_switch);
        connectedServiceLayout = (LinearLayout) findViewById(R.id.id_connected_service_layout);
        driverAlertLayout = (RelativeLayout) findViewById(R.id.id_driver_alert_layout);
        svtLayout = (RelativeLayout) findViewById(R.id.id_svt_layout);
        connectedServiceDivider = (ImageView) findViewById(R.id.id_connected_service_divider);
        pushNotificationLayout = (LinearLayout) findViewById(R.id.id_push_notification_layout);
        notificationText = (TextView) findViewById(R.id.id_notification_notification_text);
        vehicleAlertLayout = (RelativeLayout) findViewById(R.id.id_vehicle_alert_layout);
        firstDivider = (ImageView) findViewById(R.id.id_first_divider);
        secondDivider = (ImageView) findViewById(R.id.id_second_divider);
        pushInformationLayout = (RelativeLayout) findViewById(R.id.id_push_information_layout);
        pushInformationLabel = (TextView) findViewById(R.id.id_push_information_label);
        informationSwitch = (SwitchCompat) findViewById(R.id.id_information_switch);
        informationArrow = (ImageView) findViewById(R.id.id_information_arrow);
        remotePushLayout = (RelativeLayout) findViewById(R.id.id_remote_push_layout);
        remoteControlSwitch = (SwitchCompat) findViewById(R.id.id_remote_control_switch);
        lomLayout = (LinearLayout) findViewById(R.id.id_lom_layout);
        lomSwitch = (SwitchCompat) findViewById(R.id.id_lom_switch);
        evBatteryLayout = (LinearLayout) findViewById(R.id.id_notification_ev_battery_layout);
        evBatteryAlertLayout = (RelativeLayout) findViewById(R.id.id_ev_battery_alert_layout);
        languageChangeLayout = (LinearLayout) findViewById(R.id.id_language_change_layout);
        selectLanguageLayout = (RelativeLayout) findViewById(R.id.id_select_language_layout);
        languageNameText = (TextView) findViewById(R.id.id_language_name_text);
        languageNameText.setText(LocaleUtils.getLanguageName());
        timeSwitch = (SwitchCompat) findViewById(R.id.id_time_switch);
        analyticsLayout = (LinearLayout) findViewById(R.id.id_google_analytics_layout);
        analyticsSwitch = (SwitchCompat) findViewById(R.id.id_google_analytics_switch);
        ecallLayout = (LinearLayout) findViewById(R.id.id_cv_ecall_layout);
        ecallSwitch = (SwitchCompat) findViewById(R.id.id_cv_ecall_switch);
        ubiLayout = (LinearLayout) findViewById(R.id.id_cv_ubi_layout);
        ubiSwitch = (SwitchCompat) findViewById(R.id.id_cv_ubi_switch);
        appVersionText = (TextView) findViewById(R.id.id_app_version_text);
        appVersionText.setText(AppUtils.getVersionName());
        // The fingerprint row shows only when the device has an enrolled fingerprint. Its switch
        // starts at the current sign-in state, set before the listener is bound so that no request
        // starts.
        if (FingerprintChecker.hasFingerprintEnrolled(this)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            fingerprintSwitch.setChecked(new SDMUsherViewModel(this).isSignedIn());
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }

        // The connected-services section applies only to the primary driver of a CV vehicle.
        // Hiding either the driver-alert row or the SVT row also hides the divider, and the
        // section itself is hidden when both rows are.
        if (vehicle != null && vehicle.isCVVehicle() && vehicle.isPrimaryDriver()) {
            if (vehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                driverAlertLayout.setVisibility(View.VISIBLE);
            } else {
                driverAlertLayout.setVisibility(View.GONE);
                connectedServiceDivider.setVisibility(View.GONE);
            }
            // The SVT row needs the MJO-only market as well as SVT support for the vehicle.
            if (FeatureFlags.isMarketMJOOnly() && vehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                svtLayout.setVisibility(View.VISIBLE);
            } else {
                svtLayout.setVisibility(View.GONE);
                connectedServiceDivider.setVisibility(View.GONE);
            }
            if (driverAlertLayout.getVisibility() == View.VISIBLE || svtLayout.getVisibility() == View.VISIBLE) {
                connectedServiceLayout.setVisibility(View.VISIBLE);
            } else {
                connectedServiceLayout.setVisibility(View.GONE);
            }
        } else {
            connectedServiceLayout.setVisibility(View.GONE);
        }

        // In MME the information row navigates through an arrow instead of toggling;
        // fetchPushSettings and the row click both depend on this choice.
        if (FeatureFlags.isMarketMME()) {
            informationSwitch.setVisibility(View.GONE);
            informationArrow.setVisibility(View.VISIBLE);
        } else {
            informationSwitch.setVisibility(View.VISIBLE);
            informationArrow.setVisibility(View.GONE);
        }

        // LOM needs a registered non-MNAO market, a CV vehicle, the send-to-car service displayed
        // and the LOM setting service enabled; its switch starts from isLomEnabledAndAllowed.
        if (FeatureFlags.isRegisteredNonMnao() && vehicle != null && vehicle.isCVVehicle()
                && FeatureFlags.isInvitationServiceDisplayed(vehicle, ServiceEnum.SERVICES_SEND_TO_CAR.serviceId())
                && VehicleHelper.isServiceEnabled(vehicle, availableService, SettingServiceEnum.SETTING_SERVICE_LOM)) {
            lomLayout.setVisibility(View.VISIBLE);
            lomSwitch.setChecked(isLomEnabledAndAllowed());
        } else {
            lomLayout.setVisibility(View.GONE);
        }
        timeSwitch.setChecked(DateFormatUtils.isTime24Hour());
        if (FeatureFlags.isMarketMmeMciMa()) {
            analyticsLayout.setVisibility(View.VISIBLE);
            analyticsSwitch.setChecked(SDMAppDataUtil.getInstance().isAllowGoogleAnalytics());
        } else {
            analyticsLayout.setVisibility(View.GONE);
        }
        // The eCall and UBI switches start off; for an enrolled vehicle, loadConsentStatus below
        // sets them from the server response.
        if (vehicle != null && vehicle.supportEcall() && vehicle.isPrimaryDriver()) {
            ecallLayout.setVisibility(View.VISIBLE);
            ecallSwitch.setChecked(false);
        } else {
            ecallLayout.setVisibility(View.GONE);
        }
        if (FeatureFlags.hasCvUbiService() && vehicle != null && vehicle.isCVVehicle() && vehicle.isPrimaryDriver()) {
            ubiLayout.setVisibility(View.VISIBLE);
            ubiSwitch.setChecked(false);
        } else {
            ubiLayout.setVisibility(View.GONE);
        }
        // The language row is shown for multi-language markets and for MCI.
        if (!FeatureFlags.isMultiLanguageMarket() && !FeatureFlags.isMarketMCI()) {
            languageChangeLayout.setVisibility(View.GONE);
        } else {
            languageChangeLayout.setVisibility(View.VISIBLE);
        }

        // refreshSettingsLayout calls setChecked on the information and remote-control switches,
        // so it must come before bindListeners.
        refreshSettingsLayout();
        bindListeners();

        // Consent status is fetched only when one of the two consent rows is visible and the
        // vehicle is enrolled.
        if ((ubiLayout.getVisibility() == View.VISIBLE || ecallLayout.getVisibility() == View.VISIBLE)
                && vehicle != null && vehicle.isEnrolled()) {
            loadConsentStatus();
        }
    }

    /**
     * Writes the switch state into the cached push setting, creating one if none is cached, before
     * sending the update for the selected vehicle. For example, a checked switch stores notify 1.
     * The result goes to a plain ApiCallback.
     */
    private void updateRemoteControlNotify() {
        SDMVehicleStatusPushSettingResponse entity = SDMAppDataUtil.getInstance().getVehicleStatusPushSetting();
        if (entity == null) {
            entity = new SDMVehicleStatusPushSettingResponse();
        }
        entity.setRemoteControlNotify(remoteControlSwitch.isChecked() ? 1 : 0);
        SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(entity);
        final ApiCallback<SDMBaseResponse> callback = new ApiCallback<SDMBaseResponse>();
        new SDMRemoteViewModel(this).updateVehiclePushSettings(SDMAppDataUtil.getInstance().getSelectedVehicle(), callback);
    }

    /**
     * For an unenrolled vehicle only the information row can remain; the vehicle-alert,
     * remote-push and battery rows and both dividers are hidden. In MME with no active categories
     * the whole push section is hidden.
     */
    private void applyUnenrolledLayout() {
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        vehicleAlertLayout.setVisibility(View.GONE);

        pushInformationLayout.setVisibility(View.VISIBLE);
        remotePushLayout.setVisibility(View.GONE);
        evBatteryLayout.setVisibility(View.GONE);
        if (FeatureFlags.isMarketMME() && !hasActiveCategories) {
            pushNotificationLayout.setVisibility(View.GONE);
        } else {
            pushNotificationLayout.setVisibility(View.VISIBLE);
            notificationText.setText(R.string.app_settings_ctn_push_notification_alert_mme);
            informationSwitch.setChecked(true);
            if (FeatureFlags.isMarketMME()) {
                pushInformationLabel.setText(getString(R.string.app_inbox_lab_news_update));
            } else {
                pushInformationLabel.setText(getString(R.string.app_settings_lab_push_activate));
            }
        }
    }

    /**
     * Each row's visibility is decided first, and the dividers then show only between visible
     * rows. Example: vehicle alert and remote push visible with information hidden shows the first
     * divider and keeps the second hidden. The section is hidden only when all three rows are
     * hidden.
     */
    private void applyEnrolledLayout() {
        notificationText.setText(R.string.app_settings_ctn_push_notification_alert);
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        // Both switches start checked; fetchPushSettings and loadRemoteControlStatus later replace
        // these defaults with server values.
        informationSwitch.setChecked(true);
        remoteControlSwitch.setChecked(true);
        if (vehicle != null
                && FeatureFlags.isInvitationServiceDisplayed(vehicle, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())
                && VehicleHelper.isServiceEnabled(vehicle, availableService, SettingServiceEnum.SETTING_SERVICE_VEHICLE_STATUS_ALERT)) {
            vehicleAlertLayout.setVisibility(View.VISIBLE);
        } else {
            vehicleAlertLayout.setVisibility(View.GONE);
        }
        if (FeatureFlags.isMarketMME() && !hasActiveCategories) {
            pushInformationLayout.setVisibility(View.GONE);
        } else {
            pushInformationLayout.setVisibility(View.VISIBLE);
        }
        if (vehicle != null && vehicle.isSupportRemoteControlForInvitation()
                && VehicleHelper.isServiceEnabled(vehicle, availableService, SettingServiceEnum.SETTING_SERVICE_REMOTE_CONTROL)) {
            remotePushLayout.setVisibility(View.VISIBLE);
        } else {
            remotePushLayout.setVisibility(View.GONE);
        }
        if (vehicleAlertLayout.getVisibility() == View.VISIBLE && pushInformationLayout.getVisibility() == View.VISIBLE) {
            firstDivider.setVisibility(View.VISIBLE);
        }
        if (vehicleAlertLayout.getVisibility() == View.VISIBLE && remotePushLayout.getVisibility() == View.VISIBLE) {
            firstDivider.setVisibility(View.VISIBLE);
        }
        // The second divider separates the information row from the remote-push row.
        if (pushInformationLayout.getVisibility() == View.VISIBLE && remotePushLayout.getVisibility() == View.VISIBLE) {
            secondDivider.setVisibility(View.VISIBLE);
        }
        if (vehicleAlertLayout.getVisibility() == View.GONE && pushInformationLayout.getVisibility() == View.GONE
                && remotePushLayout.getVisibility() == View.GONE) {
            pushNotificationLayout.setVisibility(View.GONE);
        } else {
            pushNotificationLayout.setVisibility(View.VISIBLE);
        }
        // The EV battery section is separate from the push rows. It needs battery-alert support
        // plus the battery-care setting service.
        if (vehicle != null
                && vehicle.isSupportBatteryAlertSetting(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)
                && VehicleHelper.isServiceEnabled(vehicle, availableService, SettingServiceEnum.SETTING_SERVICE_BATTERY_CARE)) {
            evBatteryLayout.setVisibility(View.VISIBLE);
        } else {
            evBatteryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * After a language is picked, the work runs 300 ms later on a new Handler. It applies the
     * locale to the app and the Usher SDK, refreshes server data and restarts home in a fresh
     * task.
     */
    private void changeLanguage() {
        PickerDialogs.showLanguagePicker(this, LocaleUtils.getCurrentLanguage(), LocaleUtils.getLanguageCode(), model -> {
            new Handler().postDelayed(() -> {
                showProgress();
                LocaleUtils.setLanguage(model);
                languageNameText.setText(LocaleUtils.getLanguageName());
                UsherSdk.getInstance().setLocale(LocaleUtils.getAppLocale());
                resetAppData();
                InboxBootstrap.resetInbox();
                Intent intent = new Intent();
                // The CV home screen is used when no vehicle is selected or the vehicle is CV;
                // otherwise the standard home screen is used.
                intent.setClass(SDMMenuSettingActivity.this, vehicle == null || vehicle.isCVVehicle() ? SDMCVHomeActivity.class : SDMHomeActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so screens are rebuilt
                // in the new language; finish() also closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }, 300);
        });
    }

    /**
     * Starts the profile refresh, language update, quick-link contents (multi-language and MCI
     * markets only) and terms fetch without waiting for any of them.
     */
    private void resetAppData() {
        ConductorUtils.refreshProfile();
        new SDMRemoteViewModel(this).updateUserLanguage((StartCallback) null);
        if (FeatureFlags.isMultiLanguageMarket() || FeatureFlags.isMarketMCI()) {
            new SDMRemoteViewModel(this).fetchQuickLinkContents(vehicle, new ApiCallback<SDMContentsResponse>());
        }
        new SDMRemoteViewModel(this).fetchTermsAndConditions(null);
    }


    private void setPushNotifications(boolean enabled) {
        ConductorUtils.setPushEnabled(enabled);
    }

    /**
     * Sets the switch without firing ecallListener; used by UbiConsentCallback and the eCall error
     * rollback.
     */
    void setEcallSwitchChecked(boolean checked) {
        ecallSwitch.setOnCheckedChangeListener(null);
        ecallSwitch.setChecked(checked);
        ecallSwitch.setOnCheckedChangeListener(ecallListener);
    }

    /**
     * Uses the same detach pattern, so forcing the switch off inside lomListener does not re-enter
     * it.
     */
    void setLomSwitchChecked(boolean enabled) {
        lomSwitch.setOnCheckedChangeListener(null);
        lomSwitch.setChecked(enabled);
        lomSwitch.setOnCheckedChangeListener(lomListener);
    }

    void setUbiSwitchChecked(boolean checked) {
        ubiSwitch.setOnCheckedChangeListener(null);
        ubiSwitch.setChecked(checked);
        ubiSwitch.setOnCheckedChangeListener(ubiListener);
    }

    void submitUbiConsent(boolean enabled) {
        // The UBI date and flag go in the first date/flag pair; the second pair is left null and
        // false. Both outcomes are ignored.
        new SDMRemoteViewModel(this).submitCvTermsWithFlags(
                "", "", "", "", DateFormatUtils.getCurrentUtcIsoDateTime(), enabled,
                null, false,
                new SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse>() {
                    @Override
                    public void onApiError(SDMCommonError e) {
                    }

                    @Override
                    public void onSuccess(SDMCVTCResponse data) {
                    }
                });
    }

    /**
     * Shows progress and captures the timestamp once, so the request and AnalyticsConsentCallback,
     * which stores it on success, use the same value.
     */
    void submitAnalyticsConsent(boolean allowAnalytics) {
        showProgress();
        final String timestamp = DateFormatUtils.getCurrentUtcIsoDateTime();
        new SDMRemoteViewModel(this).updateGoogleAnalyticsConsent(allowAnalytics, timestamp,
                new AnalyticsConsentCallback(this, allowAnalytics, timestamp));
    }

    void submitEcallConsent(boolean enabled) {
        // The eCall date and flag go in the second date/flag pair; the first pair is left null and
        // false. On error the switch is put back; success is ignored.
        new SDMRemoteViewModel(this).submitCvTermsWithFlags(
                "", "", "", "", null, false,
                DateFormatUtils.getCurrentUtcIsoDateTime(), enabled,
                new SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse>() {
                    @Override
                    public void onApiError(SDMCommonError e) {
                        setEcallSwitchChecked(!enabled);
                    }

                    @Override
                    public void onSuccess(SDMCVTCResponse data) {
                    }
                });
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // 125 is the request code ubiListener uses for the UBI terms screen. Only RESULT_OK with
        // isAllow true turns the switch on and submits consent; a false or missing isAllow keeps
        // it off.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            boolean isAllow = data.getBooleanExtra("isAllow", false);
            setUbiSwitchChecked(isAllow);
            if (isAllow) {
                submitUbiConsent(true);
            }
        } else if (requestCode == 114) {
            setLomSwitchChecked(isLomEnabledAndAllowed());
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("settings", "home", null, "", "cv_settings", true);
        loadSelectedVehicle();
        bindViews();
    }
}
