/*
 * Shows a row of five step dots for a multi-step verification flow. The constructor inflates the
 * layout and collects the dots into an array in step order. updateIndicators then restyles every
 * dot from a total step count and a current step: dots before the current step get the selected
 * drawable, and dots past the step count are hidden.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;

public class SDMAuthDotView extends FrameLayout {
    private final Context context;

    private ImageView step1Dot;
    private ImageView step2Dot;
    private ImageView step3Dot;
    private ImageView step4Dot;
    private ImageView step5Dot;

    /**
     * Holds the dots in step order, and updateIndicators walks this array by index, so this order
     * decides which dot counts as step one.
     */
    private ImageView[] dots;

    public SDMAuthDotView(Context context) {
        this(context, null);
    }

    public SDMAuthDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMAuthDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_auth_dot_view, this);

        step1Dot = findViewById(R.id.id_verify_step1_dot);
        step2Dot = findViewById(R.id.id_verify_step2_dot);
        step3Dot = findViewById(R.id.id_verify_step3_dot);
        step4Dot = findViewById(R.id.id_verify_step4_dot);
        step5Dot = findViewById(R.id.id_verify_step5_dot);

        dots = new ImageView[]{step1Dot, step2Dot, step3Dot, step4Dot, step5Dot};
    }

    /**
     * With steps 3 and currentStep 2, dots 0 and 1 are selected, dot 2 is unselected but visible,
     * and dots 3 and 4 are gone; a steps value above five shows all five dots.
     */
    public void updateIndicators(int steps, int currentStep) {
        for (int index = 0; index < dots.length; index ++) {
            // Resetting first returns a dot selected by an earlier call to the unselected
            // drawable.
            dots[index].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_register_indicator_unselected));
            if (index < currentStep) {
                dots[index].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_register_indicator_selected));
            }
            if (index >= steps) {
                dots[index].setVisibility(View.GONE);
            } else {
                dots[index].setVisibility(View.VISIBLE);
            }
        }
    }
}
