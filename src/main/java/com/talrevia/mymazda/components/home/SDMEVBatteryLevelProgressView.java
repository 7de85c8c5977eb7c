/*
 * A battery gauge built from a layout of one progress bar and nine level images. setProgress
 * animates the bar to the new value over the platform's long animation time. It also lights the
 * first progress/10 images fully and dims the rest to 0.1 alpha. The view starts at 0 with every
 * image dimmed.
 */
package com.talrevia.mymazda.components.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talrevia.mymazda.R;

/**
 * Battery Level progress view component
 *
 */

public class SDMEVBatteryLevelProgressView extends FrameLayout {
    private ProgressBar progressBar;
    private ImageView[] levelImages;

    public SDMEVBatteryLevelProgressView(Context context) {
        this(context, null);
    }

    public SDMEVBatteryLevelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMEVBatteryLevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private SDMEVBatteryLevelProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.ui_ev_status_battery_level_progress_view, this);
        initViews();
    }

    private void initViews() {
        progressBar = findViewById(R.id.id_battery_level_progress_bar);
        // The nine images are stored in level order, which setProgressAlpha relies on when it
        // lights images from the start.
        levelImages = new ImageView[9];
        levelImages[0] = findViewById(R.id.id_progress_level_1_image);
        levelImages[1] = findViewById(R.id.id_progress_level_2_image);
        levelImages[2] = findViewById(R.id.id_progress_level_3_image);
        levelImages[3] = findViewById(R.id.id_progress_level_4_image);
        levelImages[4] = findViewById(R.id.id_progress_level_5_image);
        levelImages[5] = findViewById(R.id.id_progress_level_6_image);
        levelImages[6] = findViewById(R.id.id_progress_level_7_image);
        levelImages[7] = findViewById(R.id.id_progress_level_8_image);
        levelImages[8] = findViewById(R.id.id_progress_level_9_image);
        setProgress(0);
    }

    /**
     * Images before index level are opaque; a level of 9 or more lights all nine, and 0 or less
     * dims them all.
     */
    private void setProgressAlpha(int level) {
        for (int i = 0; i < levelImages.length; i++) {
            levelImages[i].setAlpha(i < level ? 1.0f : 0.1f);
        }
    }

    public void setProgress(int progress) {
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);

        // The animation starts from the bar's current progress, so successive calls move smoothly
        // from the last value.
        final ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", progress);
        progressAnim.setDuration(duration);
        progressAnim.start();

        // Integer division: progress 45 lights 4 images, 100 gives 10 and lights all nine, and 9
        // lights none.
        setProgressAlpha(progress / 10);
    }
}
