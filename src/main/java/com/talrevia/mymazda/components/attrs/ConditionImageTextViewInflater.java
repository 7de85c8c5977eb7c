/*
 * Re-applies the cit_text string resource to an SDMConditionImageTextView when rewording. It finds
 * that attribute among the inflation attributes and resolves its id through the view's context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.vehicle.SDMConditionImageTextView;

/**
 * Re-applies the text of SDMConditionImageTextView at run time.
 * <p>
 * use cit_text
 * */

class ConditionImageTextViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMConditionImageTextView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("cit_text".equals(attrName)) {
                    // A literal string value gives -1 here instead of an id, so only resource
                    // references cause setText to be called.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMConditionImageTextView) view).setText(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // Views of other types, or views with no cit_text attribute, come back unchanged.
        return view;
    }
}
