/*
 * Shows the selected EV's battery charge, plug and charging state, and battery heater state on the
 * home screen, and opens the vehicle status screen on a tap or an upward swipe. The constructor
 * inflates the layout and binds the views, and it decides once whether the heater row is shown.
 * updateStatus must be called to fill the views. It first resets every view to a dash placeholder
 * and then reads the cached EV status from SDMAppDataUtil. The touch listener on the root layout
 * keeps its gesture state in two fields that only it changes.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMPlusBChargeInfo;

public class SDMEVHomeStatusView extends FrameLayout {
    private LinearLayout rootLayout;
    private TextView batteryLifeText;
    private SDMEVBatteryLevelProgressView batteryLevelView;
    private TextView chargeStatusText;
    private LinearLayout batteryHeaterLayout;
    private SDMImageTextImageView batteryHeaterStatusView;

    /**
     * touchStartY is the ACTION_DOWN Y position in view pixels. touchState is 0 while no swipe has
     * been recognized in the current gesture and 2 once one has, which blocks further launches
     * until the next ACTION_DOWN.
     */
    private float touchStartY;
    private int touchState;

    public SDMEVHomeStatusView(Context context) {
        this(context, null);
    }

    public SDMEVHomeStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMEVHomeStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ui_ev_home_status_view, this);
        bindViews();
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.id_status_root_view);

        batteryLifeText = findViewById(R.id.id_status_battery_life_text);
        batteryLevelView = findViewById(R.id.id_batter_level_progress_view);

        chargeStatusText = findViewById(R.id.id_charge_status_text);

        batteryHeaterLayout = findViewById(R.id.id_battery_heater_layout);
        batteryHeaterStatusView = findViewById(R.id.id_battery_heater_status_view);

        // The heater row's visibility is settled here, at bind time, from the vehicle selected at
        // that moment; updateStatus never changes it.
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle != null && selectedVehicle.isSupportBatteryHeader()) {
            batteryHeaterLayout.setVisibility(View.VISIBLE);
        } else {
            batteryHeaterLayout.setVisibility(View.GONE);
        }

        setupTouchListener();
    }

    private void setupTouchListener() {
        // Returning true for every event consumes the whole gesture, so views inside the root
        // layout receive no touches of their own.
        rootLayout.setOnTouchListener((view, motionEvent) -> {
            LogUtil.debug("onTouch", "MotionEvent = " + motionEvent);

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = 0;
                    touchStartY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentSlideY = motionEvent.getY();

                    // Example: down at y=200 and a move to y=170 gives -30, which is upward and
                    // beyond 25 px, so the status screen opens once and later moves are ignored.
                    if (((currentSlideY - touchStartY) < 0 && (Math.abs(currentSlideY - touchStartY) > 25)) && touchState == 0) {
                        // Swiping up opens the vehicle status screen
                        touchState = 2;
                        launchVehicleStatus();
                    } else if (((currentSlideY - touchStartY) > 0 && (Math.abs(currentSlideY - touchStartY) > 25)) && touchState == 0) {
                        // A downward drag of more than 25 px launches nothing; it only marks the
                        // gesture, so the following ACTION_UP is not treated as a tap.
                        touchState = 2;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a gesture that never passed the 25 px threshold counts as a tap and
                    // launches the screen on release.
                    if (touchState != 0) {
                        break;
                    }
                    launchVehicleStatus();
                    break;
            }

            return true;
        });
    }

    public void updateStatus() {
        // Resetting first means any early return below leaves placeholders rather than values from
        // an earlier call.
        resetViews();

        SDMEVStatusResponse evStatusResponse = SDMAppDataUtil.getInstance().getEvStatusInfo();
        if (evStatusResponse == null || evStatusResponse.getResultData() == null
                || evStatusResponse.getResultData().isEmpty()) {
            return;
        }

        // Only the first result entry is shown; later entries are ignored.
        SDMEVStatusModel evStatusResultData = evStatusResponse.getResultData().get(0);
        if (evStatusResultData == null) {
            return;
        }

        SDMPlusBChargeInfo chargeInfo = evStatusResultData.getChargeInfo();
        if (chargeInfo == null) {
            return;
        }

        // A null charge level keeps the "- %" placeholder and an empty bar. A level of 80 shows
        // "80 %" and sets the bar to 80.
        if (chargeInfo.getSmaphSOC() != null) {
            int chargeProgress = chargeInfo.getSmaphSOC();
            batteryLifeText.setText(chargeProgress + " " + "%");
            batteryLifeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            batteryLevelView.setProgress(chargeProgress);
        }

        // The status line is rebuilt even when both inputs are null, which yields "-    |    -"
        // with no highlight.
        SpannableString chargeStatus = buildStatusText(chargeInfo.getChargerConnectorFitting(), chargeInfo.getChargeStatusSub());
        chargeStatusText.setText(chargeStatus);
        // Real data is shown at 12 sp, while the reset placeholder uses 16 sp.
        chargeStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        if (chargeInfo.getBatteryHeaterON() != null) {
            // A value of 1 means on and any other non-null value means off; null keeps the "-"
            // placeholder.
            String value = chargeInfo.getBatteryHeaterON() == 1 ? getContext().getString(R.string.app_vehicle_status_lab_on) :
                    getContext().getString(R.string.app_vehicle_status_lab_off);
            batteryHeaterStatusView.setRightTitleStyle(value, AppUtils.spToPx(getContext(), 16),
                    getContext().getColor(R.color.color9b9b9b));
        }
    }

    /**
     * Builds "plug label    |    charge label" and colours each label white when it reports an
     * active state (plug status 1, charge status 6); the rest keeps the grey text colour set by
     * resetViews.
     */
    private SpannableString buildStatusText(Integer plugStatus, Integer chargeStatus) {
        if (getContext() != null) {
            String plugText = "-";
            String chargeText = "-";

            if (plugStatus != null) {
                plugText = plugStatus == 1 ? getContext().getString(R.string.app_vehicle_status_ev_lab_plugged_in) :
                                             getContext().getString(R.string.app_vehicle_status_ev_lab_not_plugged_in);
            }

            if (chargeStatus != null) {
                // Only status 6 counts as charging; every other non-null code shows the
                // not-charging label.
                chargeText = chargeStatus == 6 ? getContext().getString(R.string.app_vehicle_status_ev_lab_charging) :
                                                 getContext().getString(R.string.app_vehicle_status_ev_lab_not_charging);
            }

            String statusText = AppUtils.formatString("%s    |    %s", plugText, chargeText);

            SpannableString spannableString = new SpannableString(statusText);

            if (plugStatus != null && plugStatus == 1 &&
                    chargeStatus != null && chargeStatus == 6) {
                ForegroundColorSpan white = new ForegroundColorSpan(getContext().getColor(android.R.color.white));
                spannableString.setSpan(white, 0, plugText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan white2 = new ForegroundColorSpan(getContext().getColor(android.R.color.white));
                // The charge span starts where indexOf finds the charge label and runs to the end
                // of the text.
                spannableString.setSpan(white2, statusText.indexOf(chargeText), statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (plugStatus != null && plugStatus == 1) {
                ForegroundColorSpan white = new ForegroundColorSpan(getContext().getColor(android.R.color.white));
                spannableString.setSpan(white, 0, plugText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (chargeStatus != null && chargeStatus == 6) {
                ForegroundColorSpan white = new ForegroundColorSpan(getContext().getColor(android.R.color.white));
                spannableString.setSpan(white, statusText.indexOf(chargeText), statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString;
        } else {
            // Without a context the resource strings cannot be read, so an empty text is returned.
            return new SpannableString("");
        }
    }

    /**
     * Restores the placeholders and the grey colour. updateStatus relies on this grey as the base
     * colour that the white spans override.
     */
    private void resetViews() {
        batteryLifeText.setText("- %");
        batteryLevelView.setProgress(0);
        chargeStatusText.setText("-    |    -");
        chargeStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        chargeStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b));

        // The placeholder dash is drawn at 30 sp converted to pixels, compared with 16 sp for a
        // real on or off value.
        batteryHeaterStatusView.setRightTitleStyle("-", AppUtils.spToPx(getContext(), 30),
                getContext().getColor(R.color.color9b9b9b));
    }

    /**
     * Opens the status screen with a plain explicit intent that carries no extras.
     */
    private void launchVehicleStatus() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SDMVehicleStatusActivity.class);
        getContext().startActivity(intent);
    }
}
