/*
 * Collects a four-digit passcode typed on a popup keypad and mirrors each digit into one of four
 * boxes. The constructor inflates the layout, gathers the boxes into an ordered array, creates the
 * keypad and wires its digit and delete callbacks, then opens the keypad shortly afterward. Typed
 * digits build the passcode string, which drives both the box texts and which box is highlighted.
 * Reaching four digits hands the code to the complete listener, and each deletion that removes a
 * digit notifies the delete listener.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.enrollment.SDMEnrollKeyboardPopupWindow;

public class SDMPassCodeView extends FrameLayout {

    private TextView passcodeInput1Text;
    private TextView passcodeInput2Text;
    private TextView passcodeInput3Text;
    private TextView passcodeInput4Text;

    /**
     * Boxes in display order; index i shows the digit at position i of passcode, so the current
     * length is also the index of the next box to fill.
     */
    private TextView[] digitViews;

    private SDMEnrollKeyboardPopupWindow keyboardPopup;
    /**
     * Null until the first digit arrives; deleting every digit leaves an empty string instead,
     * which still lets updateDigitBackgrounds highlight the first box.
     */
    private String passcode;
    private boolean isProcessing;

    private final Context context;

    private OnEnterCompleteListener completeListener;
    private OnEnterDeleteListener deleteListener;

    public SDMPassCodeView(@NonNull Context context) {
        this(context, null);
    }

    public SDMPassCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMPassCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_home_passcode_view, this);
        initViews();
    }

    /**
     * Highlights the box whose index equals the passcode length, the next one to fill; with "12"
     * entered, box index 2 is highlighted and the others get the plain background. Nothing is
     * repainted while passcode is null.
     */
    private void updateDigitBackgrounds(boolean changeLastInputBackground) {
        if (passcode == null) {
            return;
        }
        int passcodeLength = passcode.length();

        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setTextColor(context.getColor(android.R.color.black));

            // 目前輸入位置
            if (i == passcodeLength) {
                digitViews[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_enroll_enter_selected));
            } else {
                digitViews[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_enroll_enter));
            }
        }

        // At four digits no index equals the length, so the loop highlights nothing; only a tap on
        // a box (flag true) re-highlights the last box.
        if (passcodeLength == 4 && changeLastInputBackground) {
            digitViews[3].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_enroll_enter_selected));
        }
    }

    private void appendDigit(String digit) {
        if (TextUtils.isEmpty(passcode)) {
            passcode = digit;
        } else {
            // A full code keeps its first three digits and the new one replaces the fourth: "1234"
            // plus "5" becomes "1235", and box index 3 then shows 5.
            if (passcode.length() >= 4) {
                passcode = passcode.substring(0, 3);
            }
            passcode = passcode.concat(digit);
        }

        digitViews[passcode.length() - 1].setText(digit);

        updateDigitBackgrounds(false);
    }

    private void setupListeners() {
        for (TextView digitView : digitViews) {
            digitView.setOnClickListener(v -> {
                if (keyboardPopup == null) {
                    keyboardPopup = new SDMEnrollKeyboardPopupWindow(context);
                }

                if (!keyboardPopup.isShowing()) {
                    keyboardPopup.showAtAnchor(passcodeInput1Text);
                }

                // 標示目前輸入位置
                if (!isProcessing) {
                    updateDigitBackgrounds(true);
                }
            });
        }

        // initViews creates the popup before calling this method, so both callbacks are registered
        // once, on that instance.
        if(keyboardPopup!=null)
        {
            keyboardPopup.setDeleteListener(() -> {
                isProcessing = false;
                // Deleting from an empty code does nothing and does not notify deleteListener.
                if (!TextUtils.isEmpty(passcode)) {
                    passcode = passcode.substring(0, passcode.length() - 1);
                    // After trimming, the new length is the index of the box that held the removed
                    // digit.
                    digitViews[passcode.length()].setText("");
                    updateDigitBackgrounds(false);
                    if(deleteListener!=null)
                    {
                        deleteListener.onDelete();
                    }
                }
            });

            keyboardPopup.setDigitListener(digit -> {
                isProcessing = false;
                appendDigit(digit);
                // Because a fifth digit replaces the fourth, every digit typed at full length
                // fires onComplete again with the revised code.
                if (!TextUtils.isEmpty(passcode) && passcode.length() == 4 && completeListener != null) {
                    completeListener.onComplete(passcode);
                }
            });
        }

    }

    private void initViews() {
        keyboardPopup = new SDMEnrollKeyboardPopupWindow(context);
        passcodeInput1Text = findViewById(R.id.id_passcode_input1_text);
        passcodeInput2Text = findViewById(R.id.id_passcode_input2_text);
        passcodeInput3Text = findViewById(R.id.id_passcode_input3_text);
        passcodeInput4Text = findViewById(R.id.id_passcode_input4_text);

        digitViews = new TextView[]{passcodeInput1Text, passcodeInput2Text, passcodeInput3Text, passcodeInput4Text};

        setupListeners();

        // Opens the keypad 60 ms after construction, on the looper of the constructing thread,
        // unless a tap has already shown it.
        new Handler().postDelayed(() -> {
            if (keyboardPopup == null) {
                keyboardPopup = new SDMEnrollKeyboardPopupWindow(context);
            }
            if (!(keyboardPopup.isShowing())) {
                keyboardPopup.showAtAnchor(passcodeInput1Text);
            }
        },60);
    }

    public interface OnEnterDeleteListener {
        void onDelete();
    }

    public OnEnterDeleteListener getOnEnterDeleteListener() {
        return deleteListener;
    }

    interface OnEnterCompleteListener {
        void onComplete(String passcode);
    }

    public void setOnEnterCompleteListener(OnEnterCompleteListener listener) {
        completeListener = listener;
    }

    public void setOnEnterDeleteListener(OnEnterDeleteListener listener) {
        deleteListener = listener;
    }
}
