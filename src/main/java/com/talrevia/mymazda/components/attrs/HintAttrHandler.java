package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Applies only to TextInputLayout and reads the attribute named hint by local name alone. Literal
 * text is skipped because only a resource reference passes the -1 check.
 */
class HintAttrHandler extends TextAttributeInflater {
    @Override
    public View reword(View view, AttributeSet attrs) {
        if (view instanceof TextInputLayout) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if ("hint".equals(attrName)) {
                    // With duplicate hint attributes, the last resource reference wins.
                    int hintID = attrs.getAttributeResourceValue(i, -1);
                    if (hintID != -1) {
                        String hint = view.getContext().getString(hintID);
                        ((TextInputLayout) view).setHint(hint);
                    }
                }
            }
        }
        return view;
    }
}
