/*
 * Collects the registration email twice, validates it and checks whether it is already registered
 * before moving on. On creation it clears the guest flag, resets the language code and fetches the
 * account policy if none is cached, then wires the inputs so Next is enabled only when both fields
 * hold text. Tapping Next runs validateEmail and, if it passes, calls checkEmailRegistered with
 * AccountCheckCallback. That callback either calls back into sendRemoteVerification, whose
 * VerifyEmailOptCallback opens the code screen, or opens the phone screen. A KeyboardScrollHelper
 * reports the keyboard height so the scroll view's bottom margin tracks the keyboard.
 */
package com.talrevia.mymazda.activities.auth;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMAuthDotView;
import com.talrevia.mymazda.components.SDMEmailCheckView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.KeyboardScrollHelper;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.UsherException;
import lib.statusbar.StatusBarUtil;


/**
 * 方法描述:输入邮箱和确认邮箱
 */
public class SDMVerifyEnterEmailActivity extends SDMBaseActivity implements KeyboardScrollHelper.KeyboardListener {

    private ScrollView scrollView;
    private LinearLayout bottomLayout;

    /**
     * Package-private because AccountCheckCallback and VerifyEmailOptCallback read the typed email
     * through it.
     */
    SDMInputView emailInput;
    private SDMInputView confirmEmailInput;
    private SDMEmailCheckView emailCheckView;
    private TextView bottomTipsText;
    private Button nextButton;
    private SDMAuthDotView bottomDotView;

    private KeyboardScrollHelper keyboardHelper;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_verify_enter_email);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("registration", "mymazda", null, "registration", "register_user_email", false);

        initData();
        initViews();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Removed on pause and re-added on resume, so this screen stops receiving keyboard changes
        // while paused.
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardHelper != null) {
            // Removing first keeps a single registration, since setListeners already adds this
            // listener during creation.
            keyboardHelper.removeListener(this);
            keyboardHelper.addListener(this);
        }
    }

    /**
     * 方法描述:初始化数据
     */
    private void initData() {
        SDMAppDataUtil.getInstance().setGuest(false);
        // The language code is cleared here; onBackPressed sets it again only when the intent
        // carries fromHome=true.
        ConductorUtils.setLanguageCode("");
        // The policy is fetched only when none is cached; a non-null result is stored in
        // SDMAppDataUtil and failures are only logged.
        if (SDMAppDataUtil.getInstance().getAccountPolicyEntity() == null) {
            fetchAccountPolicy();
        }
    }

    /**
     * 方法描述:设置标题栏
     */
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_register_til_registration));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::onBackPressed);
    }

    /**
     * 方法描述:初始化控件
     */
    private void initViews() {
        setupToolbar();

        scrollView = findViewById(R.id.id_content_view);
        emailInput = findViewById(R.id.id_email_view);
        confirmEmailInput = findViewById(R.id.id_confirm_email_view);
        emailCheckView = findViewById(R.id.id_email_check_view);
        keyboardHelper = new KeyboardScrollHelper(scrollView, this);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        bottomTipsText = findViewById(R.id.id_bottom_tips_text);
        nextButton = findViewById(R.id.id_next_button);
        bottomDotView = findViewById(R.id.id_bottom_dot_view);

        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        confirmEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // With email verification required, the tips text shows and the dot view gets 5 instead of
        // 4 as its first argument; the second argument stays 1 on this screen.
        if (FeatureFlags.isEmailVerificationRequired()) {
            bottomTipsText.setVisibility(View.VISIBLE);
            bottomDotView.updateIndicators(5, 1);
        } else {
            bottomTipsText.setVisibility(View.GONE);
            bottomDotView.updateIndicators(4, 1);
        }

        // The button stays disabled until both fields hold text; see updateNextButton.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.4f);

        setListeners();
    }

    /**
     * 方法描述:设置输入、点击和键盘监听
     */
    private void setListeners() {
        emailInput.setOnFocusChangeListener((v, hasFocus) -> {
            // The domain helper appears on focus only when a domain list is loaded; losing focus,
            // or having no list, hides it.
            if (hasFocus && SDMAppDataUtil.getInstance().getEmailDomainList() != null) {
                emailCheckView.updateDomainText();
                emailCheckView.setVisibility(View.VISIBLE);
                emailCheckView.updateStatusIcon(emailInput.getText());
            } else {
                emailCheckView.setVisibility(View.GONE);
            }
        });

        // Each edit in either field re-evaluates Next, and edits to the email field also refresh
        // the domain status icon.
        emailInput.setTextChangeListener(s -> {
            updateNextButton();
            emailCheckView.updateStatusIcon(emailInput.getText());
        });

        confirmEmailInput.setTextChangeListener(s -> {
            updateNextButton();
        });


        bindClick((View) nextButton, view -> {
            if (validateEmail()) {
                initViewModels();
            }
        });

        keyboardHelper.addListener(this);
    }

    /**
     * 方法描述:根据输入刷新下一步按钮状态
     */
    private void updateNextButton() {

        String email = getInputText(emailInput);
        String confirmEmail = getInputText(confirmEmailInput);

        // Only emptiness after getInputText's trimming is checked here; format, domain and match
        // rules wait for validateEmail, so "a" and "b" enable Next but fail on tap.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmEmail)) {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.4f);
        }
    }

    /**
     * 方法描述:键盘高度变化
     */
    @Override
    public void onKeyboardHeightChanged(int height) {

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        // Bottom margin = keyboard height minus bottom bar height minus status bar height; for
        // example, a 900 px keyboard, a 150 px bar and a 60 px status bar give 690 px.
        layoutParams.setMargins(0, 0, 0, height - bottomLayout.getHeight() - AppUtils.getStatusBarHeight(this));
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * 方法描述:键盘消失
     */
    @Override
    public void onKeyboardHidden() {

        emailCheckView.setVisibility(View.GONE);
        // Clearing focus fires the focus listener, which also hides the domain helper; the margin
        // reset undoes onKeyboardHeightChanged.
        emailInput.clearFocus();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * 方法描述:检查邮箱是否正确
     */
    private boolean validateEmail() {
        // Checks run in order, and the first failure shows its dialog and returns false: empty
        // email, empty confirmation, bad format, disallowed domain, then mismatch. The empty-field
        // dialogs name the field through its hint.
        String email = getInputText(emailInput);
        String confirmEmail = getInputText(confirmEmailInput);

        if (TextUtils.isEmpty(email)) {
            showDialog(AppUtils.format(getString(R.string.app_dg_til_fail_empty), emailInput.getHint()),
                    AppUtils.format(getString(R.string.app_dg_ctn_fail_empty), emailInput.getHint()), R.string.app_ok, 0, null);
            return false;
        }

        if (TextUtils.isEmpty(confirmEmail)) {
            showDialog(AppUtils.format(getString(R.string.app_dg_til_fail_empty), confirmEmailInput.getHint()),
                    AppUtils.format(getString(R.string.app_dg_ctn_fail_empty), confirmEmailInput.getHint()), R.string.app_ok, 0, null);
            return false;
        }

        if (InputValidator.isInvalidEmail(email)) {
            showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid, R.string.app_verification_forgot_password_dg_ctn_email_invalid, R.string.app_ok, 0, null);
            return false;
        }

        // The domain rule applies only when a domain UI string is set; then any status other than
        // 1 is rejected, and the message lists that string.
        if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getEmailDomainUIString()) && InputValidator.getEmailDomainStatus(email) != 1) {
            showDialog(R.string.app_verification_register_dg_til_invalid_email, AppUtils.format(getString(R.string.app_verification_register_dg_ctn_invalid_email), SDMAppDataUtil.getInstance().getEmailDomainUIString()),
                    R.string.app_ok, 0, null);
            return false;
        }

        if (!email.equals(confirmEmail)) {
            showDialog(R.string.app_verification_register_dg_til_email_mismatched, R.string.app_verification_register_dg_ctn_email_mismatched,
                    R.string.app_ok, 0, null);
            return false;
        }

        return true;
    }

    /**
     * 方法描述:打开进度圈并检查邮箱是否已注册
     */
    private void initViewModels() {
        // AccountCheckCallback hides the progress shown here on its phone-screen and
        // existing-email branches.
        showProgress();
        new SDMUsherViewModel(this).checkEmailRegistered(getInputText(emailInput), new AccountCheckCallback(this));
    }

    /**
     * 方法描述:获取账号策略
     */
    private void fetchAccountPolicy() {
        new SDMUsherViewModel(this).fetchAccountPolicy(new SingleUsherCallback<AccountPolicyEntity>() {
            @Override
            public void onSuccess(AccountPolicyEntity result) {
                if (result != null) {
                    LogUtil.debug("SDMVerifyEnterEmailActivity", "accountPolicy = " + result.toString());
                    SDMAppDataUtil.getInstance().setAccountPolicyEntity(result);
                }
            }

            @Override
            public void onError(UsherException usherException) {
                LogUtil.debug("SDMVerifyEnterEmailActivity", "getAccountPolicy error = " + usherException.toString());
            }
        });
    }

    /**
     * 方法描述:向输入的邮箱发送验证码
     */
    final void sendRemoteVerification() {
        // Sends the trimmed email with a null Integer argument; VerifyEmailOptCallback opens the
        // code screen on success.
        new SDMRemoteViewModel(this).submitEmailOptValue(getInputText(emailInput), (Integer) null, new VerifyEmailOptCallback(this));
    }

    String getInputText(SDMInputView inputView) {
        return inputView.getText().trim().replace("\n", "").replace("\r", "");
    }

    /**
     * 返回键的操作
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving restores guest mode; the language code is restored only when the screen was
        // launched with fromHome set, "2" for a prospect and "0" otherwise.
        SDMAppDataUtil.getInstance().setGuest(true);
        if (getIntent().getBooleanExtra("fromHome", false)) {
            ConductorUtils.setLanguageCode(SDMAppDataUtil.getInstance().isProspect() ? "2" : "0");
        }
    }
}
