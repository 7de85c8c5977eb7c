/*
 * Contact step of the roadside request, opened from the safe-location screen. It shows a form
 * prefilled from the profile passed in the "profile" extra, lets the user pick a phone type and a
 * notification mode, and on Next validates the fields before packing them into a new submit
 * request. The phone type and mode live in two string fields that the checkbox listeners rewrite
 * and that validateAndContinue reads when it builds the request. populateFields gives them their
 * starting values, so it runs before any click can be handled. The finished request goes to the
 * vehicle screen as the "request" extra.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AnalyticsTracker;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.roadside.SDMRsaContactInfo;
import com.talrevia.mymazda.models.roadside.SDMRsaName;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitNotiPreferences;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequestor;

public class SDMRoadSideProfileActivity extends SDMBaseActivity {
    private SDMInputView firstNameView;
    private SDMInputView lastNameView;
    private SDMInputView emailView;
    private SDMInputView phoneView;
    private SDMCheckBoxTextView mobileCheckbox;
    private SDMCheckBoxTextView otherCheckbox;
    private SDMCheckBoxTextView textCheckbox;
    private SDMCheckBoxTextView emailCheckbox;
    private SDMCheckBoxTextView callCheckbox;
    private TextView nextText;

    private SDMUserInfo userInfo;
    /**
     * Phone type sent in the contact info; only "Mobile" or "Other" are ever assigned, by
     * populateFields and the two phone-type listeners.
     */
    private String phoneType;
    /**
     * Notification mode sent with the preferences: "SMS", "Email" or "VoiceCall", rewritten by
     * every phone-type and mode listener.
     */
    private String preferredMode;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_roadside_profile);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null,
                null,
                "request_step2",
                true);

        readIntentExtras();

        initViews();
    }

    private void readIntentExtras() {
        //get user profile
        userInfo = (SDMUserInfo) getIntent().getSerializableExtra("profile");
    }

    //set up the toolbar
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        // Back arrow closes this screen; the phone icon on the right is given a null listener
        // here.
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }


    // init the view elements
    private void initViews() {
        setupToolbar();

        firstNameView = findViewById(R.id.id_rsa_first_name_view);
        lastNameView = findViewById(R.id.id_rsa_last_name_view);
        emailView = findViewById(R.id.id_rsa_email_view);
        phoneView = findViewById(R.id.id_rsa_phone_view);
        mobileCheckbox = findViewById(R.id.id_mobile_checkbox);
        otherCheckbox = findViewById(R.id.id_other_checkbox);
        textCheckbox = findViewById(R.id.id_text_checkbox);
        emailCheckbox = findViewById(R.id.id_email_checkbox);
        callCheckbox = findViewById(R.id.id_call_checkbox);
        nextText = findViewById(R.id.id_rsa_next_text);

        // Numeric keyboard, so the phone field takes digits; dash formatting is applied later,
        // when the request is built.
        phoneView.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneView.setupListeners();
        bindClickListeners();
        //populate user data
        populateFields();
    }

    private void populateFields() {

        // Defaults match the Mobile choice, Mobile phone with SMS, and are set even when no
        // profile was passed.
        phoneType = "Mobile";
        preferredMode = "SMS";
        if (userInfo != null) {
            firstNameView.setText(userInfo.getFirstName());
            lastNameView.setText(userInfo.getFamilyName());
            emailView.setText(userInfo.getMailAddress());
            // The phone is filled only when both nested objects exist; the names and email are
            // passed to the views as returned.
            if(null != userInfo.getUserInformation() &&
                    null != userInfo.getUserInformation().getPersonalData()){
                phoneView.setText(userInfo.getUserInformation().getPersonalData().getFormatPhoneNumber());
            }
        }
    }

    private void bindClickListeners() {

        // Choosing Mobile re-shows the Text option and resets the mode to SMS, so the mode and
        // checkboxes stay in step with the phone type.
        mobileCheckbox.setOnClickListener((v) -> {

            mobileCheckbox.setChecked(true);
            otherCheckbox.setChecked(false);
            textCheckbox.setVisibility(View.VISIBLE);
            textCheckbox.setChecked(true);
            emailCheckbox.setChecked(false);
            callCheckbox.setChecked(false);

            phoneType = "Mobile";
            preferredMode = "SMS";


        });

        // Choosing Other hides and unchecks Text and falls back to Email, so SMS cannot stay
        // selected while the Text option is hidden.
        otherCheckbox.setOnClickListener((v) -> {

            mobileCheckbox.setChecked(false);
            otherCheckbox.setChecked(true);
            textCheckbox.setVisibility(View.GONE);
            textCheckbox.setChecked(false);
            emailCheckbox.setChecked(true);
            callCheckbox.setChecked(false);

            phoneType = "Other";
            preferredMode = "Email";

        });

        // Text, Email and Call act as one radio group: each click checks its own box, clears the
        // other two and stores the matching mode.
        textCheckbox.setOnClickListener((v) -> {

            textCheckbox.setChecked(true);
            emailCheckbox.setChecked(false);
            callCheckbox.setChecked(false);

            preferredMode = "SMS";

        });

        emailCheckbox.setOnClickListener((v) -> {

            textCheckbox.setChecked(false);
            emailCheckbox.setChecked(true);
            callCheckbox.setChecked(false);

            preferredMode = "Email";


        });

        callCheckbox.setOnClickListener((v) -> {

            textCheckbox.setChecked(false);
            emailCheckbox.setChecked(false);
            callCheckbox.setChecked(true);

            preferredMode = "VoiceCall";


        });

        // Next does not move on directly; it goes through validation, which may stop at a dialog.
        bindClick(nextText, (v) -> validateAndContinue());
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one dialog: first name, last
     * name, email present, email format, phone present, phone format. For example, an empty last
     * name together with a malformed email reports only the last name.
     */
    private void validateAndContinue() {
        String firstName = firstNameView.getText();
        String lastName = lastNameView.getText();
        String email = emailView.getText();
        String phone = phoneView.getText();

        //validate user input

        if (TextUtils.isEmpty(firstName)) {

            // Title and body come from shared templates that InputValidator combines with the
            // view, so the same strings serve both name fields.
            String title = InputValidator.formatWithViewHint(getString(R.string.app_dg_til_fail_empty), firstNameView);

            String ctn = InputValidator.formatWithViewHint(getString(R.string.app_dg_ctn_fail_empty), firstNameView);

            showDialog(title, ctn, R.string.app_ok, 0, null);

            return;
        }

        if (TextUtils.isEmpty(lastName)) {

            String title = InputValidator.formatWithViewHint(getString(R.string.app_dg_til_fail_empty), lastNameView);

            String ctn = InputValidator.formatWithViewHint(getString(R.string.app_dg_ctn_fail_empty), lastNameView);

            showDialog(title, ctn, R.string.app_ok, 0, null);

            return;
        }

        if (TextUtils.isEmpty(email)) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_required, R.string.app_verification_forgot_password_dg_ctn_email_required, R.string.app_ok, 0, null);
            return;
        }

        if (InputValidator.isInvalidEmail(email)) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid, R.string.app_verification_forgot_password_dg_ctn_email_invalid, R.string.app_ok, 0, null);
            return;
        }

        if (TextUtils.isEmpty(phone)) {

            showDialog(R.string.app_verification_dg_til_invalid_phone, R.string.app_rsa_dg_ctn_phone_number_required, R.string.app_ok, 0, null);
            return;
        }

        // The number is validated against the "+1" country code, so only numbers valid for that
        // code pass.
        if (InputValidator.isInvalidPhoneNumber("+1", phone)) {
            showDialog(R.string.app_verification_dg_til_invalid_phone, getString(R.string.app_verification_dg_ctn_valid_phone_number_required), R.string.app_ok, 0, null);
            return;
        }

        //add input data to request object
        SDMRsaSubmitRequest request = new SDMRsaSubmitRequest();

        // The same entered number, reformatted by formatPhoneDashed, fills four fields: the
        // contact number, the callback number, and the primary and text-message numbers in the
        // preferences.
        SDMRsaSubmitRequestor requestor = new SDMRsaSubmitRequestor();
        SDMRsaName name = new SDMRsaName();
        name.setFirstName(firstName);
        name.setLastName(lastName);
        SDMRsaContactInfo contactInfo = new SDMRsaContactInfo();
        contactInfo.setPhoneType(phoneType);
        contactInfo.setPhoneNumber(InputValidator.formatPhoneDashed(phone));
        requestor.setName(name);
        requestor.setContactInfo(contactInfo);
        requestor.setCallbackNumber(InputValidator.formatPhoneDashed(phone));

        SDMRsaSubmitNotiPreferences preferences = new SDMRsaSubmitNotiPreferences();
        // Mode is whatever the last checkbox click left, or the SMS default if nothing was
        // clicked.
        preferences.setPreferredMode(preferredMode);
        preferences.setEmailId(email);
        preferences.setPrimaryPhoneNumber(InputValidator.formatPhoneDashed(phone));
        preferences.setTextMessageNumber(InputValidator.formatPhoneDashed(phone));

        request.setRequestor(requestor);
        request.setNotificationPreferences(preferences);

        //move to next page
        Intent intent = new Intent(this, SDMRoadSideVehicleActivity.class);
        // Nothing else is passed on; later steps receive the entered contact data only through
        // this request.
        intent.putExtra("request", request);
        startActivity(intent);
    }
}
