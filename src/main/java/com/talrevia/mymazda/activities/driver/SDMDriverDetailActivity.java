/*
 * Shows one driver's details for a vehicle. When the viewer is the vehicle's primary driver and
 * the driver shown is not, the screen lets them edit that driver's permissions or remove the
 * driver. A pending invitation can be cancelled here. onCreateActivity reads the vehicle and
 * driver from the intent, and bindViews finds the views, hides unsupported permission rows, wires
 * clicks, loads the driver's service settings and sets which controls are shown and enabled.
 * Network actions go through view models to this package's callback classes, which read the
 * package-private vehicleItem and driverInfo fields and finish the screen on success. Row
 * visibility set by updateVisibility later decides which settings saveSettings sends.
 */
package com.talrevia.mymazda.activities.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

import lib.statusbar.StatusBarUtil;

import java.util.Date;

public class SDMDriverDetailActivity extends SDMBaseActivity {
    private TextView driverNameText;
    private TextView driverVehicleText;
    private TextView driverEmailText;
    /**
     * Shown only while the driver's invitation status is PENDING.
     */
    private LinearLayout inviteLayout;
    private TextView inviteTimeText;
    private Button inviteCancelButton;

    /**
     * Holds both permission sections; bindDriverInfo shows or hides it according to driver role
     * and invitation status.
     */
    private LinearLayout permissionLayout;
    /**
     * updateVisibility hides this section when all five vehicle-access rows are hidden;
     * notificationPreferencesLayout follows the same rule for the four notification rows.
     */
    private LinearLayout vehicleAccessLayout;
    private LinearLayout notificationPreferencesLayout;
    private TextView vehicleAccessText;
    private TextView notificationText;
    /**
     * These info icons start hidden and are shown only when a non-primary user views their own
     * entry; tapping one opens a permission-settings info dialog.
     */
    private ImageView vehicleAccessImage;
    private ImageView notificationImage;

    //Vehicle access permission rows
    private LinearLayout permissionVehicleStatusLayout;
    private LinearLayout permissionHealthReportLayout;
    private LinearLayout permissionRemoteControlLayout;
    private LinearLayout permissionVehicleFinderLayout;
    private LinearLayout permissionSendToCarLayout;

    //Notification preferences permission rows
    private LinearLayout permissionStatusAlertLayout;
    private LinearLayout permissionBatteryCareLayout;
    private LinearLayout permissionSvtLayout;
    private LinearLayout permissionGeofenceLayout;

    //Vehicle access
    private SwitchCompat vehicleStatusSwitch;
    private SwitchCompat healthReportSwitch;
    private SwitchCompat remoteControlSwitch;
    private SwitchCompat vehicleFinderSwitch;
    private SwitchCompat sendToCarSwitch;

    //Notification preferences
    private SwitchCompat statusAlertSwitch;
    private SwitchCompat batteryCareSwitch;
    private SwitchCompat svtSwitch;
    private SwitchCompat geofenceSwitch;

    /**
     * The remove link and the bottom save bar are shown only when a primary driver views a
     * non-primary driver whose invitation is not pending.
     */
    private TextView removeDriverText;
    private LinearLayout bottomLayout;
    private Button saveButton;

    /**
     * Package-private so the callback classes in this package can read them. Both come from intent
     * extras and may be null.
     */
    SDMUserVehicleItem vehicleItem;
    SDMRemoteDriverInfo driverInfo;
    /**
     * The vehicle's available services; when set, it further limits which switches can be enabled
     * for editing.
     */
    private SDMContractServiceModel availableService;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_secondary_driver_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("driver details", "mymazda", null,  "", "driver_details", true);

        // This must run before bindViews, because the view setup reads vehicleItem, driverInfo and
        // availableService.
        readIntentExtras();
        bindViews();
    }

    /**
     * Called from bindViews once the views are found. The handlers read driverInfo when clicked,
     * not when they are bound.
     */
    private void setupClickListeners() {
        View.OnClickListener infoCallback = (view) -> showDialog(R.string.app_driver_lab_permission_settings, R.string.app_driver_dg_ctn_contact_primary_update_permission, R.string.app_ok, 0, null);
        bindClick(vehicleAccessImage, infoCallback);
        bindClick(notificationImage, infoCallback);

        // Uses the pending invitation's message id; the button sits in the invite bar, which is
        // visible only while the status is PENDING.
        bindClick(inviteCancelButton, (view) -> cancelInvite(driverInfo.getMessageId()));

        // Tracks the tap and then asks for confirmation; the removal itself starts only from the
        // dialog's second action.
        bindClick(removeDriverText, (view) -> {
            AnalyticsTracker.trackPoiAction("mymazda", null, null, null, null, null, null, "driver_details", "driver", "link", "remove_a_driver");
            showRemoveDriverDialog();
        });

        bindClick(saveButton, (v) -> saveSettings());
    }

    /**
     * Unsubscribes the driver, by internal user id sent as a string, from the vehicle.
     * RemoveDriverCallback handles success and finally closes the screen with the removed id.
     */
    private void removeDriver() {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.unsubscribeVehicle(true, driverInfo.getInternalUserId() + "", vehicleItem, new RemoveDriverCallback(this));
    }

    /**
     * Shows each permission row only if the vehicle supports its service. It hides a section whose
     * rows are all hidden, and disables the save button when both sections are hidden. Rows left
     * hidden here are also skipped by saveSettings.
     */
    private void updateVisibility() {
        //Hide/show permission
        if (vehicleItem != null) {
            // Five rows use FeatureFlags.isServiceAvailable with a service id; the other four use
            // support checks on the vehicle item itself.
            if (FeatureFlags.isServiceAvailable(vehicleItem, ServiceEnum.SERVICES_VEHICLE_STATUS.serviceId())) {
                permissionVehicleStatusLayout.setVisibility(View.VISIBLE);
            } else {
                permissionVehicleStatusLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isServiceAvailable(vehicleItem, ServiceEnum.SERVICES_HEALTH_REPORT.serviceId())) {
                permissionHealthReportLayout.setVisibility(View.VISIBLE);
            } else {
                permissionHealthReportLayout.setVisibility(View.GONE);
            }

            if (vehicleItem.isSupportRemoteControlForInvitation()) {
                permissionRemoteControlLayout.setVisibility(View.VISIBLE);
            } else {
                permissionRemoteControlLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isServiceAvailable(vehicleItem, ServiceEnum.SERVICES_VEHICLE_FINDER.serviceId())) {
                permissionVehicleFinderLayout.setVisibility(View.VISIBLE);
            } else {
                permissionVehicleFinderLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isServiceAvailable(vehicleItem, ServiceEnum.SERVICES_SEND_TO_CAR.serviceId())) {
                permissionSendToCarLayout.setVisibility(View.VISIBLE);
            } else {
                permissionSendToCarLayout.setVisibility(View.GONE);
            }

            // For example, a vehicle that supports only the vehicle finder leaves four rows GONE
            // and one VISIBLE, so the section stays visible.
            if (permissionVehicleStatusLayout.getVisibility() == View.GONE &&
                    permissionHealthReportLayout.getVisibility() == View.GONE &&
                    permissionRemoteControlLayout.getVisibility() == View.GONE &&
                    permissionVehicleFinderLayout.getVisibility() == View.GONE &&
                    permissionSendToCarLayout.getVisibility() == View.GONE) {
                vehicleAccessLayout.setVisibility(View.GONE);
            } else {
                vehicleAccessLayout.setVisibility(View.VISIBLE);
            }

            if (FeatureFlags.isServiceAvailable(vehicleItem, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
                permissionStatusAlertLayout.setVisibility(View.VISIBLE);
            } else {
                permissionStatusAlertLayout.setVisibility(View.GONE);
            }

            if (vehicleItem.isSupportBatteryAlertSetting(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                permissionBatteryCareLayout.setVisibility(View.VISIBLE);
            } else {
                permissionBatteryCareLayout.setVisibility(View.GONE);
            }

            // The SVT row needs both the market flag and vehicle support; if either is false, the
            // row is hidden.
            if (FeatureFlags.isMarketMJOOnly() && vehicleItem.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                permissionSvtLayout.setVisibility(View.VISIBLE);
            } else {
                permissionSvtLayout.setVisibility(View.GONE);
            }

            if (vehicleItem.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                permissionGeofenceLayout.setVisibility(View.VISIBLE);
            } else {
                permissionGeofenceLayout.setVisibility(View.GONE);
            }

            if (permissionStatusAlertLayout.getVisibility() == View.GONE &&
                    permissionBatteryCareLayout.getVisibility() == View.GONE &&
                    permissionSvtLayout.getVisibility() == View.GONE &&
                    permissionGeofenceLayout.getVisibility() == View.GONE) {
                notificationPreferencesLayout.setVisibility(View.GONE);
            } else {
                notificationPreferencesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a vehicle, every row and both sections are hidden, which in turn disables
            // the save button below.
            vehicleAccessLayout.setVisibility(View.GONE);
            permissionVehicleStatusLayout.setVisibility(View.GONE);
            permissionHealthReportLayout.setVisibility(View.GONE);
            permissionRemoteControlLayout.setVisibility(View.GONE);
            permissionVehicleFinderLayout.setVisibility(View.GONE);
            permissionSendToCarLayout.setVisibility(View.GONE);

            notificationPreferencesLayout.setVisibility(View.GONE);
            permissionStatusAlertLayout.setVisibility(View.GONE);
            permissionBatteryCareLayout.setVisibility(View.GONE);
            permissionSvtLayout.setVisibility(View.GONE);
            permissionGeofenceLayout.setVisibility(View.GONE);
        }

        // With both sections hidden there is nothing to save, so the button is disabled and dimmed
        // to 40% opacity.
        if (vehicleAccessLayout.getVisibility() == View.GONE && notificationPreferencesLayout.getVisibility() == View.GONE){
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.4F);
        } else {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1.0F);
        }
    }
    
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_driver_til_driver_details));
        // The back arrow finishes the screen without setting a result.
        setLeftClickListener(this::finish);
    }

    /**
     * Builds a service model that holds 1 or 0 for each visible row's switch; this method leaves
     * hidden rows' fields unset. For example, with only the finder and geofence rows visible,
     * finder on and geofence off, only setVehicleFinder(1) and setGeoFence(0) are called.
     */
    private void saveSettings() {
        showProgress();

        SDMContractServiceModel serviceModel = new SDMContractServiceModel();

        if (permissionVehicleStatusLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setVehicleStatus(vehicleStatusSwitch.isChecked() ? 1 : 0);
        }

        if (permissionHealthReportLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setHealthReports(healthReportSwitch.isChecked() ? 1 : 0);
        }

        if (permissionRemoteControlLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setRemoteControl(remoteControlSwitch.isChecked() ? 1 : 0);
        }

        if (permissionVehicleFinderLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setVehicleFinder(vehicleFinderSwitch.isChecked() ? 1 : 0);
        }

        if (permissionSendToCarLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setPoiSendToCar(sendToCarSwitch.isChecked() ? 1 : 0);
        }

        if (permissionStatusAlertLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setVehicleStatusAlert(statusAlertSwitch.isChecked() ? 1 : 0);
        }

        if (permissionBatteryCareLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setBatteryCare(batteryCareSwitch.isChecked() ? 1 : 0);
        }

        if (permissionSvtLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setSvt(svtSwitch.isChecked() ? 1 : 0);
        }

        if (permissionGeofenceLayout.getVisibility() == View.VISIBLE) {
            serviceModel.setGeoFence(geofenceSwitch.isChecked() ? 1 : 0);
        }

        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        // SaveSettingsCallback shows the success dialog, and its OK button finishes the screen.
        viewModel.changeContractService(driverInfo.getInternalUserId(), vehicleItem, serviceModel, new SaveSettingsCallback(this));
    }

    private void showRemoveDriverDialog() {
        // The driver's full name is inserted into the confirmation text.
        String message = AppUtils.format(getString(R.string.app_driver_dg_stil_remove_driver_confirm), driverInfo.getFullName());
        showConfirmDialog(
                getString(R.string.app_driver_dg_til_remove_driver_confirm),
                message,
                getString(R.string.app_driver_dg_ctn_remove_driver_confirm),
                R.string.app_cancel,
                R.string.app_driver_dg_btn_yes_remove,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        // Only this second action tracks the choice and starts the removal
                        // request.
                        AnalyticsTracker.trackPoiAction("mymazda", null, null, null, null, null, null, "remove_driver_popup", "popup", "button", "remove");
                        removeDriver();
                    }
                }
        );
    }

    /**
     * Reads the serialized "vehicle" and "driver" extras, either of which may be null. Without a
     * vehicle, availableService stays null, so setPermissionSwitchesEnabled applies only the plain
     * enabled flag.
     */
    private void readIntentExtras() {
        vehicleItem = (SDMUserVehicleItem) getIntent().getSerializableExtra("vehicle");
        driverInfo = (SDMRemoteDriverInfo) getIntent().getSerializableExtra("driver");
        if (vehicleItem != null) {
            availableService = vehicleItem.getAvailableService();
        }
    }

    /**
     * Order matters here. Views must be found before updateVisibility and setupClickListeners use
     * them. bindDriverInfo runs last and sets the switch states and save bar from the driver's
     * role.
     */
    private void bindViews() {
        setupToolbar();

        driverNameText = findViewById(R.id.id_driver_name_text);
        driverVehicleText = findViewById(R.id.id_driver_vehicle_text);
        driverEmailText = findViewById(R.id.id_driver_email_text);
        inviteLayout = findViewById(R.id.id_invite_layout);
        inviteTimeText = findViewById(R.id.id_invite_time_text);
        inviteCancelButton = findViewById(R.id.id_invite_cancel_btn);

        permissionLayout = findViewById(R.id.id_permission_layout);
        vehicleAccessLayout = findViewById(R.id.id_vehicle_access_layout);
        vehicleAccessText = findViewById(R.id.id_vehicle_access_text);
        vehicleAccessImage = findViewById(R.id.id_vehicle_access_image);
        permissionVehicleStatusLayout = findViewById(R.id.id_permission_vehicle_status_layout);
        permissionHealthReportLayout = findViewById(R.id.id_permission_health_report_layout);
        permissionRemoteControlLayout = findViewById(R.id.id_permission_remote_control_layout);
        permissionVehicleFinderLayout = findViewById(R.id.id_permission_vehicle_finder_layout);
        permissionSendToCarLayout = findViewById(R.id.id_permission_sendtocar_layout);

        vehicleStatusSwitch = findViewById(R.id.id_permission_vehicle_status_switch);
        healthReportSwitch = findViewById(R.id.id_permission_health_report_switch);
        remoteControlSwitch = findViewById(R.id.id_permission_remote_control_switch);
        vehicleFinderSwitch = findViewById(R.id.id_permission_vehicle_finder_switch);
        sendToCarSwitch = findViewById(R.id.id_permission_sendtocar_switch);

        notificationPreferencesLayout = findViewById(R.id.id_notification_preferences_layout);
        notificationText = findViewById(R.id.id_notification_text);
        notificationImage = findViewById(R.id.id_notification_image);
        permissionStatusAlertLayout = findViewById(R.id.id_permission_status_alert_layout);
        permissionBatteryCareLayout = findViewById(R.id.id_permission_battery_care_layout);
        permissionSvtLayout = findViewById(R.id.id_permission_svt_layout);
        permissionGeofenceLayout = findViewById(R.id.id_permission_geofence_layout);

        statusAlertSwitch = findViewById(R.id.id_permission_status_alert_switch);
        batteryCareSwitch = findViewById(R.id.id_permission_battery_care_switch);
        svtSwitch = findViewById(R.id.id_permission_svt_switch);
        geofenceSwitch = findViewById(R.id.id_permission_geofence_switch);

        removeDriverText = findViewById(R.id.id_remove_driver_text);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        saveButton = findViewById(R.id.id_driver_save_button);

        updateVisibility();
        setupClickListeners();

        // The info icons start hidden and are shown below only when a non-primary user views their
        // own entry.
        vehicleAccessImage.setVisibility(View.GONE);
        notificationImage.setVisibility(View.GONE);

        // Service settings are loaded only when the viewer is the primary driver or is viewing
        // their own entry.
        if (vehicleItem != null && (vehicleItem.isPrimaryDriver() || !vehicleItem.isPrimaryDriver() && driverInfo.isSelf())) {
            // With no service model and a non-zero internal user id, the settings are fetched and
            // ServiceModelCallback applies them later; otherwise the model already present is
            // applied now.
            if (driverInfo != null && driverInfo.getServiceModel() == null && driverInfo.getInternalUserId() != 0) {
                fetchDriverServiceModel();
            } else if (driverInfo != null) {
                applyServiceModelSwitches();
            }

            if (!vehicleItem.isPrimaryDriver() && driverInfo.isSelf()) {
                vehicleAccessImage.setVisibility(View.VISIBLE);
                notificationImage.setVisibility(View.VISIBLE);

                // Caps each section title at the screen width minus 50 dp, leaving room for the
                // info icon beside it.
                vehicleAccessText.setMaxWidth(AppUtils.getScreenWidth(this) - DimensionUtil.dpToPx(this, 50.0F));
                notificationText.setMaxWidth(AppUtils.getScreenWidth(this) - DimensionUtil.dpToPx(this, 50.0F));
            }
        }

        bindDriverInfo();
    }

    /**
     * Package-visible so ServiceModelCallback can call it after a fetch. A switch is checked only
     * when its value is exactly 1; null or any other value leaves it unchecked. It does nothing
     * when the driver has no model.
     */
    final void applyServiceModelSwitches() {
        SDMContractServiceModel serviceModel = driverInfo.getServiceModel();
        if (serviceModel != null) {
            //Vehicle access switches
            vehicleStatusSwitch.setChecked(serviceModel.getVehicleStatus() != null && serviceModel.getVehicleStatus() == 1);
            healthReportSwitch.setChecked(serviceModel.getHealthReports() != null && serviceModel.getHealthReports() == 1);
            remoteControlSwitch.setChecked(serviceModel.getRemoteControl() != null && serviceModel.getRemoteControl() == 1);
            vehicleFinderSwitch.setChecked(serviceModel.getVehicleFinder() != null && serviceModel.getVehicleFinder() == 1);
            sendToCarSwitch.setChecked(serviceModel.getPoiSendToCar() != null && serviceModel.getPoiSendToCar() == 1);

            //Notification preferences switches
            statusAlertSwitch.setChecked(serviceModel.getVehicleStatusAlert() != null && serviceModel.getVehicleStatusAlert() == 1);
            batteryCareSwitch.setChecked(serviceModel.getBatteryCare() != null && serviceModel.getBatteryCare() == 1);
            svtSwitch.setChecked(serviceModel.getSvt() != null && serviceModel.getSvt() == 1);
            geofenceSwitch.setChecked(serviceModel.getGeoFence() != null && serviceModel.getGeoFence() == 1);
        }
    }

    /**
     * Fills in the name, email and vehicle texts, then sets the controls. A pending invite shows
     * the invite bar with read-only permissions. A non-primary viewer gets read-only permissions,
     * shown only for their own non-primary entry. A primary viewer always sees permissions, and
     * can edit, remove and save only for a non-primary driver.
     */
    private void bindDriverInfo() {
        if (driverInfo != null) {
            driverNameText.setText(driverInfo.getFullName());
            adjustTextSize(driverNameText);
            driverEmailText.setText(driverInfo.getMailAddress());

            if (driverInfo.getInvitationStatus() != null && driverInfo.getInvitationStatus().equals("PENDING")) {
                inviteLayout.setVisibility(View.VISIBLE);
                String message = getString(R.string.app_driver_lab_invitation_date_until);
                // The expiry timestamp is passed to Date as milliseconds and then inserted into
                // the "until" label text.
                String time = DateFormatUtils.formatProfileBirthDate(new Date(driverInfo.getExpiredTs()));
                time = AppUtils.format(message, time);
                inviteTimeText.setText(time);

                // A pending invitation can't be edited or removed here; it can only be cancelled
                // from the invite bar.
                setPermissionSwitchesEnabled(false);
                permissionLayout.setVisibility(View.VISIBLE);
                removeDriverText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                inviteLayout.setVisibility(View.GONE);

                if (vehicleItem == null || !vehicleItem.isPrimaryDriver()) {
                    setPermissionSwitchesEnabled(false);
                    removeDriverText.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    // Permissions stay visible only when this non-primary entry belongs to the
                    // viewer.
                    if (driverInfo.getPrimaryFlag() == 0 && driverInfo.isSelf()) {
                        permissionLayout.setVisibility(View.VISIBLE);
                    } else {
                        permissionLayout.setVisibility(View.GONE);
                    }
                } else { //primary driver
                    permissionLayout.setVisibility(View.VISIBLE);
                    // Primary flag 1 marks the primary driver's own entry, which stays read-only
                    // here.
                    if (driverInfo.getPrimaryFlag() == 1) {
                        setPermissionSwitchesEnabled(false);
                        removeDriverText.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                    } else { // secondary driver
                        setPermissionSwitchesEnabled(true);
                        removeDriverText.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (vehicleItem != null) {
            driverVehicleText.setText(vehicleItem.getModelName());
            adjustTextSize(driverVehicleText);
        }
    }

    /**
     * Requests the driver's service settings by internal user id, sent as a string.
     * ServiceModelCallback receives the result and hides the progress indicator if the API returns
     * an error.
     */
    private void fetchDriverServiceModel() {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchAvailableService(driverInfo.getInternalUserId() + "", vehicleItem, new ServiceModelCallback(this));
    }

    /**
     * Sends the message id through updateDevice; InviteCancelCallback returns the same id to the
     * caller and finishes the screen.
     */
    private void cancelInvite(String messageId) {
        showProgress();
        SDMUsherViewModel viewModel = new SDMUsherViewModel(this);
        viewModel.updateDevice(messageId, new InviteCancelCallback(this, messageId));
    }

    /**
     * First sets all nine switches to the flag. When enabling with a known availableService, each
     * switch is then set again to whether its service is supported. For example, with enabled true
     * and isSupportSVT false, the SVT switch stays disabled while the others follow their own
     * checks.
     */
    private void setPermissionSwitchesEnabled(boolean enabled) {
        setSwitchEnabled(vehicleStatusSwitch, enabled);
        setSwitchEnabled(healthReportSwitch, enabled);
        setSwitchEnabled(remoteControlSwitch, enabled);
        setSwitchEnabled(vehicleFinderSwitch, enabled);
        setSwitchEnabled(sendToCarSwitch, enabled);
        setSwitchEnabled(statusAlertSwitch, enabled);
        setSwitchEnabled(batteryCareSwitch, enabled);
        setSwitchEnabled(svtSwitch, enabled);
        setSwitchEnabled(geofenceSwitch, enabled);

        if (enabled && availableService != null) {
            setSwitchEnabled(vehicleStatusSwitch, availableService.isSupportVehicleStatus());
            setSwitchEnabled(healthReportSwitch, availableService.isSupportHealthReport());
            setSwitchEnabled(remoteControlSwitch, availableService.isSupportRemoteControl());
            setSwitchEnabled(vehicleFinderSwitch, availableService.isSuppportVehicleFinder());
            setSwitchEnabled(sendToCarSwitch, availableService.isSupportSendToCar());

            setSwitchEnabled(statusAlertSwitch, availableService.isSupportVehicleStatusAlert());
            setSwitchEnabled(batteryCareSwitch, availableService.isSupportBatteryCare());
            setSwitchEnabled(svtSwitch, availableService.isSupportSVT());
            setSwitchEnabled(geofenceSwitch, availableService.isSupportGeofence());
        }
    }
}
