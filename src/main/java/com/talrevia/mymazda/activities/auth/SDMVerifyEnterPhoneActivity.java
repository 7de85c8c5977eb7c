/*
 * Screen where the user enters a mobile number and a country calling code, then requests a
 * one-time code by SMS. The same screen serves several flows, chosen by the fromPage intent extra:
 * 0 is registration, 2 is changing the phone number, and 3 is verifying it. loadIntentExtras must
 * run before bindViews, because both the layout setup and the click logic branch on fromPage. The
 * next button validates the input, picks an OTP purpose and calls sendOtp. SendCodeCallback then
 * reads this activity's package-visible fields to open the code-entry screen with request code
 * 120, and onActivityResultHook handles what that screen returns.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;
import app.ui.CountryCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMAuthDotView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.RecipientType;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMVerifyEnterPhoneActivity extends SDMBaseActivity {

    private ScrollView phoneScrollView;
    private TextView verifyTitleText;
    private TextView verifyTipsText;
    private TextView bottomTipsText;
    private SDMInputView countryCodeInput;
    /**
     * Package-private so that SendCodeCallback can read the typed number after the OTP request
     * completes.
     */
    SDMInputView phoneInput;
    private SDMAuthDotView bottomDotView;
    private Button nextButton;

    /**
     * email, fromPage, countryCode and phoneCountryCode are package-private because
     * SendCodeCallback forwards all of them to the code-entry screen.
     */
    String email;
    int fromPage;
    String countryCode;
    String phoneCountryCode;
    /**
     * The number already stored for the account; it is only loaded when fromPage is 2 or 3, and
     * stays null otherwise.
     */
    private String phoneNumber;

    private boolean validatePhoneInput() {
        String phoneNumberOutside = phoneInput.getText();
        // Validation uses the currently selected calling code together with the raw, unstripped
        // input text.
        if (InputValidator.isInvalidPhoneNumber(phoneCountryCode, phoneNumberOutside)) {
            showDialog(R.string.app_verification_dg_til_invalid_phone,
                    R.string.app_verification_dg_ctn_valid_phone_number_required, R.string.app_ok, 0, null);
            return false;
        }
        return true;
    }

    private void setupListeners() {
        if (!FeatureFlags.isMarketMnaoMciMa()) {
            // The country picker is only clickable outside the MNAO/MCI/MA markets; bindViews
            // hides the picker arrow for those same markets.
            countryCodeInput.setOnClickListener((Consumer<Object>) o -> openCountryPicker());
        }

        phoneInput.setTextChangeListener(s -> {
            // Keeps the next button disabled and dimmed to 40% alpha while the field is empty.
            if (!TextUtils.isEmpty(s)) {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1f);
            } else {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.4f);
            }
        });

        phoneInput.setOnInputRightClickListener(o -> DialogHelper.showVerifyPhoneDialog(this));

        bindClick(nextButton, v -> {
            if (!validatePhoneInput()) return;

            OtpPurpose otpPurpose = null;
            // Maps the flow to an OTP purpose. fromPage 1, or any value other than 0, 2 and 3,
            // leaves the purpose null.
            if (fromPage == 0) {
                otpPurpose = OtpPurpose.REGISTER_ACCOUNT;
            } else if (fromPage == 2) {
                AnalyticsTracker.trackPoiAction("profile", null, null, null, null, null, null, "edit_mobile_phone", "form", "submit", "next");
                otpPurpose = OtpPurpose.UPDATE_PHONE;
                // check if current number is same as original, show error
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // In the change-phone flow the old and new numbers are compared after
                    // stripping formatting on both sides, without the country code. A match shows
                    // an error and sends no OTP.
                    if (InputValidator.stripPhoneFormatting(phoneNumber).equals(InputValidator.stripPhoneFormatting(phoneInput.getText()))) {
                        showDialog(R.string.app_dg_til_error,
                                R.string.app_verification_dg_ctn_current_new_password_same, R.string.app_ok, 0, null);
                        return;
                    }
                }
            } else if (fromPage == 3) {
                otpPurpose = OtpPurpose.UPDATE_PHONE;
                // check if current number is same as original, change to VERIFY_PHONE purpose
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Unlike page 2, here the stored number must equal the calling code followed
                    // by the stripped input, compared exactly. Only an exact match switches the
                    // purpose to VERIFY_PHONE; otherwise it stays UPDATE_PHONE.
                    if (phoneNumber.equals(phoneCountryCode + InputValidator.stripPhoneFormatting(phoneInput.getText()))) {
                        otpPurpose = OtpPurpose.VERIFY_PHONE;
                    }
                }
            }

            // Flows without a mapped purpose silently do nothing when next is tapped.
            if (otpPurpose == null) return;
            sendOtp(otpPurpose);
        });
    }

    private void openCountryPicker() {
        AppUtils.hideKeyboard(this);

        // The current countryCode preselects the picker. The picker's callback updates both codes
        // and the label, so later validation and sendOtp use the new country.
        PickerDialogs.showCountryPicker(this, countryCode, (CountryCallback) model -> {
            phoneCountryCode = model.getPhoneInternational();
            countryCode = model.getCountryCode();
            countryCodeInput.setText(model.getCountryName() + " (" + model.getPhoneInternational() + ")");
        });
    }

    private void loadIntentExtras() {
        email = getIntent().getStringExtra("email");
        // A missing extra defaults to 0, which is the registration flow.
        fromPage = getIntent().getIntExtra("fromPage", 0);
        if (fromPage == 3 || fromPage == 2) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }

        if (fromPage == 2)
            AnalyticsTracker.trackVehicleScreen("change mobile phone number", "profile", null, "update", "edit_mobile_phone", true);
        else if (fromPage == 0)
            AnalyticsTracker.trackVehicleScreen("registration", "mymazda", null, "registration", "register_user_phone", false);
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // Title choice: 0 gives registration, 2 gives change phone, and every other value,
        // including 3, gives verify phone.
        setTitle(getString(fromPage == 0 ? R.string.app_register_til_registration :
                fromPage == 2 ?
                        R.string.app_verification_change_phone_til_change_phone :
                        R.string.app_verification_verify_phone_til_verify_phone));
        setLeftClickListener(this::onBackPressed);
    }

    private void bindViews() {
        setupToolbar();

        phoneScrollView = findViewById(R.id.id_phone_scroll_view);
        verifyTitleText = findViewById(R.id.id_verify_title_text);
        verifyTipsText = findViewById(R.id.id_verify_tips_text);
        bottomTipsText = findViewById(R.id.id_bottom_tips_text);
        countryCodeInput = findViewById(R.id.id_country_code_edit);
        phoneInput = findViewById(R.id.id_phone_view);
        bottomDotView = findViewById(R.id.id_bottom_dot_view);
        nextButton = findViewById(R.id.id_next_button);

        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Maximum digits: 15 for MME, 10 for MNAO, MCI or MA, and 11 otherwise. MME is checked
        // first, so it wins if more than one market flag were set.
        phoneInput.setMaxLength(FeatureFlags.isMarketMME() ? 15 :
                (FeatureFlags.isMarketMNAO() ||
                        FeatureFlags.isMarketMCI() ||
                        FeatureFlags.isMarketMA()) ?
                        10 :
                        11);
        // Starts disabled because the field starts empty; the text listener re-enables it.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.4f);

        if (fromPage == 0) {
            phoneInput.setHint(getString(R.string.app_register_tf_mobile_phone_number));
            phoneInput.setInputRightSrc(R.mipmap.ic_recall_info);

            verifyTitleText.setText(R.string.app_verification_register_stil_verify_number);
            verifyTipsText.setText(R.string.app_verification_register_ctn_verify_number);
            bottomTipsText.setText(R.string.app_verification_change_phone_ctn_change_phone_send_sms);
            if (FeatureFlags.isEmailVerificationRequired()) {
                // When email verification is required, the registration step indicator uses (5, 3)
                // instead of (4, 2).
                bottomDotView.updateIndicators(5, 3);
            } else {
                bottomDotView.updateIndicators(4, 2);
            }
        } else if (fromPage == 2) {
            phoneInput.setHint(getString(R.string.app_verification_change_phone_tf_new_phone_number));
            phoneInput.setInputRightSrc(R.mipmap.ic_recall_info);

            verifyTitleText.setText(R.string.app_verification_change_phone_stil_enter_new_number);
            verifyTipsText.setText(R.string.app_verification_change_phone_ctn_change_phone);
            bottomTipsText.setText(R.string.app_verification_change_phone_ctn_change_phone_send_sms);
            bottomDotView.updateIndicators(2, 1);
        } else if (fromPage == 3) {
            phoneInput.setHint(getString(R.string.app_register_tf_mobile_phone_number));
            phoneInput.setInputRightSrc(R.mipmap.ic_recall_info);

            verifyTitleText.setText(R.string.app_verification_register_stil_verify_number);
            verifyTipsText.setText(R.string.app_verification_register_ctn_verify_number);
            bottomTipsText.setText(R.string.app_verification_change_phone_ctn_change_phone_send_sms);
            bottomDotView.updateIndicators(2, 1);
        }

        // Defaults come from the locale, and the country picker may overwrite them later.
        phoneCountryCode = LocaleUtils.getPhoneCountryCode();
        countryCode = LocaleUtils.getCountryCode();
        countryCodeInput.setText(LocaleUtils.getCountryName() + " (" + phoneCountryCode + ")");

        if (FeatureFlags.isMarketMnaoMciMa()) {
            countryCodeInput.setInputRightSrc(0);
        } else {
            countryCodeInput.setInputRightSrc(R.mipmap.ic_select_picker);
        }

        // After 100 ms, the scroll view is scrolled to its bottom.
        new Handler().postDelayed(() -> {
            phoneScrollView.fullScroll(View.FOCUS_DOWN);
        }, 100L);

        // Listeners are attached last, after the views and the default codes are set.
        setupListeners();
    }

    /**
     * Shows progress, then requests the OTP for the calling code joined to the stripped number.
     * SendCodeCallback receives the same purpose and forwards it to the code-entry screen.
     */
    private void sendOtp(OtpPurpose otpPurpose) {
        showProgress();
        new SDMUsherViewModel(this).requestOtp(
                InputValidator.joinCountryCodeAndPhone(phoneCountryCode, InputValidator.stripPhoneFormatting(phoneInput.getText())),
                RecipientType.PHONE,
                otpPurpose,
                new SendCodeCallback(this, otpPurpose));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_verify_enter_phone);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Order matters: bindViews reads fromPage, which loadIntentExtras sets.
        loadIntentExtras();
        bindViews();
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // the result is from SDMVerifyEnterCodeActivity, finished if SDMVerifyEnterCodeActivity is OK
        if (requestCode == 120 && resultCode == RESULT_OK) {
            // phone change or verification reports OK to the caller
            if (fromPage == 2 || fromPage == 3) {
                setResult(RESULT_OK);
            }
            // registration stays on this screen
            if (fromPage != 0) {
                finish();
            }
        }
    }
}
