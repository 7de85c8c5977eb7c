package com.talrevia.mymazda.components.optionalsevice;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ui.SizeCallback;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.services.SDMSVTServiceDetailTimeModel;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class SDMSVTTimeSelectPop extends BasePopupWindow {

    private TimeBoundary timeBoundary;
    private SizeCallback listener;

    private TimePicker timePicker;
    private TextView cancelView;
    private TextView doneView;

    private SDMSVTServiceDetailTimeModel timeModel;

    /**
     * Chooses which pair of hour and minute fields of the model is used to preset the picker.
     */
    public enum TimeBoundary {
        SVT_TIME_START, SVT_TIME_END
    }

    public SDMSVTTimeSelectPop(Context context, TimeBoundary timeBoundary, SDMSVTServiceDetailTimeModel timeModel, SizeCallback listener) {
        super(context);
        // The content view has to be set before initViews, since every findViewById there looks
        // inside it.
        setContentView(R.layout.ui_os_timepicker_dialog);
        this.listener = listener;
        this.timeBoundary = timeBoundary;
        this.timeModel = timeModel;
        initViews();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(v -> dismiss());
        doneView.setOnClickListener(v -> {
            if (listener != null) {
                // The SizeCallback is reused to carry the picked time: getHour gives 0 to 23
                // whatever the display mode, then the minute. A null listener makes Done behave
                // like Cancel.
                listener.onSizeChanged(timePicker.getHour(), timePicker.getMinute());
            }
            dismiss();
        });
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.id_picker_cancel);
        doneView = (TextView) findViewById(R.id.id_picker_done);
        this.timePicker = (TimePicker) findViewById(R.id.id_time_picker);
        this.timePicker.setIs24HourView(DateFormatUtils.isTime24Hour());

        // With no model, or with a boundary whose hour or minute is null, calendar stays null and
        // the picker keeps its own initial time.
        if (timeModel != null) {
            try {
                Calendar calendar = null;
                if (timeBoundary == TimeBoundary.SVT_TIME_START) {
                    if (timeModel.getStartTimeHour() != null && timeModel.getStartTimeMinute() != null) {
                        // Hour and minute are joined with a colon before parsing, for example hour
                        // "9" and minute "30" give "9:30"; only the hour-of-day and minute of the
                        // resulting Calendar are used.
                        calendar = DateFormatUtils.parseTodayTimeToCalendar(timeModel.getStartTimeHour() + ":" + timeModel.getStartTimeMinute());
                    }
                } else if (timeBoundary == TimeBoundary.SVT_TIME_END) {
                    if (timeModel.getEndTimeHour() != null && timeModel.getEndTimeMinute() != null) {
                        calendar = DateFormatUtils.parseTodayTimeToCalendar(timeModel.getEndTimeHour() + ":" + timeModel.getEndTimeMinute());
                    }
                }

                if (calendar != null) {
                    timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    timePicker.setMinute(calendar.get(Calendar.MINUTE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Listeners are bound last, after the picker is found and preset, because the Done handler
        // reads it.
        bindListeners();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves the content from one full height of itself below its place (Y from 1f) up to its
        // resting position (Y to 0f), with no horizontal movement.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f);
        animation.setDuration(200);
        // whether display the view after complete the animation
        animation.setFillAfter(true);
        // use interpolator, also you can custom it like:android.view.animation.AnticipateInterpolator
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * Fades from opaque to fully transparent over 200 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        // simple alpha animation here
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(200);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setFillEnabled(true);
        // whether display the view after complete the animation
        alpha.setFillAfter(true);
        return alpha;
    }
}
