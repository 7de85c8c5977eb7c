/*
 * A screen for changing the account password: the user enters the current password, a new one and
 * a confirmation. When the password policy is present, it configures the check view and input
 * filters. While the new-password field has focus, the check view shows which policy rules the
 * text meets. On submit, validateInputs checks the fields in a fixed order and shows a dialog for
 * the first failure. If all checks pass, it sends the change through the usher view model.
 * ChangePasswordCallback then calls showPasswordChangedDialog, whose button logs the user out.
 * Keyboard events hide the check view and clear focus from all three fields.
 */
package com.talrevia.mymazda.activities.profile;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMPasswordCheckView;
import com.talrevia.mymazda.components.KeyboardScrollHelper;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.PasswordPolicyEntity;

public class SDMChangePasswordActivity extends SDMBaseActivity implements KeyboardScrollHelper.KeyboardListener {

    private ScrollView scrollView;
    private SDMInputView currentPasswordInput;
    private SDMInputView newPasswordInput;
    private SDMInputView confirmPasswordInput;
    private Button nextButton;
    /**
     * These three fields are filled by validateInputs and read later by submitPasswordChange, so
     * submit must follow a successful validation.
     */
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;
    private SDMPasswordCheckView passwordCheckView;
    private KeyboardScrollHelper keyboardScrollHelper;
    private PasswordPolicyEntity passwordPolicy;

    /**
     * Returns true only if every check passes. On the first failure it shows one dialog and
     * returns false. Empty fields are checked first, then the new password against the four policy
     * rules, then the match with the confirmation, and last that it differs from the current one.
     */
    private boolean validateInputs() {
        currentPassword = currentPasswordInput.getText();
        newPassword = newPasswordInput.getText();
        confirmPassword = confirmPasswordInput.getText();

        if (TextUtils.isEmpty(currentPassword)) {
            showDialog(R.string.app_change_password_dg_til_current_password_required,
                    R.string.app_change_password_dg_ctn_current_password_required,
                    R.string.app_ok, 0, null);
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showDialog(R.string.app_change_password_dg_til_new_password_required,
                    R.string.app_change_password_dg_ctn_new_password_required,
                    R.string.app_ok, 0, null);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showDialog(R.string.app_change_password_dg_til_confirm_password_required,
                    R.string.app_change_password_dg_ctn_confirm_password_required,
                    R.string.app_ok, 0, null);
            return false;
        }
        // For the four policy checks the dialog text comes from passwordCheckView, so the message
        // matches the rule list shown to the user.
        if (!InputValidator.isPasswordLengthValid(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password,
                    passwordCheckView.getLengthCheckError(),
                    R.string.app_ok, 0, null);
            return false;
        }
        if (!InputValidator.isPasswordDigitsAndLetters(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password,
                    passwordCheckView.getNumberCheckError(),
                    R.string.app_ok, 0, null);
            return false;
        }
        if (!InputValidator.isPasswordAllowedCharsValid(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password,
                    passwordCheckView.getSpecialCheckError(),
                    R.string.app_ok, 0, null);
            return false;
        }
        if (!InputValidator.isPasswordCaseValid(newPassword)) {
            showDialog(R.string.app_register_dg_til_invalid_password,
                    passwordCheckView.getUpperLowerCheckError(),
                    R.string.app_ok, 0, null);
            return false;
        }
        // The match is compared only after the new password passes the policy checks, so a
        // mismatch with an invalid new password reports the policy error instead.
        if (!newPassword.equals(confirmPassword)) {
            showDialog(R.string.app_change_password_dg_til_password_not_match,
                    R.string.app_change_password_dg_ctn_password_not_match,
                    R.string.app_ok, 0, null);
            return false;
        }
        if (currentPassword.equals(newPassword)) {
            showDialog(R.string.app_dg_til_error,
                    R.string.app_change_password_dg_ctn_current_new_password_same_fail,
                    R.string.app_ok, 0, null);
            return false;
        }
        return true;
    }

    /**
     * Called by ChangePasswordCallback once the change succeeds; the dialog's only action logs the
     * user out.
     */
    final void showPasswordChangedDialog() {
        showDialog(R.string.app_change_password_dg_til_success_change_password,
                R.string.app_change_password_dg_ctn_success_change_password,
                R.string.app_login_btn_login, 0, new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        // The cast picks the String overload of logout for the null argument.
                        logout((String) null);
                    }

                    @Override
                    public void onSecondAction() {

                    }
                });
    }

    private void setupPasswordListeners() {
        newPasswordInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                passwordCheckView.setVisibility(View.VISIBLE);
                passwordCheckView.updateMatchIcons(newPasswordInput.getText());
                // After 200 ms the screen scrolls down by 200 pixels, giving the layout time to
                // show the check view before scrolling.
                new Handler().postDelayed(() -> scrollView.smoothScrollBy(0, 200), 200);
            } else {
                passwordCheckView.setVisibility(View.GONE);
            }
        });

        // Updates the rule icons on every edit, not only when focus arrives.
        newPasswordInput.setTextChangeListener(text -> passwordCheckView.updateMatchIcons(text.toString()));

        // Submits only when validateInputs returns true, and logs the analytics action just before
        // the request.
        bindClick(nextButton, o -> {
                    if (validateInputs()) {
                        AnalyticsTracker.trackAction("profile", null, "update", "change_password", "form", "submit", "submit");
                        submitPasswordChange();
                    }
                }
        );

        // Registered here once during creation; onResume and onPauseHook later manage the same
        // registration.
        keyboardScrollHelper.addListener(this);
    }

    private void loadPasswordPolicy() {
        passwordPolicy = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();
    }

    /**
     * initPasswordFilters runs first so that inputFilters is ready before it is set on all three
     * fields.
     */
    private void applyInputFilters() {
        initPasswordFilters();
        currentPasswordInput.setFilters(inputFilters);
        newPasswordInput.setFilters(inputFilters);
        confirmPasswordInput.setFilters(inputFilters);
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_profile_btn_change_password));
        // The cast selects which listener type the method reference becomes.
        setLeftClickListener((TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();
        scrollView = findViewById(R.id.id_root_view);
        currentPasswordInput = findViewById(R.id.id_current_password_edit);
        newPasswordInput = findViewById(R.id.id_new_password_edit);
        confirmPasswordInput = findViewById(R.id.id_confirm_password_edit);
        nextButton = findViewById(R.id.id_password_next_text);
        passwordCheckView = findViewById(R.id.id_password_check_view);
        // The helper must exist before setupPasswordListeners runs, because that method registers
        // this activity on it.
        keyboardScrollHelper = new KeyboardScrollHelper(scrollView, this);

        currentPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        currentPasswordInput.disableTextActions();
        newPasswordInput.disableTextActions();
        confirmPasswordInput.disableTextActions();

        // Without a password policy the check view is not configured and no input filters are set,
        // yet validateInputs still runs its rule checks.
        if (passwordPolicy != null) {
            passwordCheckView.applyPolicy(passwordPolicy);
            applyInputFilters();
        }

        setupPasswordListeners();
    }

    /**
     * The current and new passwords used here are the values cached by the last successful
     * validateInputs call.
     */
    private void submitPasswordChange() {
        showProgress();
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        usherViewModel.changePassword(currentPassword, newPassword, new ChangePasswordCallback(this));
    }

    /**
     * Stops keyboard callbacks while the screen is paused.
     */
    @Override
    public void onPauseHook() {
        super.onPauseHook();
        if (keyboardScrollHelper != null) {
            keyboardScrollHelper.removeListener(this);
        }
    }

    /**
     * Removing before adding keeps just one registration, since onCreate has already added this
     * activity before the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (keyboardScrollHelper != null) {
            keyboardScrollHelper.removeListener(this);
            keyboardScrollHelper.addListener(this);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_profile_change_password);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("change password", "profile", null, "update", "change_password", true);
        // The policy must be loaded before initViews, which reads passwordPolicy to configure the
        // check view and filters.
        loadPasswordPolicy();
        initViews();
    }

    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    /**
     * Clearing focus from the new-password field also runs its focus listener, which hides the
     * check view again.
     */
    @Override
    public void onKeyboardHidden() {
        passwordCheckView.setVisibility(View.GONE);
        currentPasswordInput.clearFocus();
        newPasswordInput.clearFocus();
        confirmPasswordInput.clearFocus();
    }
}
