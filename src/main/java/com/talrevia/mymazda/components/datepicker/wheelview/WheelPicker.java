package com.talrevia.mymazda.components.datepicker.wheelview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of the date picker. The maximum width text is the widest value the wheel must show;
 * the wheel is made at least as wide as that text.
 */
public class WheelPicker extends NumberPicker {

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumWidthText(String maximumWidthText) {
        setMinimumWidth((int) new Paint().measureText(maximumWidthText));
    }
}
