package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.datepicker.SingleDateAndTimePicker;

/**
 * Looks only for the picker_todayText attribute. The value must be a string resource reference,
 * because -1 is returned for anything else and is skipped. Non-picker views are returned
 * unchanged.
 */
class TodayTextAttrHandler extends TextAttributeInflater {
    @Override
    public View reword(View view, AttributeSet attrs) {
        if (view instanceof SingleDateAndTimePicker) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if ("picker_todayText".equals(attrName)) {
                    // If the attribute appears more than once, the last resource reference wins.
                    int todayTextID = attrs.getAttributeResourceValue(i, -1);
                    if (todayTextID != -1) {
                        String todayText = view.getContext().getString(todayTextID);
                        ((SingleDateAndTimePicker) view).setTodayText(todayText);
                    }
                }
            }
        }
        return view;
    }
}
