/*
 * A screen for inviting a secondary driver to a vehicle. The screen reads the vehicle and sender
 * profile from the intent and shows one permission switch per service the vehicle offers for
 * invitations. It checks the name and email entries and can first run a residence check on the
 * invitee. It then sends an invite whose content map carries the names, the vehicle and a JSON
 * summary of the chosen services. The shared state is `vehicleItem`, `contractService` and
 * `driverInfoList`, all loaded before any view is bound. Row visibility decides both what the user
 * sees and which services go into the invite. `ResidenceCheckCallback` and `InviteSendCallback`
 * carry on the flow after each network reply.
 */
package com.talrevia.mymazda.activities.driver;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.LogUtil;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.SendInviteParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDMDriverInviteActivity extends SDMBaseActivity {

    private SDMInputView firstNameInput;
    private SDMInputView lastNameInput;
    /**
     * Package-private because `InviteSendCallback` reads the address from it for tracking.
     */
    SDMInputView emailOrPhoneInput;
    private LinearLayout vehicleAccessLayout;
    private LinearLayout notificationPreferencesLayout;
    private LinearLayout vehicleStatusLayout;
    private LinearLayout healthReportLayout;
    private LinearLayout remoteControlLayout;
    private LinearLayout vehicleFinderLayout;
    private LinearLayout sendToCarLayout;
    private LinearLayout statusAlertLayout;
    private LinearLayout batteryCareLayout;
    private LinearLayout svtLayout;
    private LinearLayout geofenceLayout;

    private SwitchCompat vehicleStatusSwitch;
    private SwitchCompat healthReportSwitch;
    private SwitchCompat remoteControlSwitch;
    private SwitchCompat vehicleFinderSwitch;
    private SwitchCompat sendToCarSwitch;
    private SwitchCompat statusAlertSwitch;
    private SwitchCompat batteryCareSwitch;
    private SwitchCompat svtSwitch;
    private SwitchCompat geofenceSwitch;

    private Button sendInviteButton;

    /**
     * Package-private so both callbacks can read the VIN and model name. It is null when the
     * intent has no "vehicle" extra.
     */
    SDMUserVehicleItem vehicleItem;
    private SDMUserInfo userInfo;
    private SDMContractServiceModel contractService;
    /**
     * Starts as an empty list but is replaced in `loadIntentData` with whatever the data cache
     * returns, which may be null, so readers check for null.
     */
    private List<SDMRemoteDriverInfo> driverInfoList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // `loadIntentData` must run before `bindViews`, because row visibility and switch states
        // are derived from `vehicleItem` and `contractService`.
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_driver_invite);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("invite a driver", "mycarapp", null, "", "invite_a_driver", false);
        loadIntentData();
        bindViews();
    }

    /**
     * Returns an unbuilt builder; `sendInvite` calls `build()`. Only service rows that are visible
     * contribute to `availableService`, so a hidden row leaves its field at the model's default
     * instead of 0. For example, if only vehicle status is shown and switched on, only
     * `setVehicleStatus(1)` is called.
     */
    private SendInviteParam.Builder buildInviteParams() {
        String firstName;
        String lastName;
        // In this market the first input holds the family name
        if (FeatureFlags.isMarketMJO()) {
            firstName = lastNameInput.getText();
            lastName = firstNameInput.getText();
        } else {
            firstName = firstNameInput.getText();
            lastName = lastNameInput.getText();
        }
        String receiverEmail = emailOrPhoneInput.getText();

        SDMContractServiceModel availableService = new SDMContractServiceModel();
        if (vehicleStatusLayout.getVisibility() == View.VISIBLE)
            availableService.setVehicleStatus(vehicleStatusSwitch.isChecked() ? 1 : 0);
        if (healthReportLayout.getVisibility() == View.VISIBLE)
            availableService.setHealthReports(healthReportSwitch.isChecked() ? 1 : 0);
        if (remoteControlLayout.getVisibility() == View.VISIBLE)
            availableService.setRemoteControl(remoteControlSwitch.isChecked() ? 1 : 0);
        if (vehicleFinderLayout.getVisibility() == View.VISIBLE)
            availableService.setVehicleFinder(vehicleFinderSwitch.isChecked() ? 1 : 0);
        if (sendToCarLayout.getVisibility() == View.VISIBLE)
            availableService.setPoiSendToCar(sendToCarSwitch.isChecked() ? 1 : 0);
        if (statusAlertLayout.getVisibility() == View.VISIBLE)
            availableService.setVehicleStatusAlert(statusAlertSwitch.isChecked() ? 1 : 0);
        if (batteryCareLayout.getVisibility() == View.VISIBLE)
            availableService.setBatteryCare(batteryCareSwitch.isChecked() ? 1 : 0);
        if (svtLayout.getVisibility() == View.VISIBLE)
            availableService.setSvt(svtSwitch.isChecked() ? 1 : 0);
        if (geofenceLayout.getVisibility() == View.VISIBLE)
            availableService.setGeoFence(geofenceSwitch.isChecked() ? 1 : 0);

        // The service selection is sent as a JSON string inside the content map, not as separate
        // entries.
        String availableServiceStr = new Gson().toJson(availableService);
        LogUtil.debug("SDMDriverInviteActivity", "availableService :" + availableServiceStr);

        Map<String, String> vehicle_info = new HashMap<>();
        vehicle_info.put("receiverFirstName", firstName);
        vehicle_info.put("receiverLastName", lastName);
        // An empty model name is stored as "" so the map never holds a null value for this key.
        vehicle_info.put("vehicleName", !TextUtils.isEmpty(vehicleItem.getModelName()) ? vehicleItem.getModelName() : "" );
        vehicle_info.put("availableService", availableServiceStr);
        vehicle_info.put("vin", VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        // In the MME market the sender's own name parts are added. Each non-empty part gets a
        // trailing space and each empty part becomes "", so the server can join them directly. For
        // example, a first name "X", no middle name and a family name "Y" give "X ", "" and "Y ".
        if (FeatureFlags.isMarketMME() && userInfo != null) {
            int salutationResId = InputValidator.getSalutationResId(userInfo.getPrefix());
            // A resource id of 0 means no salutation matched the profile prefix, so an empty
            // prefix is sent.
            if (salutationResId != 0) {
                vehicle_info.put("prefix", getString(salutationResId) + " ");
            } else {
                vehicle_info.put("prefix", "");
            }
            if (!TextUtils.isEmpty(userInfo.getFirstName())) {
                vehicle_info.put("firstName", userInfo.getFirstName() + " ");
            } else {
                vehicle_info.put("firstName", "");
            }
            if (!TextUtils.isEmpty(userInfo.getMiddleName())) {
                vehicle_info.put("middleName", userInfo.getMiddleName() + " ");
            } else {
                vehicle_info.put("middleName", "");
            }
            if (!TextUtils.isEmpty(userInfo.getFamilyName())) {
                vehicle_info.put("familyName", userInfo.getFamilyName() + " ");
            } else {
                vehicle_info.put("familyName", "");
            }
            if (!TextUtils.isEmpty(userInfo.getSecondLastName())) {
                vehicle_info.put("secondLastName", userInfo.getSecondLastName() + " ");
            } else {
                vehicle_info.put("secondLastName", "");
            }
        }
        SendInviteParam.Builder builder = SendInviteParam.builder();
        // The receiver type is always "email", which matches the email check in `validateInputs`.
        // The vehicle is identified by its internal VIN turned into a string by concatenation.
        builder.setReceiver(receiverEmail)
                .setReceiverType("email")
                .setIotId(vehicleItem.getInternalVin() + "")
                .setIotType("internalVin")
                .setContent(vehicle_info);
        return builder;
    }

    /**
     * Checks fields in a fixed order: first name, last name, then address (empty, invalid, already
     * invited). It stops at the first failure, so only one error dialog is shown per tap. It
     * returns true only when every check passes.
     */
    private boolean validateInputs() {
        String firstName = firstNameInput.getText();
        String lastName = lastNameInput.getText();
        String emailOrPhone = emailOrPhoneInput.getText();

        if (TextUtils.isEmpty(firstName)) {
            // The title and message are formatted with the failing input view, so the dialog
            // refers to the field the user left empty.
            String content = InputValidator.formatWithViewHint(getString(R.string.app_driver_dg_ctn_field_required), firstNameInput);
            showDialog(InputValidator.formatWithViewHint(getString(R.string.app_dg_til_fail_empty), firstNameInput),
                    content,
                    R.string.app_ok, 0, null);
            return false;
        }
        if (TextUtils.isEmpty(lastName)) {
            String content = InputValidator.formatWithViewHint(getString(R.string.app_driver_dg_ctn_field_required), lastNameInput);
            showDialog(InputValidator.formatWithViewHint(getString(R.string.app_dg_til_fail_empty), lastNameInput),
                    content,
                    R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(emailOrPhone)) {
            String content = InputValidator.formatWithViewHint(getString(R.string.app_driver_dg_ctn_field_required), emailOrPhoneInput);
            showDialog(InputValidator.formatWithViewHint(getString(R.string.app_dg_til_fail_empty), emailOrPhoneInput),
                    content,
                    R.string.app_ok, 0, null);
            return false;
        } else if (InputValidator.isInvalidEmail(emailOrPhone)) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid,
                    R.string.app_verification_forgot_password_dg_ctn_email_invalid,
                    R.string.app_ok, 0, null);
            return false;
        } else if (isEmailAlreadyInvited(emailOrPhone)) {
            showDialog(R.string.app_driver_dg_til_fail_email_exists_in_driver_list,
                    R.string.app_driver_dg_ctn_fail_email_exists_in_driver_list,
                    R.string.app_ok, 0, null);
            return false;
        }

        return true;
    }

    private void checkInviteeResidence() {
        // Progress is shown here; the reply goes to `ResidenceCheckCallback`, which either shows a
        // mismatch dialog or calls `sendInvite`.
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.checkSendInvitation(emailOrPhoneInput.getText(), new ResidenceCheckCallback(this));
    }

    /**
     * Without a "vehicle" extra, `driverInfoList` stays the empty list and `contractService` stays
     * null. The screen then shows no service rows and leaves the switches in their layout state.
     */
    private void loadIntentData() {
        vehicleItem = (SDMUserVehicleItem) getIntent().getSerializableExtra("vehicle");
        userInfo = (SDMUserInfo) getIntent().getSerializableExtra("profile");
        if (vehicleItem != null) {
            driverInfoList = SDMAppDataUtil.getInstance().getDriverInfoList(vehicleItem.getVin());
            contractService = vehicleItem.getAvailableService();
        }
    }

    private void bindClickListeners() {
        bindClick((View) sendInviteButton, view -> {
            // Validation always runs first. The feature flag then decides whether a residence
            // check comes before the send.
            if (validateInputs()) {
                if (FeatureFlags.isResidenceCheckRequired()) {
                    checkInviteeResidence();
                } else {
                    sendInvite();
                }
            }
        });
    }

    /**
     * Each switch is checked and enabled only if the contract supports that service; unsupported
     * services are shown off and cannot be changed. This uses `contractService`, while row
     * visibility comes from separate checks in `updateServiceVisibility`.
     */
    private void restoreServiceSwitches() {
        if (contractService != null) {
            vehicleStatusSwitch.setChecked(contractService.isSupportVehicleStatus());
            setSwitchEnabled(vehicleStatusSwitch, contractService.isSupportVehicleStatus());

            healthReportSwitch.setChecked(contractService.isSupportHealthReport());
            setSwitchEnabled(healthReportSwitch, contractService.isSupportHealthReport());

            remoteControlSwitch.setChecked(contractService.isSupportRemoteControl());
            setSwitchEnabled(remoteControlSwitch, contractService.isSupportRemoteControl());

            vehicleFinderSwitch.setChecked(contractService.isSuppportVehicleFinder());
            setSwitchEnabled(vehicleFinderSwitch, contractService.isSuppportVehicleFinder());

            sendToCarSwitch.setChecked(contractService.isSupportSendToCar());
            setSwitchEnabled(sendToCarSwitch, contractService.isSupportSendToCar());

            statusAlertSwitch.setChecked(contractService.isSupportVehicleStatusAlert());
            setSwitchEnabled(statusAlertSwitch, contractService.isSupportVehicleStatusAlert());

            batteryCareSwitch.setChecked(contractService.isSupportBatteryCare());
            setSwitchEnabled(batteryCareSwitch, contractService.isSupportBatteryCare());

            svtSwitch.setChecked(contractService.isSupportSVT());
            setSwitchEnabled(svtSwitch, contractService.isSupportSVT());

            geofenceSwitch.setChecked(contractService.isSupportGeofence());
            setSwitchEnabled(geofenceSwitch, contractService.isSupportGeofence());
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_driver_til_invite_a_driver));
        // Back closes the screen without setting a result, unlike the success dialog, which sets
        // `RESULT_OK`.
        setLeftClickListener(this::finish);
    }

    private void bindViews() {
        setupToolbar();

        // All views must be looked up before `updateServiceVisibility` and
        // `restoreServiceSwitches`, which dereference them.
        firstNameInput = (SDMInputView) findViewById(R.id.id_first_name_edit);
        lastNameInput = (SDMInputView) findViewById(R.id.id_last_name_edit);
        emailOrPhoneInput = (SDMInputView) findViewById(R.id.id_email_or_phone_edit);
        vehicleAccessLayout = (LinearLayout) findViewById(R.id.id_vehicle_access_layout);
        vehicleStatusLayout = (LinearLayout) findViewById(R.id.id_permission_vehicle_status_layout);
        healthReportLayout = (LinearLayout) findViewById(R.id.id_permission_health_report_layout);
        remoteControlLayout = (LinearLayout) findViewById(R.id.id_permission_remote_control_layout);
        vehicleFinderLayout = (LinearLayout) findViewById(R.id.id_permission_vehicle_finder_layout);
        sendToCarLayout = (LinearLayout) findViewById(R.id.id_permission_sendtocar_layout);
        vehicleStatusSwitch = (SwitchCompat) findViewById(R.id.id_permission_vehicle_status_switch);
        healthReportSwitch = (SwitchCompat) findViewById(R.id.id_permission_health_report_switch);
        remoteControlSwitch = (SwitchCompat) findViewById(R.id.id_permission_remote_control_switch);
        vehicleFinderSwitch = (SwitchCompat) findViewById(R.id.id_permission_vehicle_finder_switch);
        sendToCarSwitch = (SwitchCompat) findViewById(R.id.id_permission_sendtocar_switch);
        notificationPreferencesLayout = (LinearLayout) findViewById(R.id.id_notification_preferences_layout);
        statusAlertLayout = (LinearLayout) findViewById(R.id.id_permission_status_alert_layout);
        batteryCareLayout = (LinearLayout) findViewById(R.id.id_permission_battery_care_layout);
        svtLayout = (LinearLayout) findViewById(R.id.id_permission_svt_layout);
        geofenceLayout = (LinearLayout) findViewById(R.id.id_permission_geofence_layout);
        statusAlertSwitch = (SwitchCompat) findViewById(R.id.id_permission_status_alert_switch);
        batteryCareSwitch = (SwitchCompat) findViewById(R.id.id_permission_battery_care_switch);
        svtSwitch = (SwitchCompat) findViewById(R.id.id_permission_svt_switch);
        geofenceSwitch = (SwitchCompat) findViewById(R.id.id_permission_geofence_switch);
        sendInviteButton = (Button) findViewById(R.id.id_send_invite_button);

        emailOrPhoneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The hints are swapped in the MJO market to match the name swap in `buildInviteParams`:
        // the first input asks for the family name and the second for the given name.
        if (FeatureFlags.isMarketMJO()) {
            firstNameInput.setHint(getString(R.string.app_register_tf_family_name));
            lastNameInput.setHint(getString(R.string.app_register_tf_given_name));
        } else {
            firstNameInput.setHint(getString(R.string.app_register_tf_first_name));
            lastNameInput.setHint(getString(R.string.app_register_tf_last_name));
        }

        updateServiceVisibility();
        bindClickListeners();
        restoreServiceSwitches();
    }

    /**
     * Package-private and final because `ResidenceCheckCallback` also calls it after a passing
     * residence check.
     */
    final void sendInvite() {

        if (vehicleItem != null) {
            // The analytics label joins year model and carline code by plain string concatenation.
            AnalyticsTracker.trackPoiAction("mycarapp", null, null, vehicleItem.getYearModel() + vehicleItem.getCarlineCode(), vehicleItem.getCarlineDesc(), null, null,
                    "invite_a_driver", "invite",
                    "cta", "send_invite");
        }

        showProgress();

        // The raw inputs are passed to `InviteSendCallback` only for the success dialog text; the
        // invite payload itself comes from `buildInviteParams`.
        String firstName = firstNameInput.getText();
        String lastName = lastNameInput.getText();

        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        usherViewModel.sendInvite(
                buildInviteParams().build(),
                new InviteSendCallback(this, firstName, lastName));
    }

    /**
     * Sets each service row's visibility, then hides a section header when every row under it is
     * gone. The header checks read the rows' visibility, so they must stay after the rows are set.
     * With no vehicle, every row and both sections are hidden.
     */
    private void updateServiceVisibility() {
        if (vehicleItem != null) {
            if (FeatureFlags.isInvitationServiceDisplayed(vehicleItem, ServiceEnum.SERVICES_VEHICLE_STATUS.serviceId())) {
                vehicleStatusLayout.setVisibility(View.VISIBLE);
            } else {
                vehicleStatusLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isInvitationServiceDisplayed(vehicleItem, ServiceEnum.SERVICES_HEALTH_REPORT.serviceId())) {
                healthReportLayout.setVisibility(View.VISIBLE);
            } else {
                healthReportLayout.setVisibility(View.GONE);
            }

            // Unlike most rows, remote control, battery care, SVT and geofence ask the vehicle
            // item directly instead of `FeatureFlags.isInvitationServiceDisplayed`.
            if (vehicleItem.isSupportRemoteControlForInvitation()) {
                remoteControlLayout.setVisibility(View.VISIBLE);
            } else {
                remoteControlLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isInvitationServiceDisplayed(vehicleItem, ServiceEnum.SERVICES_VEHICLE_FINDER.serviceId())) {
                vehicleFinderLayout.setVisibility(View.VISIBLE);
            } else {
                vehicleFinderLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isInvitationServiceDisplayed(vehicleItem, ServiceEnum.SERVICES_SEND_TO_CAR.serviceId())) {
                sendToCarLayout.setVisibility(View.VISIBLE);
            } else {
                sendToCarLayout.setVisibility(View.GONE);
            }

            // The vehicle access section covers the first five rows; it is shown when at least one
            // of them is visible.
            if (vehicleStatusLayout.getVisibility() == View.GONE && healthReportLayout.getVisibility() == View.GONE
                    && remoteControlLayout.getVisibility() == View.GONE && vehicleFinderLayout.getVisibility() == View.GONE
                    && sendToCarLayout.getVisibility() == View.GONE) {
                vehicleAccessLayout.setVisibility(View.GONE);
            } else {
                vehicleAccessLayout.setVisibility(View.VISIBLE);
            }

            if (FeatureFlags.isInvitationServiceDisplayed(vehicleItem, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
                statusAlertLayout.setVisibility(View.VISIBLE);
            } else {
                statusAlertLayout.setVisibility(View.GONE);
            }

            if (vehicleItem.isSupportBatteryAlertSetting(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                batteryCareLayout.setVisibility(View.VISIBLE);
            } else {
                batteryCareLayout.setVisibility(View.GONE);
            }

            // The SVT row requires both the MJO-only market flag and vehicle support for the
            // invitation entry point.
            if (FeatureFlags.isMarketMJOOnly() && vehicleItem.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                svtLayout.setVisibility(View.VISIBLE);
            } else {
                svtLayout.setVisibility(View.GONE);
            }

            if (vehicleItem.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
                geofenceLayout.setVisibility(View.VISIBLE);
            } else {
                geofenceLayout.setVisibility(View.GONE);
            }

            // The notification preferences section covers the last four rows, with the same
            // all-hidden rule.
            if (statusAlertLayout.getVisibility() == View.GONE
                    && batteryCareLayout.getVisibility() == View.GONE
                    && svtLayout.getVisibility() == View.GONE
                    && geofenceLayout.getVisibility() == View.GONE) {
                notificationPreferencesLayout.setVisibility(View.GONE);
            } else {
                notificationPreferencesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            vehicleAccessLayout.setVisibility(View.GONE);
            vehicleStatusLayout.setVisibility(View.GONE);
            healthReportLayout.setVisibility(View.GONE);
            remoteControlLayout.setVisibility(View.GONE);
            vehicleFinderLayout.setVisibility(View.GONE);
            sendToCarLayout.setVisibility(View.GONE);
            notificationPreferencesLayout.setVisibility(View.GONE);
            statusAlertLayout.setVisibility(View.GONE);
            batteryCareLayout.setVisibility(View.GONE);
            svtLayout.setVisibility(View.GONE);
            geofenceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares case-insensitively and skips entries with no mail address, so "A@B" matches "a@b".
     * A null or empty list never reports a duplicate.
     */
    private boolean isEmailAlreadyInvited(String emailAddress) {
        if (driverInfoList != null && driverInfoList.size() > 0) {
            for (SDMRemoteDriverInfo info : driverInfoList) {
                if (info.getMailAddress() != null && info.getMailAddress().equalsIgnoreCase(emailAddress)) {
                    return true;
                }
            }
        }
        return false;
    }
}
