/*
 * A form that sends a support email made up of VIN, name, email, subject and message.
 * readIntentExtras takes the selected vehicle from SDMAppDataUtil and an optional profile from the
 * intent, and setupViews uses both to prefill and lock fields for signed-in users or leave the VIN
 * open to typing for guests. On submit, validateInputs must pass before buildEmailRequest reads
 * the fields, and SDMAuthViewModel sends the request. On success, the OK button of the success
 * dialog closes the screen.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMContactEmailRequest;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMMenuContactEmailActivity extends SDMBaseActivity {
    private SDMInputView vinEdit;
    private SDMInputView nameEdit;
    private SDMInputView emailEdit;
    private SDMInputView subjectEdit;
    private EditText messageEdit;
    private Button submitButton;
    /**
     * The vehicle selected in app data; setupViews uses its VIN to prefill the field for signed-in
     * users.
     */
    private SDMUserVehicleItem selectedVehicle;
    /**
     * The profile passed as the "profile" extra; it is null when the screen is opened without one,
     * as on the guest path.
     */
    private SDMUserInfo userInfo;

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing that failure's
     * dialog. The order is: all-empty, VIN empty, VIN invalid, name, email empty, email format,
     * subject, message.
     */
    private boolean validateInputs() {
        String vinValue = vinEdit.getText();
        String nameValue = nameEdit.getText();
        String emailValue = emailEdit.getText();
        String subjectValue = subjectEdit.getText();
        String messageValue = messageEdit.getText().toString();

        // VIN is not part of this check. If name, email, subject and message are all empty, the
        // general dialog shows even when a VIN is filled in. If any one of them has text, the
        // checks go on and an empty VIN gives the VIN dialog.
        if (TextUtils.isEmpty(nameValue) && TextUtils.isEmpty(emailValue) &&
                TextUtils.isEmpty(subjectValue) && TextUtils.isEmpty(messageValue)) {
            showDialog(R.string.app_contact_mazda_dg_til_all_required, R.string.app_contact_mazda_dg_ctn_mandatory_field_required, R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(vinValue)) {
            showDialog(R.string.app_contact_mazda_dg_til_vin_required, R.string.app_add_vehicle_dg_ctn_vin_empty, R.string.app_ok, 0, null);
            return false;
        } else if (!VehicleHelper.isValidVehicleId(vinValue)) {
            String vinMsg = getString(R.string.app_add_vehicle_dg_ctn_correct_vin_required);
            // The error text is passed through VehicleHelper.padVinToLength before it is shown.
            showDialog(R.string.app_dg_til_error, VehicleHelper.padVinToLength(vinMsg), R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(nameValue)) {
            showDialog(R.string.app_contact_mazda_dg_til_from_required, R.string.app_contact_mazda_dg_ctn_from_required, R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(emailValue)) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_required, R.string.app_verification_forgot_password_dg_ctn_email_required, R.string.app_ok, 0, null);
            return false;
        }

        // The format is checked only after the emptiness check, so an empty email always gets the
        // "required" dialog, not the "invalid" one.
        boolean isNotValidEmail = InputValidator.isInvalidEmail(emailValue);
        if (isNotValidEmail) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid, R.string.app_verification_forgot_password_dg_ctn_email_invalid, R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(subjectValue)) {
            showDialog(R.string.app_contact_mazda_dg_til_subject_required, R.string.app_contact_mazda_dg_ctn_subject_required, R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(messageValue)) {
            showDialog(R.string.app_contact_mazda_dg_til_message_required, R.string.app_contact_mazda_dg_ctn_message_required, R.string.app_ok, 0, null);
            return false;
        }
        return true;
    }

    /**
     * Reads every field again, without trimming, so the request carries exactly the text that
     * validateInputs just accepted.
     */
    private SDMContactEmailRequest buildEmailRequest() {
        SDMContactEmailRequest request = new SDMContactEmailRequest();
        request.setVin(vinEdit.getText());
        request.setUsername(nameEdit.getText());
        request.setUseremail(emailEdit.getText());
        request.setEmailsubject(subjectEdit.getText());
        request.setEmailmessage(messageEdit.getText().toString());
        return request;
    }

    /**
     * Handles only the success path. Choosing OK on the success dialog finishes the activity, and
     * the second action does nothing.
     */
    class SubmitCallback extends RemoteResponseCallback<SDMBaseResponse> {
        @Override
        public void onSuccess(SDMBaseResponse entity) {
            super.onSuccess(entity);
            showDialog(R.string.app_dg_til_success, R.string.app_cantact_mazda_dg_ctn_email_sent, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        }
    }

    private void bindClickListeners() {
        // Tapping the VIN field opens the vehicle picker only for signed-in users; guests type the
        // VIN instead.
        vinEdit.setOnClickListener((Consumer<Object>) view -> {
            if (!SDMAppDataUtil.getInstance().isGuest()) {
                showVehiclePicker();
            }
        });
        bindClick((View) submitButton, view -> {
            if (validateInputs()) {
                submitContactEmail();
            }
        });
    }

    private void readIntentExtras() {
        // The selected vehicle comes from shared app data, not the intent; only the profile is
        // read from the intent.
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        userInfo = (SDMUserInfo) getIntent().getSerializableExtra("profile");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_contact_mazda_til_email_mazda));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void setupViews() {
        setupToolbar();

        vinEdit = findViewById(R.id.id_contact_vin_edit);
        nameEdit = findViewById(R.id.id_contact_name_edit);
        emailEdit = findViewById(R.id.id_contact_email_edit);
        subjectEdit = findViewById(R.id.id_contact_subject_edit);
        messageEdit = findViewById(R.id.id_contact_message_edit);
        submitButton = findViewById(R.id.id_contact_submit_btn);
        if (SDMAppDataUtil.getInstance().isGuest()) {
            // Guests type the VIN themselves
            vinEdit.setFilters(lengthFilters(17));
            vinEdit.setEnable(true);
            vinEdit.setInputImage(8);
        } else {
            // Signed-in users pick the VIN from their vehicles; name and email come from the profile
            if (null != selectedVehicle) {
                vinEdit.setText(selectedVehicle.getVin());
            }
            if (null != userInfo) {
                // The name is shown as first name, a space and family name, for example "Ann" and
                // "Lee" give "Ann Lee".
                nameEdit.setText(userInfo.getFirstName() + " " + userInfo.getFamilyName());
                emailEdit.setText(userInfo.getMailAddress());
                nameEdit.setTextColor(getResources().getColor(R.color.colord1d1d1, null));
                emailEdit.setTextColor(getResources().getColor(R.color.colord1d1d1, null));
            }
            // With focus off, the VIN changes only through the picker. Name and email are
            // disabled, so without a profile they stay empty and validation stops at the name
            // check.
            vinEdit.setFocusable(false);
            vinEdit.setInputImage(0);
            nameEdit.setEnable(false);
            emailEdit.setEnable(false);
        }
        bindClickListeners();
    }

    /**
     * Shows progress and creates a new view model for each submit; the reply arrives in
     * SubmitCallback.
     */
    private void submitContactEmail() {
        showProgress();
        SDMContactEmailRequest request = buildEmailRequest();
        SDMAuthViewModel authViewModel = new SDMAuthViewModel(this);
        authViewModel.updateContactEmail(request, new SubmitCallback());
    }

    /**
     * The picker opens only when the user has at least one vehicle, and the chosen vehicle's VIN
     * replaces the field's text.
     */
    private void showVehiclePicker() {
        List<SDMUserVehicleItem> vehicles = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (null != vehicles && vehicles.size() > 0) {
            PickerDialogs.showUserVehiclePicker(this, vehicles, data -> vinEdit.setText(data.getVin()));
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_contact_email);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Contact Mazda Email", "support", null, null, "contact_mazda_email", true);
        // Must run before setupViews, which reads selectedVehicle and userInfo to prefill the
        // fields.
        readIntentExtras();
        setupViews();
    }
}
