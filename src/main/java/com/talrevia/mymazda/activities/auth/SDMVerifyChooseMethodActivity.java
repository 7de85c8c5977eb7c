/*
 * Lets a forgot-password user pick email or phone for the verification code and sends the request.
 * The email and phone come from the launching intent and fill the views, and tapping a row checks
 * its box and unchecks the other. The Next button sends the code through
 * SDMUsherViewModel.forgotPassword, and SendCodeDialogCallback then shows a confirmation dialog
 * whose listener opens the code screen with request code 120. A result for that code other than OK
 * finishes this screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.RecipientType;
import lib.statusbar.StatusBarUtil;


/**
 * 当前类注释:遗忘密码中的选择验证方式
 */
public class SDMVerifyChooseMethodActivity extends SDMBaseActivity {

    private RelativeLayout emailLayout;
    private RelativeLayout phoneLayout;
    private CheckBox emailCheckbox;
    private CheckBox phoneCheckbox;
    private TextView emailText;
    private TextView phoneText;
    private TextView phoneLabelText;
    private Button nextButton;

    /**
     * Package-private so SendCodeDialogCallback and ConfirmDialogListener can read them for dialog
     * text and intent extras.
     */
    String phone;
    String email;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_verify_choose_method);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Must run before initViews, which fills the views from the email and phone read
        // here.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        SDMAppDataUtil.getInstance().setGuest(false);

        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * 方法描述:刷新title
     */
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_forgot_password_til_forgot_password));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::onBackPressed);
    }

    /**
     * 方法描述:初始化控件
     */
    private void initViews() {
        setupToolbar();

        emailLayout = findViewById(R.id.id_email_choose_layout);
        phoneLayout = findViewById(R.id.id_phone_choose_layout);
        emailCheckbox = findViewById(R.id.id_email_checkbox);
        phoneCheckbox = findViewById(R.id.id_phone_checkbox);
        emailText = findViewById(R.id.id_email_text);
        phoneText = findViewById(R.id.id_phone_text);
        phoneLabelText = findViewById(R.id.id_phone_label_text);
        nextButton = findViewById(R.id.id_next_button);

        emailText.setText(email);

        // A null, empty or literal "0" phone counts as no phone: the phone row is greyed and
        // disabled, email is preselected and Next is enabled. With a phone, neither box is checked
        // and Next waits for a choice.
        if (!TextUtils.isEmpty(phone) && !phone.equals("0")) {
            phoneText.setText(phone);
            phoneText.setTextColor(getColor(R.color.color757575));
            phoneLabelText.setTextColor(getColor(android.R.color.black));

            emailCheckbox.setChecked(false);
            phoneCheckbox.setChecked(false);
            phoneLayout.setClickable(true);
            phoneLayout.setEnabled(true);

            nextButton.setEnabled(false);
            nextButton.setAlpha(0.4f);
        } else {
            phoneText.setText(getString(R.string.app_verification_forgot_password_tf_phone_not_registered));
            phoneText.setTextColor(getColor(R.color.colord1d1d1));
            phoneLabelText.setTextColor(getColor(R.color.colord1d1d1));

            emailCheckbox.setChecked(true);
            phoneCheckbox.setChecked(false);
            phoneCheckbox.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.selector_not_enable_circle_check_box));
            phoneLayout.setClickable(false);
            phoneLayout.setEnabled(false);

            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        }
        // Listeners are attached after the initial check states are set, so the setChecked calls
        // above do not trigger them; that is why Next's initial state is set explicitly in both
        // branches.
        bindClickListeners();
    }

    /**
     * 方法描述:设置点击监听
     */
    private void bindClickListeners() {
        // The row click listeners keep the two boxes exclusive; for example, tapping the phone row
        // unchecks email.
        emailLayout.setOnClickListener(view -> {
            emailCheckbox.setChecked(true);
            phoneCheckbox.setChecked(false);
        });

        phoneLayout.setOnClickListener(view -> {
            emailCheckbox.setChecked(false);
            phoneCheckbox.setChecked(true);
        });

        // Only a checked state enables Next; unchecking never disables it, so after the first
        // choice Next stays enabled.
        emailCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
        });

        phoneCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
        });

        // Any state with the email box unchecked requests a PHONE code.
        bindClick((View) nextButton, view -> requestCode(emailCheckbox.isChecked() ? RecipientType.EMAIL : RecipientType.PHONE));
    }

    /**
     * 方法描述:发送验证码
     *
     * @param type 选择的方式
     */
    private void requestCode(RecipientType type) {
        // Progress is shown here, and SendCodeDialogCallback builds the dialog for the chosen type
        // once the request completes.
        showProgress();
        new SDMUsherViewModel(this).forgotPassword(email, type, new SendCodeDialogCallback(this, type));
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);

        // 从输入验证码页面返回且未成功时关闭
        if (requestCode == 120 && resultCode != RESULT_OK) {
            // 120 matches the request code ConfirmDialogListener uses to open the code screen.
            finish();
        }
    }

    /**
     * 返回键的操作
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores the guest flag that readIntentExtras cleared.
        SDMAppDataUtil.getInstance().setGuest(true);
    }

}
