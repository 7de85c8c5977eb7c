/*
 * A bottom-anchored digit keypad popup. The constructor inflates the layout, sizes the window to
 * full width and three-sevenths of the activity's content height, binds the views and installs
 * touch listeners. The ten digit keys, cancel and delete share one glow image. Pressing a key
 * shows that key's glow icon, releasing hides it and fires the key's action, and a cancelled
 * gesture only hides it. Digits are reported as the button's label through DigitListener, delete
 * goes through DeleteListener, and cancel dismisses the popup.
 */
package com.talrevia.mymazda.components.enrollment;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;

public class SDMEnrollKeyboardPopupWindow extends PopupWindow {

    private final Context context;

    private final View rootView;

    private Button pin0Button;
    private Button pin1Button;
    private Button pin2Button;
    private Button pin3Button;
    private Button pin4Button;
    private Button pin5Button;
    private Button pin6Button;
    private Button pin7Button;
    private Button pin8Button;
    private Button pin9Button;

    private Button[] pinButtons;
    private int[] pinGlowIcons;

    private ImageView glowImage;

    private Button cancelButton;
    private ImageView deleteImage;

    private DismissListener dismissListener;
    private DeleteListener deleteListener;
    private DigitListener digitListener;


    public SDMEnrollKeyboardPopupWindow(Context context) {
        super(context);
        this.context = context;

        rootView = View.inflate(context, R.layout.ui_enroll_keyboard, null);

        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires the context to be an SDMBaseActivity. Multiplying before dividing
        // keeps a single integer truncation: a content height of 1400 px gives 1400*3/7 = 600 px.
        setHeight(AppUtils.getContentHeight((SDMBaseActivity)this.context) * 3 / 7);

        setBackgroundDrawable(null);

        setOutsideTouchable(false);

        bindViews();
    }

    private void setupTouchListeners() {
        // pinButtons and pinGlowIcons are parallel arrays, so the button at index i shows icon i.
        // Each iteration captures its own button and icon in the lambda.
        for (int i = 0; i < pinButtons.length; i++) {
            Button button = pinButtons[i];
            int icon = pinGlowIcons[i];

            // Returning true consumes every event, so the button's own click handling never runs.
            // A release after sliding off the key still arrives as ACTION_UP and still sends the
            // digit.
            button.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        button.setPressed(true);
                        glowImage.setImageResource(icon);
                        glowImage.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        button.setPressed(false);
                        glowImage.setImageDrawable(null);
                        glowImage.setVisibility(View.GONE);
                        if (digitListener != null) {
                            // The value sent is the button's label text, so the layout's labels
                            // define what listeners receive.
                            digitListener.onDigit(button.getText().toString());
                        }
                        break;
                    // A cancelled gesture only clears the pressed look and the glow; no digit is
                    // sent.
                    case MotionEvent.ACTION_CANCEL:
                        button.setPressed(false);
                        glowImage.setImageDrawable(null);
                        glowImage.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return true;
            });
        }

        // The cancel key uses the same press-and-glow pattern and closes the popup on release.
        cancelButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelButton.setPressed(true);
                    glowImage.setImageResource(R.mipmap.ic_pin_cancel_glow);
                    glowImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    cancelButton.setPressed(false);
                    glowImage.setImageDrawable(null);
                    glowImage.setVisibility(View.GONE);
                    closePopup();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelButton.setPressed(false);
                    glowImage.setImageDrawable(null);
                    glowImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        });

        // The delete key uses the same pattern and notifies deleteListener on release, if one is
        // set.
        deleteImage.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    deleteImage.setPressed(true);
                    glowImage.setImageResource(R.mipmap.ic_pin_delete_glow);
                    glowImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    deleteImage.setPressed(false);
                    glowImage.setImageDrawable(null);
                    glowImage.setVisibility(View.GONE);
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    deleteImage.setPressed(false);
                    glowImage.setImageDrawable(null);
                    glowImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    private void bindViews() {
        pin0Button = rootView.findViewById(R.id.id_pin0_button);
        pin1Button = rootView.findViewById(R.id.id_pin1_button);
        pin2Button = rootView.findViewById(R.id.id_pin2_button);
        pin3Button = rootView.findViewById(R.id.id_pin3_button);
        pin4Button = rootView.findViewById(R.id.id_pin4_button);
        pin5Button = rootView.findViewById(R.id.id_pin5_button);
        pin6Button = rootView.findViewById(R.id.id_pin6_button);
        pin7Button = rootView.findViewById(R.id.id_pin7_button);
        pin8Button = rootView.findViewById(R.id.id_pin8_button);
        pin9Button = rootView.findViewById(R.id.id_pin9_button);

        // The order must match pinGlowIcons so that each index pairs a key with its own glow icon.
        // Both arrays hold ten entries.
        pinButtons = new Button[] {pin0Button, pin1Button, pin2Button, pin3Button, pin4Button,
                pin5Button, pin6Button, pin7Button, pin8Button, pin9Button};
        pinGlowIcons = new int[] {R.mipmap.ic_pin_0_glow, R.mipmap.ic_pin_1_glow, R.mipmap.ic_pin_2_glow,
                R.mipmap.ic_pin_3_glow, R.mipmap.ic_pin_4_glow, R.mipmap.ic_pin_5_glow,
                R.mipmap.ic_pin_6_glow, R.mipmap.ic_pin_7_glow, R.mipmap.ic_pin_8_glow,
                R.mipmap.ic_pin_9_glow};

        glowImage = rootView.findViewById(R.id.id_pin_glow_image);

        cancelButton = rootView.findViewById(R.id.id_input_cancel_button);

        deleteImage = rootView.findViewById(R.id.id_delete_image);

        // 添加touch事件监听
        setupTouchListeners();
    }


    public void closePopup() {
        dismiss();
    }

    /**
     * The popup is shown only when the context is a non-finishing Activity and the anchor is
     * attached to a window. In any other case the call silently does nothing. It is placed at the
     * bottom with zero offsets.
     */
    public void showAtAnchor(View anchorView) {
        if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing()
                && anchorView != null && anchorView.getWindowToken() != null) {
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setDeleteListener(DeleteListener l) {
        deleteListener = l;
    }

    public void setDigitListener(DigitListener l) {
        digitListener = l;
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface DigitListener {
        void onDigit(String digit);
    }

    interface DismissListener {
        void onDismiss();
    }

    /**
     * Both closePopup and the cancel key go through this override, which notifies dismissListener
     * after the window is dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
