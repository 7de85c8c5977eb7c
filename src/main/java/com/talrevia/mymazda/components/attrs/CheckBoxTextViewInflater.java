/*
 * Re-applies the ct_text string resource to an SDMCheckBoxTextView during rewording: it scans the
 * view's inflation attributes for that name and resolves the resource id through the view's own
 * context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMCheckBoxTextView;

/**
 * Re-applies the text of SDMCheckBoxTextView at run time.
 * <p>
 * use ct_text
 * */

class CheckBoxTextViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMCheckBoxTextView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("ct_text".equals(attrName)) {
                    // The -1 default comes back when the attribute holds a literal value rather
                    // than a resource reference, so such text is left as inflated.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMCheckBoxTextView) view).setText(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // The same view instance is returned whether or not anything was set.
        return view;
    }
}
