/*
 * Drives a six-digit verification-code screen for codes sent by email or SMS. fromPage picks the
 * flow; going by the toolbar titles, 0 is registration, 1 forgot password, 2 change phone, 3
 * verify phone, 4 change email and 5 verify email. onCreateActivity reads the intent extras, then
 * initViews works out how long the code stays valid, sets labels and listeners, and starts the
 * expiry and resend timers. Digits from the keyboard popup build enteredCode, and submit and
 * resend dispatch on fromPage to view-model requests whose callbacks call back into the
 * package-private methods here. otpValidMillis and wrongAttempts are static, so they are shared
 * with those callbacks and outlive a single screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.network.ApiCallback;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.activities.profile.SDMChangeEmailActivity;
import com.talrevia.mymazda.components.SDMAuthDotView;
import com.talrevia.mymazda.components.enrollment.SDMEnrollKeyboardPopupWindow;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyResponse;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.RecipientType;
import com.ralrerix.ushersdk.UsherException;

import java.util.Date;
import java.util.Map;
import lib.statusbar.StatusBarUtil;


public class SDMVerifyEnterCodeActivity extends SDMBaseActivity
{
    /**
     * Set by any typed digit and cleared when the resend timer starts. If it is set, the resend
     * prompt is skipped, even when the digits were deleted again.
     */
    private boolean codeTyped = false;
    /**
     * Used to format the phone number for display, and stored with the number after a phone
     * change. phoneCountryCode, not this field, is what gets joined to recipient when an OTP is
     * sent or checked.
     */
    String countryCode;
    String phoneCountryCode;
    /**
     * Email code expiry as text, taken from the intent or from a fresh EmailOtpCallback reply and
     * parsed with DateFormatUtils.parseEmailVerifyExpireTime.
     */
    String expireTime;
    /**
     * Values 0 to 5 are handled; with any other value, submit and resend do nothing.
     */
    int fromPage;
    /**
     * Address the code goes to, joined with phoneCountryCode when that is not empty. showRecipient
     * is the text shown to the user instead.
     */
    String recipient;
    String email;
    private RecipientType recipientType;
    private String showRecipient;
    /**
     * True during the lockout after too many wrong codes. While it is set, the expiry countdown
     * text, the expiry vibration and the resend prompt are all muted.
     */
    private boolean validationDisabled = false;
    /**
     * Set by onCodeError and cleared by a tap on an input box. While it is set, updateCodeViews
     * leaves the red error styling alone.
     */
    private boolean errorShown = false;
    private AccountPolicyEntity accountPolicy;
    private OtpPurpose otpPurpose;
    /**
     * Static validity period in ms, shared with EmailOtpCallback; 601000 is 601 s. It is not reset
     * per screen, so a new screen starts with the last value set unless initViews overwrites it.
     */
    static int otpValidMillis = 601000;
    /**
     * Static count of wrong codes. readIntentExtras and the end of the lockout both reset it to 0.
     */
    private static int wrongAttempts = 0;
    private SDMEnrollKeyboardPopupWindow keyboardPopup;
    private ScrollView scrollView;
    private TextView titleTips;
    private TextView codeExpiresTips;
    private TextView timerText;
    private TextView codeSentTips;
    private TextView tipsText;
    private LinearLayout inputLayout;
    private TextView codeInput1Text;
    private TextView codeInput2Text;
    private TextView codeInput3Text;
    private TextView codeInput4Text;
    private TextView codeInput5Text;
    private TextView codeInput6Text;
    private TextView[] codeInputViews;
    private RelativeLayout resendLayout;
    private TextView noReceiveTips;
    private TextView resendOptText;
    private SDMAuthDotView bottomDotView;
    private Button changeEmailButton;
    private Button submitButton;
    /**
     * expiryTimer counts down the code's validity, resendTimer waits 90 s before offering a
     * resend, and codeValidTimer runs the 181 s lockout.
     */
    private CountDownTimer expiryTimer;
    private CountDownTimer resendTimer;
    private CountDownTimer codeValidTimer;
    /**
     * Digits typed so far, at most six. It is null until the first digit and again after a
     * lockout.
     */
    private String enteredCode;

    /**
     * Used after a verified email (fromPage 5). It fetches the signed-in user and lets
     * LoginCheckCallback choose between loading vehicles and asking for phone verification.
     */
    private void fetchUserForLogin()
    {
        showProgress();
        new SDMUsherViewModel(this).fetchUser(new LoginCheckCallback(this));
    }

    /**
     * Lockout that follows the tenth wrong code, started from the dialog's OK. The lockout timer
     * takes over timerText, the resend row is hidden, and taps on the boxes are swallowed.
     */
    private void startInputLockout()
    {
        validationDisabled = true;
        startCodeValidTimer();
        resendLayout.setVisibility(View.GONE);
        clearInputClickListeners();
        enteredCode = null;
        for (TextView textView : codeInputViews) {
            textView.setText("");
            textView.setTextColor(getColor(R.color.colord0021b));
            textView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter_disable));
        }
        // With enteredCode null, updateCodeViews skips its restyle, so the disabled look stays,
        // and it disables submit.
        updateCodeViews(false);
    }

    /**
     * No-op listeners are set instead of none, so a tap during lockout does nothing rather than
     * opening the keyboard.
     */
    private void clearInputClickListeners()
    {
        for (TextView textView : codeInputViews) {
            textView.setOnClickListener(v -> {

            });
        }
    }

    /**
     * Called when the lockout ends. It brings back the resend row, the keyboard taps and normal
     * box styling, and restores the label the lockout replaced. The expiry timer is not restarted
     * here.
     */
    private void showExpiredState()
    {
        resendLayout.setVisibility(View.VISIBLE);
        setInputClickListeners();
        for (TextView textView : codeInputViews) {
            textView.setTextColor(getColor(android.R.color.black));
            textView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter));
        }
        if (recipientType == RecipientType.EMAIL) {
            codeExpiresTips.setText(getString(R.string.app_verification_enter_code_lab_email_code_expired_time));
        } else if (recipientType == RecipientType.PHONE) {
            codeExpiresTips.setText(getString(R.string.app_verification_enter_code_lab_sms_code_expired_time));
        }
    }

    /**
     * Each box opens the same popup anchored at the first box. Which box was tapped does not
     * matter, because appendDigit fills the boxes from the left.
     */
    private void setInputClickListeners()
    {
        TextView[] views = codeInputViews;
        for (final TextView textView : views) {
            textView.setOnClickListener(v -> {
                if (keyboardPopup == null) {
                    keyboardPopup = new SDMEnrollKeyboardPopupWindow(SDMVerifyEnterCodeActivity.this);
                }
                if (!keyboardPopup.isShowing()) {
                    keyboardPopup.showAtAnchor(codeInput1Text);
                }
                // updateCodeViews runs before errorShown is cleared, so a red error look stays
                // until the next digit redraws the boxes.
                updateCodeViews(true);
                errorShown = false;
                // Scroll the inputs up when the keyboard popup would cover them
                if (AppUtils.getContentHeight(SDMVerifyEnterCodeActivity.this) - inputLayout.getBottom() < DimensionUtil.dpToPx(SDMVerifyEnterCodeActivity.this, 322.0f)) {
                    // Example: if only 200 dp lie below the input row, which is under 322 dp, the
                    // view scrolls by 56 dp after 100 ms.
                    new Handler().postDelayed(() -> scrollView.smoothScrollBy(0, DimensionUtil.dpToPx(this, 56.0f)), 100L);
                }
            });
        }
    }

    /**
     * Called by the verify callbacks for a wrong code or a failed check. The entered digits stay
     * and only their styling turns red. Each call raises the counter by one.
     */
    final void onCodeError()
    {
        errorShown = true;
        wrongAttempts++;
        Vibrator vibrator = (Vibrator) getSystemService("vibrator");
        if (vibrator != null) {
            vibrator.vibrate(500L);
        }
        for (TextView textView : codeInputViews) {
            textView.setTextColor(getColor(R.color.colord0021b));
            textView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter_error));
        }
        // Too many wrong codes: input gets locked for a while
        if (wrongAttempts >= 10) {
            // The lockout only starts when OK is pressed. Because wrongAttempts stays at 10 or
            // more until the lockout timer ends, each further error before then shows this dialog
            // again.
            showDialog(R.string.app_verification_dg_til_validation_disable, R.string.app_verification_dg_ctn_validation_disable, R.string.app_ok, 0, new PairActionCallback()
            {
                @Override
                public void onFirstAction()
                {
                    startInputLockout();
                }

                @Override
                public void onSecondAction()
                {
                }
            });
        }
    }

    /**
     * Fetches and caches the account policy. A null result or an error leaves the cache as it was,
     * and loadUserVehicles does not wait for this fetch.
     */
    private void loadAccountPolicy()
    {
        new SDMUsherViewModel(this).fetchAccountPolicy(new SingleUsherCallback<AccountPolicyEntity>()
        {
            @Override
            public void onSuccess(AccountPolicyEntity accountPolicyEntity)
            {
                if (accountPolicyEntity != null) {
                    SDMAppDataUtil.getInstance().setAccountPolicyEntity(accountPolicyEntity);
                }
            }

            @Override
            public void onError(UsherException usherException)
            {
            }
        });
    }

    /**
     * Starts the post-login path, called from LoginCheckCallback and from the fromPage 3 dialog.
     * The vehicle list goes to VehiclesResponseCallback. The quick-link request for the MME and MA
     * markets uses a plain ApiCallback, so its result is not handled here.
     */
    final void loadUserVehicles()
    {
        showProgress();
        SDMApplication.setPageStatus(0);
        if (SDMAppDataUtil.getInstance().getAccountPolicyEntity() == null) {
            loadAccountPolicy();
        }
        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            new SDMRemoteViewModel(this).fetchQuickLinkContents((SDMUserVehicleItem) null, new ApiCallback<SDMContentsResponse>());
        }
        new SDMRemoteViewModel(this).fetchVehicleData(new VehiclesResponseCallback(this));
    }

    /**
     * Called by VehiclesResponseCallback after it stores a single vehicle. If no vehicle is
     * selected, it returns without showing progress.
     */
    final void checkSelectedVehicle()
    {
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle == null) {
            return;
        }
        showProgress();
        // Vehicle info is fetched first only in the MNAO market, for a non-CV vehicle with a VIN
        // but no model year. VehicleItemCallback opens the same home screen whatever the reply.
        if (FeatureFlags.isMarketMNAO() && !selectedVehicle.isCVVehicle() && !TextUtils.isEmpty(selectedVehicle.getVin()) && TextUtils.isEmpty(selectedVehicle.getMdlYear())) {
            new SDMVehicleViewModel(this).getVehicleInfo(selectedVehicle, new VehicleItemCallback(this, selectedVehicle));
        } else {
            openVehicleHome(selectedVehicle, true);
        }
    }

    /**
     * readIntentExtras must have run first, because the toolbar, the validity period and the
     * labels all read fromPage, recipientType and expireTime.
     */
    private void initViews()
    {
        setupToolbar();
        keyboardPopup = new SDMEnrollKeyboardPopupWindow(this);
        scrollView = findViewById(R.id.id_scroll_view);
        titleTips = findViewById(R.id.id_title_tips);
        codeExpiresTips = findViewById(R.id.id_code_expires_tips);
        timerText = findViewById(R.id.id_timer_text);
        codeSentTips = findViewById(R.id.id_code_sent_tips);
        tipsText = findViewById(R.id.id_tips_text);
        inputLayout = findViewById(R.id.id_input_layout);
        codeInput1Text = findViewById(R.id.id_enroll_input1_text);
        codeInput2Text = findViewById(R.id.id_enroll_input2_text);
        codeInput3Text = findViewById(R.id.id_enroll_input3_text);
        codeInput4Text = findViewById(R.id.id_enroll_input4_text);
        codeInput5Text = findViewById(R.id.id_enroll_input5_text);
        codeInput6Text = findViewById(R.id.id_enroll_input6_text);
        codeInputViews = new TextView[]{codeInput1Text, codeInput2Text, codeInput3Text, codeInput4Text, codeInput5Text, codeInput6Text};
        resendLayout = findViewById(R.id.id_resend_layout);
        noReceiveTips = findViewById(R.id.id_no_receive_tips);
        resendOptText = findViewById(R.id.id_resend_opt_text);
        bottomDotView = findViewById(R.id.id_bottom_dot_view);
        changeEmailButton = findViewById(R.id.id_change_email_button);
        submitButton = findViewById(R.id.id_email_submit_button);
        // Submit starts dimmed and disabled; updateCodeViews enables it only once six digits are
        // entered.
        submitButton.setAlpha(0.4f);
        submitButton.setEnabled(false);
        // Email codes carry their own expiry time; otherwise the account policy gives the validity period
        if ((fromPage == 0 || fromPage == 4 || fromPage == 5) && recipientType == RecipientType.EMAIL && !TextUtils.isEmpty(expireTime)) {
            // An expiry that cannot be parsed or is already past leaves otpValidMillis at its
            // current value.
            Date expireDate = DateFormatUtils.parseEmailVerifyExpireTime(expireTime);
            if (expireDate != null && expireDate.getTime() > System.currentTimeMillis()) {
                otpValidMillis = Long.valueOf(expireDate.getTime() - System.currentTimeMillis()).intValue();
            }
        } else if (accountPolicy != null) {
            Map<String, Object> sessionPolicy = accountPolicy.getSessionPolicy();
            if (sessionPolicy != null) {
                Double validPeriod = 0.0d;
                Object periodValue = null;
                if (recipientType != null && recipientType == RecipientType.EMAIL) {
                    periodValue = sessionPolicy.get("emailOtpValidPeriod");
                } else if (recipientType != null && recipientType == RecipientType.PHONE) {
                    periodValue = sessionPolicy.get("mobileOtpValidPeriod");
                }
                // Example: an emailOtpValidPeriod of 300, given as a Double or as the string
                // "300", gives 300 * 1000 + 1000 = 301000 ms. A missing key, another type or 0
                // leaves otpValidMillis unchanged, and a non-numeric string makes
                // Double.parseDouble throw NumberFormatException.
                if (periodValue instanceof Double) {
                    validPeriod = (Double) periodValue;
                } else if (periodValue instanceof String) {
                    validPeriod = Double.parseDouble((String) periodValue);
                }
                if (validPeriod != 0.0d) {
                    otpValidMillis = (validPeriod.intValue() * 1000) + 1000;
                }
            }
        }
        bindRecipientLabels();
        bindListeners();
        // The timers start last, after otpValidMillis is settled, because startExpiryTimer reads
        // it.
        startExpiryTimer();
        startResendTimer();
    }

    /**
     * Asks for a new email code. EmailOtpCallback then resets the validity period from the reply
     * and restarts both timers.
     */
    private void requestEmailOtp()
    {
        showProgress();
        new SDMRemoteViewModel(this).submitEmailOptValue(recipient, (Integer) null, (ApiCallback<SDMEmailOptResponse>) new EmailOtpCallback(this));
    }

    /**
     * Resend path for fromPage 1: the forgot-password request is sent again for recipient, and
     * ResendRefreshCallback restarts the timers.
     */
    private void resendPhoneCode()
    {
        showProgress();
        new SDMUsherViewModel(this).forgotPassword(recipient, recipientType, new ResendRefreshCallback(this));
    }

    /**
     * Titles follow fromPage 0 to 5, and any other value leaves the title unset. The back arrow
     * goes through onBackPressed, so its fromPage 5 cleanup applies to it too.
     */
    private void setupToolbar()
    {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        int page = fromPage;
        if (page == 0) {
            setTitleText(getString(R.string.app_register_til_registration));
        } else if (page == 1) {
            setTitleText(getString(R.string.app_forgot_password_til_forgot_password));
        } else if (page == 2) {
            setTitleText(getString(R.string.app_verification_change_phone_til_change_phone));
        } else if (page == 3) {
            setTitleText(getString(R.string.app_verification_verify_phone_til_verify_phone));
        } else if (page == 4) {
            setTitleText(getString(R.string.app_change_email_til_change_email));
        } else if (page == 5) {
            setTitleText(getString(R.string.app_verification_verify_email_til_verify_email));
        }
        setLeftClickListener((TitleLeftClickListener) this::onBackPressed);
    }

    /**
     * All listeners, including submit and resend, are bound only when keyboardPopup exists;
     * initViews always creates it first.
     */
    private void bindListeners()
    {
        setInputClickListeners();
        if (keyboardPopup != null) {
            keyboardPopup.setDeleteListener(() -> {
                // Delete drops the last digit and clears the box at the new length; for example,
                // "123" becomes "12" and box index 2 is emptied. When the code is empty, delete
                // does nothing.
                if (!TextUtils.isEmpty(enteredCode)) {
                    enteredCode = enteredCode.substring(0, enteredCode.length() - 1);
                    codeInputViews[enteredCode.length()].setText("");
                    updateCodeViews(false);
                }
            });
            keyboardPopup.setDigitListener(digit -> {
                appendDigit(digit);
                // The popup closes by itself once the sixth digit is typed.
                if (!TextUtils.isEmpty(enteredCode) && enteredCode.length() == 6 && keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.closePopup();
                }
            });
            bindClick(resendOptText, v -> resendCode());
            bindClick(changeEmailButton, v -> {
                Intent intent = new Intent();
                intent.setClass(SDMVerifyEnterCodeActivity.this, SDMChangeEmailActivity.class);
                intent.putExtra("currentEmail", email);
                startActivity(intent);
            });
            // Submit dispatches on fromPage. Email codes (registration by email and pages 4 and 5)
            // go to verifyEmailCode, and the rest go to verifyOtpCode with a purpose. Page 3 uses
            // the purpose passed in the intent, which is null if none was given.
            bindClick(submitButton, v -> {
                OtpPurpose purpose;
                switch (fromPage) {
                    case 0:
                        if (recipientType == RecipientType.EMAIL) {
                            verifyEmailCode();
                            return;
                        } else {
                            purpose = OtpPurpose.REGISTER_ACCOUNT;
                            break;
                        }
                    case 1:
                        purpose = OtpPurpose.RESET_PASSWORD;
                        break;
                    case 2:
                        AnalyticsTracker.trackAction("profile", (String) null, (String) null, "edit_mobile_phone_validation", "form", "submit", "submit");
                        purpose = OtpPurpose.UPDATE_PHONE;
                        break;
                    case 3:
                        purpose = otpPurpose;
                        break;
                    case 4:
                    case 5:
                        verifyEmailCode();
                        return;
                    default:
                        return;
                }
                verifyOtpCode(purpose);
            });
        }
    }

    /**
     * Sets codeTyped so the resend prompt stays away. The digit is shown in the box at the new
     * length minus one.
     */
    private void appendDigit(String digit)
    {
        codeTyped = true;
        if (TextUtils.isEmpty(enteredCode)) {
            enteredCode = digit;
        }else {
            // A full code gets its last digit replaced
            if (enteredCode.length() >= 6) {
                // Example: "123456" plus 7 becomes "12345" and then "123457", and box index 5
                // shows 7.
                enteredCode = enteredCode.substring(0, 5);
            }
            enteredCode = enteredCode.concat(digit);
        }
        codeInputViews[enteredCode.length() - 1].setText(digit);
        updateCodeViews(false);
    }

    /**
     * Called by OtpVerifyCallback for UPDATE_PHONE, with the number already joined to
     * phoneCountryCode. ChangePhoneCallback finishes the change.
     */
    void updatePhoneNumber(String phone)
    {
        new SDMUsherViewModel(this).updateAccount(phone, new ChangePhoneCallback(this, phone));
    }

    /**
     * Each new screen resets the static wrong-code counter and the lockout flag, while
     * otpValidMillis is left as it is. The account policy is a snapshot of the cache taken at this
     * point.
     */
    private void readIntentExtras()
    {
        wrongAttempts = 0;
        validationDisabled = false;
        recipient = getIntent().getStringExtra("recipient");
        showRecipient = getIntent().getStringExtra("showRecipient");
        recipientType = (RecipientType) getIntent().getSerializableExtra("recipientType");
        email = getIntent().getStringExtra("email");
        fromPage = getIntent().getIntExtra("fromPage", 0);
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
        countryCode = getIntent().getStringExtra("countryCode");
        otpPurpose = (OtpPurpose) getIntent().getSerializableExtra("otpPurpose");
        accountPolicy = SDMAppDataUtil.getInstance().getAccountPolicyEntity();
        expireTime = getIntent().getStringExtra("expireTime");
    }

    /**
     * When a code is present and no error is shown, all boxes are painted normal except the one at
     * index length, which marks the next box to fill; for example, "12" highlights box index 2. At
     * six digits there is no such box, so a focused tap highlights the last box instead.
     */
    private void updateCodeViews(boolean focused)
    {
        if (enteredCode != null && !errorShown) {
            int length = enteredCode.length();
            for (int i = 0; i < codeInputViews.length; i++) {
                codeInputViews[i].setTextColor(getColor(android.R.color.black));
                TextView[] views = codeInputViews;
                if (i == length) {
                    views[i].setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter_selected));
                } else {
                    views[i].setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter));
                }
            }
            if (length == 6 && focused) {
                TextView[] views = codeInputViews;
                views[5].setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_enroll_enter_selected));
            }
        }
        // Submit is enabled exactly when the code has six digits, and dimmed otherwise.
        if (!TextUtils.isEmpty(enteredCode) && enteredCode.length() == 6) {
            submitButton.setAlpha(1.0f);
            submitButton.setEnabled(true);
            return;
        }
        submitButton.setAlpha(0.4f);
        submitButton.setEnabled(false);
    }

    /**
     * Called at setup and after every resend. It clears codeTyped and replaces any running resend
     * timer, so only one prompt is ever pending.
     */
    final void startResendTimer()
    {
        codeTyped = false;
        cancelResendTimer();
        // Offers a resend when nothing was typed within the delay
        resendTimer = new CountDownTimer(90000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                String title;
                // The prompt appears only if the code is empty, no digit was typed since the timer
                // started, and input is not locked. For SMS, the number is formatted with
                // countryCode, except in forgot password (fromPage 1), where showRecipient is
                // shown as it is.
                if (TextUtils.isEmpty(enteredCode) && !codeTyped && !validationDisabled) {
                    String shownRecipient = showRecipient;
                    if (recipientType == RecipientType.PHONE) {
                        title = getString(R.string.app_verification_dg_til_not_enter_sms_validation_code);
                        if (fromPage != 1) {
                            shownRecipient = InputValidator.formatPhoneNumber(countryCode, shownRecipient);
                        }
                    } else {
                        title = getString(R.string.app_verification_dg_til_not_enter_validation_code);
                    }
                    showDialog(title, String.format(getString(R.string.app_verification_dg_ctn_not_enter_validation_code), shownRecipient), R.string.app_verification_enter_code_btn_resend, R.string.app_cancel, new PairActionCallback()
                    {
                        @Override
                        public void onFirstAction()
                        {
                            resendCode();
                        }

                        @Override
                        public void onSecondAction()
                        {
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Mirrors the submit dispatch: email flows ask for a new email code, forgot password repeats
     * the forgot-password request, and the phone flows request an OTP for the matching purpose.
     */
    private void resendCode()
    {
        OtpPurpose purpose;
        switch (fromPage) {
            case 0:
                if (recipientType == RecipientType.EMAIL) {
                    requestEmailOtp();
                    return;
                } else {
                    purpose = OtpPurpose.REGISTER_ACCOUNT;
                    break;
                }
            case 1:
                resendPhoneCode();
                return;
            case 2:
                purpose = OtpPurpose.UPDATE_PHONE;
                break;
            case 3:
                purpose = otpPurpose;
                break;
            case 4:
            case 5:
                requestEmailOtp();
                return;
            default:
                return;
        }
        sendOtpForPurpose(purpose);
    }

    /**
     * Restarts the countdown from otpValidMillis, so that value must be set before the call; the
     * callbacks set it before calling. Example: 601000 ms shows 601 s through formatMinutesAsTime
     * and then ticks every second.
     */
    final void startExpiryTimer()
    {
        cancelExpiryTimer();
        if (recipientType == RecipientType.EMAIL) {
            noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_not_receive_email_code));
        } else if (recipientType == RecipientType.PHONE) {
            noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_not_receive_sms_code));
        }
        noReceiveTips.setTextColor(getColor(R.color.color7E7E7E));
        timerText.setText(InputValidator.formatMinutesAsTime(otpValidMillis / 1000));
        expiryTimer = new CountDownTimer(otpValidMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // During lockout the countdown keeps running but leaves timerText to the lockout
                // timer.
                if (!validationDisabled) {
                    timerText.setText(InputValidator.formatMinutesAsTime((int) (millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish()
            {
                timerText.setText(InputValidator.formatMinutesAsTime(0));
                if (recipientType == RecipientType.EMAIL) {
                    noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_email_code_expired));
                } else if (recipientType == RecipientType.PHONE) {
                    noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_sms_code_expired));
                }
                noReceiveTips.setTextColor(getColor(R.color.colord0021b));
                if (!validationDisabled) {
                    Vibrator vibrator = (Vibrator) getSystemService("vibrator");
                    if (vibrator != null) {
                        vibrator.vibrate(500);
                    }
                }
            }
        }.start();
    }

    /**
     * Lockout countdown of 181 s that owns timerText. When it ends, the wrong-code counter and the
     * lockout flag reset, and the inputs come back through showExpiredState.
     */
    private void startCodeValidTimer()
    {
        cancelCodeValidTimer();
        codeExpiresTips.setText(getString(R.string.app_verification_enter_code_lab_validation_disable));
        timerText.setText(InputValidator.formatMinutesAsTime(otpValidMillis / 1000));
        codeValidTimer = new CountDownTimer(181000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                timerText.setText(InputValidator.formatMinutesAsTime((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish()
            {
                wrongAttempts = 0;
                validationDisabled = false;
                showExpiredState();
            }
        }.start();
    }

    /**
     * Sends recipient and the six typed digits for checking; EmailVerifyCallback acts on the reply
     * according to fromPage.
     */
    private void verifyEmailCode()
    {
        showProgress();
        new SDMRemoteViewModel(this).verifyEmail(recipient, (Integer) null, enteredCode, (ApiCallback<SDMEmailVerifyResponse>) new EmailVerifyCallback(this));
    }

    /**
     * Sends the email change request after its code was verified (fromPage 4); EmailChangeCallback
     * shows the result.
     */
    final void changeEmail()
    {
        showProgress();
        new SDMAuthViewModel(this).changeEmail(email, new EmailChangeCallback(this));
    }

    /**
     * OK writes newEmail as the user id into the cached login data before logoutAndClear runs.
     */
    void showEmailChangedDialog(final String newEmail)
    {
        showDialog(R.string.app_change_email_dg_til_success_change_email, R.mipmap.ic_request_sent, R.string.app_change_email_dg_stil_success_change_email, 0, R.string.app_change_email_dg_ctn_success_change_email, R.string.app_ok, 0, new PairActionCallback()
        {
            @Override
            public void onFirstAction()
            {
                SDMLoginResponse userData = SDMAppDataUtil.getInstance().getUserData();
                userData.setUserId(newEmail);
                SDMAppDataUtil.getInstance().setUserData(userData);
                logoutAndClear();
            }

            @Override
            public void onSecondAction()
            {
            }
        });
    }

    /**
     * Each cancel helper nulls its field after cancelling, so calling it twice, or before the
     * timer exists, does nothing.
     */
    private void cancelExpiryTimer()
    {
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    private void cancelResendTimer()
    {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    private void cancelCodeValidTimer()
    {
        if (codeValidTimer != null) {
            codeValidTimer.cancel();
            codeValidTimer = null;
        }
    }

    /**
     * Sets the email or phone texts first, then the page-specific buttons and step indicator.
     * Forgot password and pages 2 to 5 return early, pages outside 0 to 5 skip the indicator, and
     * registration (page 0) runs through to the end.
     */
    private void bindRecipientLabels()
    {
        if (recipientType == RecipientType.EMAIL) {
            titleTips.setText(getString(R.string.app_verification_enter_code_stil_enter_email_code));
            codeSentTips.setText(AppUtils.formatString(getString(R.string.app_verification_enter_code_ctn_enter_email_code), showRecipient));
            codeExpiresTips.setText(getString(R.string.app_verification_enter_code_lab_email_code_expired_time));
            noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_not_receive_email_code));
        } else if (recipientType == RecipientType.PHONE) {
            titleTips.setText(getString(R.string.app_verification_enter_code_stil_enter_sms_code));
            String shownRecipient = showRecipient;
            if (fromPage != 1) {
                shownRecipient = InputValidator.formatPhoneNumber(countryCode, shownRecipient);
            }
            codeSentTips.setText(AppUtils.formatString(getString(R.string.app_verification_enter_code_ctn_enter_sms_code), shownRecipient));
            codeExpiresTips.setText(getString(R.string.app_verification_enter_code_lab_sms_code_expired_time));
            noReceiveTips.setText(getString(R.string.app_verification_enter_code_lab_not_receive_sms_code));
        }
        int page = fromPage;
        if (page != 0) {
            if (page != 1) {
                if (page == 2 || page == 3) {
                    changeEmailButton.setVisibility(View.GONE);
                    submitButton.setText(getString(R.string.app_confirm));
                    tipsText.setVisibility(View.GONE);
                } else if (page == 4) {
                    changeEmailButton.setVisibility(View.GONE);
                    titleTips.setText(getString(R.string.app_verification_enter_code_stil_change_email));
                    submitButton.setText(getString(R.string.app_submit));
                    tipsText.setVisibility(View.GONE);
                } else if (page != 5) {
                    return;
                } else {
                    changeEmailButton.setVisibility(View.GONE);
                    // For email verification, the change-email button and hint come back only when
                    // email verification is required and the market is MJO or MA.
                    if (FeatureFlags.isEmailVerificationRequired()) {
                        submitButton.setText(R.string.app_submit);
                        if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMA()) {
                            changeEmailButton.setVisibility(View.VISIBLE);
                            tipsText.setVisibility(View.VISIBLE);
                            tipsText.setText(getString(R.string.app_verification_enter_code_lab_not_receive_code));
                        } else {
                            tipsText.setVisibility(View.GONE);
                        }
                    } else {
                        submitButton.setText(getString(R.string.app_confirm));
                        tipsText.setVisibility(View.GONE);
                    }
                }
                bottomDotView.updateIndicators(2, 2);
                return;
            }
            changeEmailButton.setVisibility(View.GONE);
            submitButton.setText(getString(R.string.app_confirm));
            tipsText.setVisibility(View.GONE);
            bottomDotView.updateIndicators(4, 3);
            return;
        }
        changeEmailButton.setVisibility(View.GONE);
        if (recipientType == RecipientType.EMAIL) {
            titleTips.setText(getString(R.string.app_verification_verify_email_til_verify_email));
            submitButton.setText(R.string.app_next);
        } else if (recipientType == RecipientType.PHONE) {
            submitButton.setText(R.string.app_submit);
        }
        // Registration gives the indicator one pair of values for email, and for phone a pair that
        // depends on whether email verification is required.
        if (recipientType == RecipientType.EMAIL) {
            tipsText.setText(getString(R.string.app_verification_enter_code_ctn_submit_email_code_for_register));
            bottomDotView.updateIndicators(5, 2);
        } else {
            tipsText.setText(getString(R.string.app_verification_enter_code_ctn_submit_sms_code_for_register));
            if (FeatureFlags.isEmailVerificationRequired()) {
                bottomDotView.updateIndicators(5, 4);
                return;
            }
            bottomDotView.updateIndicators(4, 3);
        }
    }

    /**
     * Success dialog shared by OtpVerifyCallback, EmailVerifyCallback and ChangePhoneCallback, and
     * sessionId may be null. OK continues by fromPage: 0 opens registration with the phone details
     * and 1 opens forgot password, both passing sessionId, and then this screen finishes. Page 2
     * just finishes, 3 loads vehicles, 5 fetches the user while staying open, and 4 does nothing.
     */
    void showNextStepDialog(int titleRes, int subtitleRes, int messageRes, final String sessionId)
    {
        showDialog(titleRes, R.mipmap.ic_request_sent, subtitleRes, 0, messageRes, R.string.app_ok, 0, new PairActionCallback()
        {
            @Override
            public void onFirstAction()
            {
                int page = fromPage;
                if (page == 0 || page == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("email", email);
                    intent.putExtra("sessionId", sessionId);
                    if (fromPage == 0) {
                        intent.putExtra("phone", showRecipient);
                        intent.putExtra("phoneCountryCode", phoneCountryCode);
                        intent.putExtra("countryCode", countryCode);
                        intent.setClass(SDMVerifyEnterCodeActivity.this, SDMRegisterActivity.class);
                    } else {
                        intent.setClass(SDMVerifyEnterCodeActivity.this, SDMForgotPasswordActivity.class);
                    }
                    startActivity(intent);
                } else if (fromPage != 2) {
                    if (fromPage == 3) {
                        loadUserVehicles();
                        return;
                    } else if (fromPage == 5) {
                        fetchUserForLogin();
                        return;
                    } else {
                        return;
                    }
                }
                finish();
            }

            @Override
            public void onSecondAction()
            {
            }
        });
    }

    /**
     * The layout must be set before initViews looks up views, and readIntentExtras must run before
     * initViews, which reads fromPage and recipientType.
     */
    @Override
    public void onCreateActivity(Bundle bundle)
    {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_verify_enter_email_code);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        initViews();
    }

    /**
     * recipient is joined with phoneCountryCode only when that is not empty, so emails and numbers
     * without it are sent as they are. sendOtpForPurpose uses the same target rule.
     */
    private void verifyOtpCode(OtpPurpose purpose)
    {
        showProgress();
        String target = recipient;
        if (!TextUtils.isEmpty(phoneCountryCode)) {
            target = InputValidator.joinCountryCodeAndPhone(phoneCountryCode, target);
        }
        new SDMUsherViewModel(this).verifyOtp(enteredCode, target, recipientType, purpose, new OtpVerifyCallback(this, purpose));
    }

    /**
     * ResendCompleteCallback restarts both timers once the new code has been requested.
     */
    private void sendOtpForPurpose(OtpPurpose purpose)
    {
        showProgress();
        String target = recipient;
        if (!TextUtils.isEmpty(phoneCountryCode)) {
            target = InputValidator.joinCountryCodeAndPhone(phoneCountryCode, target);
        }
        new SDMUsherViewModel(this).requestOtp(target, recipientType, purpose, new ResendCompleteCallback(this));
    }

    @Override
    public void onPauseHook()
    {
        super.onPauseHook();
        // The popup is closed while the screen is paused. The timers run on, so the lockout ends,
        // the expiry counts down and the resend prompt comes while the user is in another app.
        if (keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.closePopup();
        }
    }

    @Override
    protected void onDestroy()
    {
        // All three timers are cancelled, so nothing fires once the screen is gone.
        cancelExpiryTimer();
        cancelResendTimer();
        cancelCodeValidTimer();
        super.onDestroy();
    }

    /**
     * For email verification the login data is cleared before leaving, and every flow returns
     * RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed()
    {
        if (fromPage == 5) {
            clearDataForLogin();
        }
        setResult(RESULT_OK);
        finish();
    }
}
