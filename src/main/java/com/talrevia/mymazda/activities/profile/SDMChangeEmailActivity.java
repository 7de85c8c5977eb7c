/*
 * Lets the user enter and confirm a new email address, then submits it along one of two paths
 * chosen by FeatureFlags.isEmailVerificationRequired. With verification, checkEmailExists leads to
 * EmailExistCallback, then requestVerificationCode, then EmailCodeSentCallback. Without it,
 * submitEmailChange leads to EmailChangeCallback and showChangeSuccessDialog. Those callbacks are
 * separate classes in this package that hold this activity and use its package-private members.
 * onCreateActivity loads the current email before initViews puts it into a disabled field and
 * wires the listeners. KeyboardScrollHelper reports keyboard changes so the scroll view's bottom
 * margin can follow the keyboard.
 */
package com.talrevia.mymazda.activities.profile;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.KeyboardScrollHelper;
import com.talrevia.mymazda.components.SDMAuthDotView;
import com.talrevia.mymazda.components.SDMEmailCheckView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import lib.statusbar.StatusBarUtil;

public class SDMChangeEmailActivity extends SDMBaseActivity implements KeyboardScrollHelper.KeyboardListener  {
    private KeyboardScrollHelper keyboardHelper;
    private String currentEmail;
    private ScrollView scrollView;
    private SDMInputView currentEmailInput;
    /**
     * This field is package-private because EmailCodeSentCallback reads the typed address from it.
     */
    SDMInputView newEmailInput;
    private SDMInputView confirmEmailInput;
    private LinearLayout bottomLayout;
    private Button submitButton;
    private TextView bottomTipsText;
    private SDMAuthDotView bottomDotView;
    private SDMEmailCheckView emailCheckView;

    /**
     * This only checks that both fields are non-empty, and the button is dimmed to 0.4 alpha while
     * either is empty. Format, match and domain checks wait until validateInput runs on click.
     */
    private void updateSubmitButton() {
        String newEmail = newEmailInput.getText();
        String confirmEmail = confirmEmailInput.getText();

        boolean enable = false;
        if (!TextUtils.isEmpty(newEmail)
                && !TextUtils.isEmpty(confirmEmail)) {
            enable = true;
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setAlpha(0.4f);
        }

        submitButton.setEnabled(enable);
    }

    /**
     * The checks run in a fixed order: new email empty, same as current, bad format, domain rule,
     * confirmation empty, and mismatch. The first check that fails shows its dialog and returns
     * false, so only one error shows per click.
     */
    private boolean validateInput() {
        String newEmail = newEmailInput.getText();
        String curEmail = currentEmailInput.getText();
        String confirmNewEmail = confirmEmailInput.getText();

        if (TextUtils.isEmpty(newEmail)) {
            showDialog(
                    R.string.app_verification_forgot_password_dg_til_email_required,
                    R.string.app_verification_forgot_password_dg_ctn_email_required,
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        if (curEmail.equals(newEmail)) {
            showDialog(
                    R.string.app_dg_til_error,
                    R.string.app_change_email_dg_ctn_current_new_email_same_fail,
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        if (InputValidator.isInvalidEmail(newEmail)) {
            showDialog(
                    R.string.app_verification_forgot_password_dg_til_email_invalid,
                    R.string.app_change_email_dg_ctn_new_email_invalid,
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        // The domain rule applies only when a domain UI string is set. The address then passes
        // only if getEmailDomainStatus returns 1.
        if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getEmailDomainUIString())
                && InputValidator.getEmailDomainStatus(newEmail) != 1) {
            showDialog(
                    R.string.app_verification_register_dg_til_invalid_email,
                    AppUtils.formatString(
                            getString(R.string.app_verification_register_dg_ctn_invalid_email),
                            SDMAppDataUtil.getInstance().getEmailDomainUIString()
                    ),
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        if (TextUtils.isEmpty(confirmNewEmail)) {
            showDialog(
                    R.string.app_verification_forgot_password_dg_til_email_required,
                    R.string.app_verification_forgot_password_dg_ctn_email_required,
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        if (!newEmail.equals(confirmNewEmail)) {
            showDialog(
                    R.string.app_change_email_dg_til_email_not_matched,
                    R.string.app_change_email_dg_ctn_email_not_matched,
                    R.string.app_ok,
                    0,
                    null
            );

            return false;
        }

        return true;
    }

    private void checkEmailExists() {
        // Progress stays visible through the code request. EmailExistCallback hides it only when
        // the address is already registered.
        showProgress();
        new SDMUsherViewModel(this)
                .checkEmailRegistered(newEmailInput.getText(),
                        new EmailExistCallback(this));
    }

    private void initListeners() {
        newEmailInput.setOnFocusChangeListener((view, hasFocus) -> {
            // The domain check view appears only while the new-email field has focus and a domain
            // list exists.
            if (hasFocus && SDMAppDataUtil.getInstance().getEmailDomainList() != null) {
                emailCheckView.updateDomainText();
                emailCheckView.setVisibility(View.VISIBLE);
                emailCheckView.updateStatusIcon(newEmailInput.getText());
                scrollToEmailCheckView();
            } else {
                emailCheckView.setVisibility(View.GONE);
            }
        });

        // On every keystroke the button state and the domain status icon are updated.
        newEmailInput.setTextChangeListener(s -> {
            updateSubmitButton();
            emailCheckView.updateStatusIcon(newEmailInput.getText());
        });

        confirmEmailInput.setTextChangeListener(s -> updateSubmitButton());

        bindClick(submitButton, o -> {
            if (validateInput()) {
                AnalyticsTracker.trackAction("profile", null, "update",
                        "change_email", "form", "submit", "submit");

                if (FeatureFlags.isEmailVerificationRequired()) {
                    checkEmailExists();
                } else {
                    submitEmailChange();
                }
            }
        });

        keyboardHelper.addListener(this);
    }

    private void loadCurrentEmail() {
        currentEmail = getIntent().getStringExtra("currentEmail");
        // An empty or missing extra falls back to the stored profile. If neither has a value,
        // currentEmail stays null or empty.
        if (TextUtils.isEmpty(currentEmail)) {
            SDMUserInfo userInfo = SDMAppDataUtil.getInstance().getProfileInfo();
            if (userInfo != null) {
                currentEmail = userInfo.getMailAddress();
            }
        }
    }

    private void setupToolbar() {
        setLeftIcon(
                R.mipmap.ic_arrow_left,
                true
        );
        setTitleText(getString(R.string.app_change_email_til_change_email));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();

        // get view objects
        scrollView = findViewById(R.id.id_content_view);
        currentEmailInput = findViewById(R.id.id_current_email_edit);
        newEmailInput = findViewById(R.id.id_new_email_edit);
        confirmEmailInput = findViewById(R.id.id_confirm_email_edit);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        submitButton = findViewById(R.id.id_email_submit_text);
        bottomTipsText = findViewById(R.id.id_bottom_tips_text);
        bottomDotView = findViewById(R.id.id_bottom_dot_view);
        emailCheckView = findViewById(R.id.id_email_check_view);

        keyboardHelper = new KeyboardScrollHelper(scrollView, this);

        // email input
        currentEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        newEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        confirmEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        currentEmailInput.setText(currentEmail);
        // The current address is for display only.
        currentEmailInput.setEnabled(false);

        // verification step hints
        if (FeatureFlags.isEmailVerificationRequired()) {
            bottomTipsText.setVisibility(View.VISIBLE);
            bottomDotView.updateIndicators(2, 1);
        } else {
            bottomTipsText.setVisibility(View.GONE);
            bottomDotView.setVisibility(View.GONE);
        }

        // The button starts in the same disabled, dimmed state that updateSubmitButton gives empty
        // fields.
        submitButton.setAlpha(0.4f);
        submitButton.setEnabled(false);

        // This runs last because the listeners need every view and keyboardHelper to exist
        // already.
        initListeners();
    }

    private void scrollToEmailCheckView() {
        // The measurement runs 200 ms later, after the focus listener has made the check view
        // visible.
        new Handler().postDelayed(() -> {
            Rect rectF = new Rect();
            emailCheckView.getGlobalVisibleRect(rectF);
            // The visible height is compared with the full height. Example: height 120 with 80
            // visible scrolls by 40, and a fully visible view scrolls by 130.
            int contentHeight = rectF.bottom - rectF.top;
            int checkHeight = emailCheckView.getHeight();
            if (contentHeight < checkHeight) {
                scrollView.smoothScrollBy(0, checkHeight - contentHeight);
            } else if (contentHeight == checkHeight) {
                scrollView.smoothScrollBy(0, checkHeight + 10);
            }
        }, 200);
    }

    /**
     * This shows no progress of its own and relies on the indicator started in checkEmailExists.
     * It is package-private so EmailExistCallback can call it.
     */
    final void requestVerificationCode() {
        new SDMRemoteViewModel(this)
                .submitEmailOptValue(newEmailInput.getText(), null,
                        new EmailCodeSentCallback(this)
                );
    }

    private void submitEmailChange() {
        showProgress();

        String newEmail = newEmailInput.getText();
        // newEmail is read once, so the callback reports the submitted address even if the field
        // is edited while the request runs.
        new SDMAuthViewModel(this)
                .changeEmail(newEmail, new EmailChangeCallback(this, newEmail));
    }

    void showChangeSuccessDialog(String email) {
        showDialog(
                R.string.app_change_email_dg_til_success_change_email,
                R.mipmap.ic_request_sent,
                R.string.app_change_email_dg_stil_success_change_email,
                0,
                R.string.app_change_email_dg_ctn_success_change_email,
                R.string.app_ok,
                0,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        // On OK, the new address is saved as the user id in the stored login data
                        // before logoutAndClear runs.
                        SDMLoginResponse loginResponse = SDMAppDataUtil.getInstance().getUserData();
                        loginResponse.setUserId(email);
                        SDMAppDataUtil.getInstance().setUserData(loginResponse);

                        logoutAndClear();
                    }

                    @Override
                    public void onSecondAction() {
                    }
                }
        );
    }

    @Override
    public void onPauseHook() {
        // The listener is removed on pause so keyboard callbacks do not resize a screen that is
        // not in front.
        super.onPauseHook();
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores keyboard callbacks, keeping a single registration.
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(this);
            keyboardHelper.addListener(this);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_profile_change_email);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Change Email", "profile",
                null, "update", "change_email", true);

        loadCurrentEmail();
        initViews();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardSize) {
        ScrollView.MarginLayoutParams layoutParams = (ScrollView.MarginLayoutParams) scrollView.getLayoutParams();
        // The bottom margin is the keyboard height minus the bottom layout and the navigation bar.
        // Example: 900 − 150 − 120 = 630. A keyboard smaller than the other two together gives a
        // negative margin.
        layoutParams.setMargins(0, 0, 0, keyboardSize - bottomLayout.getHeight() - AppUtils.getNavigationBarHeight(this));
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyboardHidden() {
        // When the keyboard hides, the check view is hidden, focus leaves the new-email field, and
        // the bottom margin goes back to zero.
        emailCheckView.setVisibility(View.GONE);
        newEmailInput.clearFocus();
        ScrollView.MarginLayoutParams layoutParams = (ScrollView.MarginLayoutParams) scrollView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
    }
}
