/*
 * Holds one yes/no pair, acting as a radio group, for whether the customer is with the vehicle,
 * and reports through an optional ContinueListener whether Continue may be enabled. Yes hides the
 * warning and enables Continue; No shows the warning and disables it. reset returns to the
 * unanswered state with Continue off. Unlike the destination view, every listener call here is
 * null-checked, so setting a listener is optional.
 */
package com.talrevia.mymazda.components.rsa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;

/**
 * Select yes or no for whether the customer is with the vehicle
 */
public class SDMRSAWithVehicleView extends FrameLayout {

    private SDMCheckBoxTextView yesCheckBox;
    private SDMCheckBoxTextView noCheckBox;
    private LinearLayout warningLayout;

    private ContinueListener listener;

    public SDMRSAWithVehicleView(Context context) {
        this(context, null);
    }

    public SDMRSAWithVehicleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMRSAWithVehicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ui_rsa_with_vehicle, this);
        initViews();
    }


    private void bindClickListeners() {
        // Tapping the box that is already checked does nothing, so an answer can be switched but
        // not cleared, and the listener hears only real changes.
        yesCheckBox.setOnClickListener(v -> {
            if (!yesCheckBox.isChecked()) {
                yesCheckBox.setChecked(true);
                noCheckBox.setChecked(false);
                warningLayout.setVisibility(View.GONE);

                if (listener != null) {
                    listener.onContinueEnabled(true);
                }
            }
        });

        noCheckBox.setOnClickListener(v -> {
            if (!noCheckBox.isChecked()) {
                yesCheckBox.setChecked(false);
                noCheckBox.setChecked(true);
                warningLayout.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onContinueEnabled(false);
                }
            }
        });
    }

    private void initViews() {
        yesCheckBox = findViewById(R.id.id_with_yes_checkbox);
        noCheckBox = findViewById(R.id.id_with_no_checkbox);
        warningLayout = findViewById(R.id.id_with_vehicle_warning_layout);
        bindClickListeners();
    }

    /**
     * Clears both answers and the warning and reports Continue disabled, so a fresh answer is
     * needed before moving on.
     */
    public void reset() {
        yesCheckBox.setChecked(false);
        noCheckBox.setChecked(false);
        warningLayout.setVisibility(View.GONE);

        if (listener != null) {
            listener.onContinueEnabled(false);
        }
    }

    /**
     * Returns "yes" only when Yes is checked and "no" otherwise, including before any answer,
     * because the two branches together cover every case.
     */
    public String getCustomerAtLocation() {
        String yes = "yes";
        String no = "no";
        String atLocation = "";
        if (yesCheckBox.isChecked()) {
            atLocation = yes;
        } else if (!yesCheckBox.isChecked()) {
            atLocation = no;
        }
        return atLocation;
    }

    public interface ContinueListener {
        void onContinueEnabled(boolean enabled);
    }

    public void setShowContinueListener(ContinueListener listener) {
        this.listener = listener;
    }
}
