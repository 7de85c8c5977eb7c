/*
 * Collects a six-digit verification code in six boxes fed by a custom keyboard popup, and runs a
 * 90-second timer that offers a resend when nothing was typed. initViews finds the boxes, builds
 * the popup and then binds the listeners. Digit and delete events from the popup update inputCode,
 * redraw the boxes and tell the NextEnableListener whether the code is complete. The host calls
 * startCountDown, cancelCountDown and showErrorState and reads getInputCode. Resend taps and the
 * timeout dialog both go through ResendListener.
 */
package com.talrevia.mymazda.components.enrollment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.PairActionCallback;
import app.address.FeatureFlags;
import app.util.DialogHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;

import java.util.concurrent.TimeUnit;

/*
 * description:  -  输入验证码界面 -  Step3
 */
public class SDMEnrollStep3View extends FrameLayout {
    // 输入框
    private TextView input1Text, input2Text, input3Text, input4Text, input5Text, input6Text;
    // 倒计时布局
    private LinearLayout countdownLayout;
    // 自定义键盘
    private SDMEnrollKeyboardPopupWindow keyboardPopup;
    private TextView bottomTipText, resendText;
    private CountDownTimer countDownTimer;
    /**
     * Box order matches digit order: index i shows character i of inputCode.
     */
    private TextView[] codeInputs;

    /**
     * While true, refreshInputBoxes does nothing, so the red look set by showErrorState stays
     * until a box is tapped.
     */
    private boolean inputError = false;
    /**
     * Set by any digit and reset only by startCountDown, so deleting every digit still keeps the
     * timeout prompt from showing.
     */
    private boolean hasEntered = false; // 是否输入
    /**
     * Null until the first digit is typed. Deleting back to nothing leaves an empty string, not
     * null.
     */
    private String inputCode;
    // 重新发送验证码
    private ResendListener resendListener;
    // 改变下一步按钮状态
    private NextEnableListener nextEnableListener;

    private final Context context;

    public SDMEnrollStep3View(Context context) {
        this(context, null);
    }

    public SDMEnrollStep3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEnrollStep3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_enroll_step3, this);
        initViews();
    }

    /**
     * The box at index inputCode.length() is drawn as selected to mark where the next digit goes;
     * with "123" typed, the fourth box is highlighted. With six digits no index matches, so no box
     * is selected unless the call came from a tap, which selects the last box.
     */
    private void refreshInputBoxes(boolean hasClicked) {
        if (inputCode == null || inputError) {
            return;
        }

        int position = inputCode.length();
        for (int i = 0; i < codeInputs.length; i++) {
            codeInputs[i].setTextColor(context.getColor(android.R.color.black));
            codeInputs[i].setBackground(ContextCompat.
                    getDrawable(context, i == position ? R.mipmap.bg_enroll_enter_selected : R.mipmap.bg_enroll_enter));
        }

        // 输入已满时点击，选中最后一个框
        if (position == 6 && hasClicked) codeInputs[5].setBackground(ContextCompat.
                getDrawable(context, R.mipmap.bg_enroll_enter_selected));
    }

    /**
     * A digit typed when six are already present replaces the last one. For example, "123456" plus
     * "7" is trimmed to "12345" and becomes "123457", and the sixth box shows 7.
     */
    private void appendDigit(String digit) {
        hasEntered = true;
        if (TextUtils.isEmpty(inputCode)) {
            inputCode = digit;
        } else {
            if (inputCode.length() >= 6) inputCode = inputCode.substring(0, 5);
            inputCode = inputCode.concat(digit);
        }

        codeInputs[inputCode.length() - 1].setText(digit);
        refreshInputBoxes(false);
    }

    private void bindListeners() {
        for (TextView codeText : codeInputs) {
            codeText.setOnClickListener(view -> {
                if (keyboardPopup == null)
                    keyboardPopup = new SDMEnrollKeyboardPopupWindow(context);
                if (!keyboardPopup.isShowing())
                    keyboardPopup.showAtAnchor(input1Text);
                // The refresh runs before inputError is cleared, so the first tap after an error
                // keeps the red boxes; the next digit or delete redraws them.
                refreshInputBoxes(true);
                inputError = false;
            });
        }

        RxView.clicks(resendText).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (resendListener != null) resendListener.onResend();
        });
        // initViews builds the popup before calling this method, so the check passes and the digit
        // and delete listeners go onto that instance.
        if (keyboardPopup != null) {
            keyboardPopup.setDeleteListener(() -> {
                if (!TextUtils.isEmpty(inputCode)) {
                    inputCode = inputCode.substring(0, inputCode.length() - 1);
                    codeInputs[inputCode.length()].setText("");
                    refreshInputBoxes(false);
                    // Next is disabled only while one to five digits remain. Deleting from six to
                    // five disables it, while deleting the last digit makes no call.
                    if (!TextUtils.isEmpty(inputCode) && inputCode.length() < 6) {
                        if (nextEnableListener != null) nextEnableListener.onNextEnabled(false);
                    }
                }
            });

            keyboardPopup.setDigitListener(digit -> {
                appendDigit(digit);
                // 改变按钮状态
                if (!TextUtils.isEmpty(inputCode) && inputCode.length() == 6) {
                    if (keyboardPopup != null && keyboardPopup.isShowing())
                        keyboardPopup.closePopup();
                    if (nextEnableListener != null) nextEnableListener.onNextEnabled(true);
                }
            });
        }

        RxView.clicks(bottomTipText).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (FeatureFlags.isCodeHelpContactMarket()) {
                Intent contact = new Intent(context, SDMMenuContactActivity.class);
                context.startActivity(contact);
            }
        });
    }

    private void initViews() {
        keyboardPopup = new SDMEnrollKeyboardPopupWindow(context);
        countdownLayout = findViewById(R.id.id_countdown_layout);
        // INVISIBLE hides the countdown row but keeps its space in the layout.
        countdownLayout.setVisibility(INVISIBLE);

        input1Text = findViewById(R.id.id_enroll_input1_text);
        input2Text = findViewById(R.id.id_enroll_input2_text);
        input3Text = findViewById(R.id.id_enroll_input3_text);
        input4Text = findViewById(R.id.id_enroll_input4_text);
        input5Text = findViewById(R.id.id_enroll_input5_text);
        input6Text = findViewById(R.id.id_enroll_input6_text);
        codeInputs = new TextView[]{
                input1Text, input2Text, input3Text, input4Text, input5Text, input6Text
        };

        bottomTipText = findViewById(R.id.id_enroll_bottom_tip_text);
        resendText = findViewById(R.id.id_resend_opt_text);
        String notWorking = context.getString(R.string.app_enroll_step3_ctn_code_not_working);
        String lab = context.getString(R.string.app_enroll_lab_troubleshoot);
        // Only the first occurrence of the troubleshoot label inside the not-working text is
        // underlined. If the label is absent, the text from the layout is kept.
        if (notWorking.contains(lab)) {
            SpannableString spannableString = new SpannableString(notWorking);
            spannableString.setSpan(new UnderlineSpan(), notWorking.indexOf(lab),
                    notWorking.indexOf(lab) + lab.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            bottomTipText.setText(spannableString);
        }

        // The listeners use codeInputs, the popup and the resend and tip views, so this runs after
        // all of them are set.
        bindListeners();
    }

    /**
     * Does not clear inputCode, so the typed digits stay in the boxes in red and getInputCode
     * still returns them.
     */
    public void showErrorState() {
        inputError = true;
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) v.vibrate(500);

        for (TextView inputText : codeInputs) {
            // 错误状态
            inputText.setTextColor(context.getColor(R.color.colord0021b));
            inputText.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_enroll_enter_error));
        }
    }

    public void startCountDown() {
        // Cancelling first keeps only one timer running, so calling this again on resend restarts
        // the full 90 seconds.
        hasEntered = false;
        cancelCountDown();
        long time = 90 * 1000L;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The prompt shows only if no digit has been typed since the timer started, this
                // view's own visibility is VISIBLE and the hosting activity is not finishing.
                if (TextUtils.isEmpty(inputCode)
                        && !hasEntered
                        && getVisibility() == View.VISIBLE
                        && context != null
                        && !((SDMEnrollStepActivity) context).isFinishing()) {
                    final String title = context.getString(R.string.app_enroll_dg_til_not_enter_validation_code);
                    final String content = context.getString(R.string.app_enroll_dg_ctn_not_enter_validation_code);
                    final String left = context.getString(R.string.app_verification_enter_code_btn_resend);
                    final String right = context.getString(R.string.app_cancel);
                    DialogHelper.showTwoButtonDialog((SDMEnrollStepActivity) context, title, content, left, right,
                            new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            if (resendListener != null) resendListener.onResend();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
                }
            }
        }.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Returns null before any digit is typed, and may return fewer than six digits; completeness
     * is reported through NextEnableListener.
     */
    public String getInputCode() {
        return inputCode;
    }

    public void setOnNextEnable(NextEnableListener listener) {
        nextEnableListener = listener;
    }

    public void setOnResendClickListener(ResendListener listener) {
        resendListener = listener;
    }


    // 重新发送回调
    public interface ResendListener {
        void onResend();
    }

    // 下一步按钮的回调
    public interface NextEnableListener {
        void onNextEnabled(boolean enable);
    }
}
