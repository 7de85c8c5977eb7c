/*
 * Re-applies the gct_text string resource to an SDMGeofenceCheckBoxTextView when rewording. It
 * looks for that attribute among the inflation attributes and resolves the id through the view's
 * context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.optionalsevice.SDMGeofenceCheckBoxTextView;

/**
 * Re-applies the text of SDMGeofenceCheckBoxTextView at run time.
 * <p>
 * use gct_text
 * */
class GeofenceCheckBoxTextViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMGeofenceCheckBoxTextView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("gct_text".equals(attrName)) {
                    // Only resource references give an id here; a literal value yields the -1
                    // default and leaves the text untouched.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMGeofenceCheckBoxTextView) view).setText(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // Any other view type falls through and is returned as given.
        return view;
    }
}
