/*
 * Lets the user set a new password after a forgot-password request, using the email and sessionId
 * passed in the intent and the password policy stored in SDMAppDataUtil. Two masked inputs drive a
 * live rule checklist and a submit button that is enabled only while both fields hold text.
 * Submitting runs validateInputs, which stops at the first broken rule and shows a dialog for it.
 * When every rule passes, the new password is encrypted and the reset is sent through
 * SDMUsherViewModel. ResetPasswordCallback then shows the result, and its listeners navigate to
 * login.
 */
package com.talrevia.mymazda.activities.auth;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AnalyticsTracker;
import app.util.PasswordCrypto;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.KeyboardScrollHelper;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMPasswordCheckView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.PasswordPolicyEntity;
import com.ralrerix.ushersdk.ResetPasswordParam;
import lib.statusbar.StatusBarUtil;

public class SDMForgotPasswordActivity extends SDMBaseActivity implements KeyboardScrollHelper.KeyboardListener {
    private KeyboardScrollHelper keyboardScrollHelper;
    private ScrollView scrollRootView;
    private SDMInputView newPasswordEdit;
    private SDMInputView confirmPasswordEdit;
    private SDMPasswordCheckView passwordCheckView;
    private Button submitTextView;

    /**
     * Both come from intent extras and are null if the extra is absent; they are read only when
     * building the reset request.
     */
    private String email;
    private String sessionId;
    /**
     * This is null when no policy is stored; initViews then skips applyPasswordPolicy, and the
     * inputs get no policy filters.
     */
    private PasswordPolicyEntity passwordPolicy;

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_forgot_password);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Forgot Password", "login", null,
                "forget_password", "forgot_password", false);

        // initData must come first, because initViews decides from passwordPolicy whether to apply
        // the policy.
        initData();
        initViews();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {

    }

    @Override
    public void onKeyboardHidden() {
        // Clearing focus here means the next tap on the new-password field fires its focus
        // listener again, which shows the checklist and scrolls.
        passwordCheckView.setVisibility(View.GONE);
        newPasswordEdit.clearFocus();
        confirmPasswordEdit.clearFocus();
    }

    private void updateSubmitButton() {
        String newPassword = newPasswordEdit.getText();
        String confirmPassword = confirmPasswordEdit.getText();
        boolean showSubmit = false;
        // Only emptiness is checked here. The password rules and the match are left to
        // validateInputs on submit, so a password that breaks the rules can still enable the
        // button.
        if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
            showSubmit = true;
        }
        if (showSubmit) {
            submitTextView.setAlpha(1.0f);
            submitTextView.setEnabled(true);
        } else {
            submitTextView.setAlpha(0.4f);
            submitTextView.setEnabled(false);
        }
    }

    //Check for validations of all input fields
    private boolean validateInputs() {
        // The checks run in a fixed order, and the first failure shows its dialog and returns
        // false, so only one error appears at a time. For example, with both fields empty only the
        // new-password-required dialog appears. A mismatch is reported only after the new password
        // passes every rule.
        String newPassword = newPasswordEdit.getText();
        String confirmPassword = confirmPasswordEdit.getText();
        // check all required fields
        if (TextUtils.isEmpty(newPassword)) {
            showDialog(R.string.app_change_password_dg_til_new_password_required,
                    R.string.app_change_password_dg_ctn_new_password_required, R.string.app_ok, 0, null);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showDialog(R.string.app_change_password_dg_til_confirm_password_required,
                    R.string.app_change_password_dg_ctn_confirm_password_required, R.string.app_ok, 0, null);
            return false;
        }

        // new password must conform to the length rule
        if (!InputValidator.isPasswordLengthValid(newPassword)) {
            // The rule dialogs take their message text from the check view rather than from a
            // string resource. The confirm field is never checked against the rules; it is only
            // compared below.
            showDialog(R.string.app_register_dg_til_invalid_password, passwordCheckView.getLengthCheckError(), R.string.app_ok, 0, null);
            return false;
        }

        // number rule
        if (!InputValidator.isPasswordDigitsAndLetters(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password, passwordCheckView.getNumberCheckError(), R.string.app_ok, 0, null);
            return false;
        }

        // special character rule
        if (!InputValidator.isPasswordAllowedCharsValid(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password, passwordCheckView.getSpecialCheckError(), R.string.app_ok, 0, null);
            return false;
        }

        // upper and lower case rule
        if (!InputValidator.isPasswordCaseValid(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password, passwordCheckView.getUpperLowerCheckError(), R.string.app_ok, 0, null);
            return false;
        }

        // new password should be same as confirm password
        if (!newPassword.equals(confirmPassword)) {
            showDialog(R.string.app_change_password_dg_til_password_not_match,
                    R.string.app_change_password_dg_ctn_password_not_match, R.string.app_ok, 0, null);
            return false;
        }
        return true;
    }

    private void initData() {
        email = getIntent().getStringExtra("email");
        sessionId = getIntent().getStringExtra("sessionId");
        passwordPolicy = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();
    }

    private void initEvents() {

        newPasswordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The icons are refreshed with the current text, so text typed earlier shows at
                // once. A Handler built with no arguments posts to the calling thread's looper,
                // here the main thread, and the scroll then moves down 520 pixels.
                passwordCheckView.setVisibility(View.VISIBLE);
                passwordCheckView.updateMatchIcons(newPasswordEdit.getText());
                // scroll down after a short delay
                new Handler().postDelayed(() -> scrollRootView.smoothScrollBy(0, 520), 200);
            } else {
                passwordCheckView.setVisibility(View.GONE);
            }
        });
        newPasswordEdit.setTextChangeListener(s -> {
            // Every edit of the new password refreshes both the checklist and the submit button
            // state, while the confirm field below affects only the button.
            passwordCheckView.updateMatchIcons(s.toString());
            updateSubmitButton();
        });

        confirmPasswordEdit.setTextChangeListener(s -> updateSubmitButton());

        // submit
        bindClick(submitTextView, v -> {
            // The submit analytics event is sent only after validation passes, just before the
            // request.
            if (validateInputs()) {
                AnalyticsTracker.trackAction("login", null,
                        "forget_password", "forgot_password", "form",
                        "submit", "submit");
                submitResetPassword();
            }
        });
        // This registration is what lets onKeyboardHidden run; initViews creates
        // keyboardScrollHelper before calling here.
        keyboardScrollHelper.addListener(this);
    }

    /**
     * The same inherited passwordInputFilters array is set on both inputs after
     * initPasswordFilters runs.
     */
    private void applyPasswordPolicy() {
        passwordCheckView.applyPolicy(passwordPolicy);
        initPasswordFilters();
        newPasswordEdit.setFilters(passwordInputFilters);
        confirmPasswordEdit.setFilters(passwordInputFilters);
    }

    private void initViews() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_forgot_password_til_forgot_password));
        // The cast fixes the target type of the method reference, so the back arrow simply
        // finishes this screen.
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);

        scrollRootView = findViewById(R.id.id_root_view);
        newPasswordEdit = findViewById(R.id.id_new_password_edit);
        confirmPasswordEdit = findViewById(R.id.id_confirm_password_edit);
        passwordCheckView = findViewById(R.id.id_password_check_view);
        keyboardScrollHelper = new KeyboardScrollHelper(scrollRootView, this);
        submitTextView = findViewById(R.id.id_submit_text);
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordEdit.disableTextActions();
        confirmPasswordEdit.disableTextActions();

        // Starts disabled; updateSubmitButton enables it once both fields have text.
        submitTextView.setAlpha(0.4f);
        submitTextView.setEnabled(false);

        if (null != passwordPolicy) {
            applyPasswordPolicy();
        }
        // initEvents runs last because its listeners and the keyboard registration use the views
        // and the helper set up above.
        initEvents();
    }

    private void submitResetPassword() {
        showProgress();
        String newPassword = newPasswordEdit.getText();
        // Only the new password is sent, encrypted by PasswordCrypto. The builder takes email
        // through setAppId and sessionId through setPassword, with setPasswordReset set to false.
        ResetPasswordParam resetPasswordParam = ResetPasswordParam.builder().setPasswordReset(
                false)
                .setAppId(email)
                .setCharacters(PasswordCrypto.encrypt(newPassword))
                .setPassword(sessionId)
                .build();
        // A new SDMUsherViewModel is made for each submit, and the callback it receives shows the
        // result dialog on this activity.
        new SDMUsherViewModel(this).resetPassword(resetPasswordParam, new ResetPasswordCallback(this));
    }
}
