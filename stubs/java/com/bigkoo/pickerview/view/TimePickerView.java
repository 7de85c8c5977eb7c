/*
 * Keeps one Calendar, current, that every shown wheel edits; a wheel change sets its field and
 * clamps the day to the new month's length. refresh then pulls current into start..end and narrows
 * a wheel's bounds to the range only while all larger fields equal those of start or end. Months
 * show as 1 to 12, and null ends become 1900 and 2100.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: one wheel for each field the type turns on
 * (year, month, day, hours, minutes, seconds), kept inside the allowed date range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean outSideCancelable, int textSize, boolean cyclic, boolean[] type, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = FIELDS[i];
                wheel[i] = addWheel(textSize, cyclic);
                wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    // A day past the end of the new month would roll into the next one.
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    if (field != Calendar.DAY_OF_MONTH) {
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    refresh();
                });
            }
        }
        refresh();
    }

    public void setDate(Calendar date) {
        current.setTime(date.getTime());
        refresh();
    }

    /**
     * Hands the wheels' date to the select listener.
     */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), null);
        }
    }

    /**
     * Clamps the date into the range, then sets each wheel's bounds and value from it.
     */
    private void refresh() {
        if (current.before(start)) current.setTime(start.getTime());
        if (current.after(end)) current.setTime(end.getTime());
        for (int i = 0; i < 6; i++) {
            if (wheel[i] == null) continue;
            int field = FIELDS[i];
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= current.get(FIELDS[j]) == start.get(FIELDS[j]);
                atEnd &= current.get(FIELDS[j]) == end.get(FIELDS[j]);
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = (atStart ? start.get(field) : current.getActualMinimum(field)) + shift;
            int max = (atEnd ? end.get(field) : current.getActualMaximum(field)) + shift;
            wheel[i].setMinValue(min);
            wheel[i].setMaxValue(max);
            wheel[i].setValue(current.get(field) + shift);
        }
    }
}
