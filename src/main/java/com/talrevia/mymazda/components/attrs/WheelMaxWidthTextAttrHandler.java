package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.datepicker.wheelview.WheelPicker;

/**
 * Looks only for wheel_maximum_width_text on WheelPicker views. Literal text is ignored because
 * only a resource reference passes the -1 check. Other views are returned unchanged.
 */
class WheelMaxWidthTextAttrHandler extends TextAttributeInflater {
    @Override
    public View reword(View view, AttributeSet attrs) {
        if (view instanceof WheelPicker) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if ("wheel_maximum_width_text".equals(attrName)) {
                    // If the attribute repeats, the last resource reference wins.
                    int textID = attrs.getAttributeResourceValue(i, -1);
                    if (textID != -1) {
                        String text = view.getContext().getString(textID);
                        ((WheelPicker) view).setMaximumWidthText(text);
                    }
                }
            }
        }
        return view;
    }
}
