/*
 * Re-applies the it_text string resource to an SDMImageTextView when rewording. It finds that
 * attribute among the inflation attributes and resolves its id through the view's context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMImageTextView;

/**
 * Re-applies the text of SDMImageTextView at run time.
 * <p>
 * use it_text
 * */

class ImageTextViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMImageTextView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("it_text".equals(attrName)) {
                    // A literal value gives -1 rather than an id and is left alone.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMImageTextView) view).setText(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // Other view types, or a view without it_text, are returned untouched.
        return view;
    }
}
