package com.talrevia.mymazda.components.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * Date wheels in one view. The today text is the label the picker shows for today's date.
 */
public class SingleDateAndTimePicker extends DatePicker {
    private String todayText;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTodayText(String todayText) {
        this.todayText = todayText;
    }
}
