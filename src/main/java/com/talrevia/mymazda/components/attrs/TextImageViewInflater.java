/*
 * Maps two string attributes of an SDMTextImageView onto its setters: ti_text to setTitle and
 * ti_subText to setSubTitle. Each is applied only when its value is a resource reference, resolved
 * through the view's context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMTextImageView;

/**
 * Re-applies the texts of SDMTextImageView at run time.
 * <p>
 * use ti_text, ti_subText
 * */

class TextImageViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMTextImageView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                // This is read for every attribute before its name is checked. Literal values give
                // -1, and the matching case skips them.
                int stringId = set.getAttributeResourceValue(i, -1);
                String attrName = set.getAttributeName(i);
                // Attributes other than ti_text and ti_subText match no case and are ignored.
                switch (attrName) {
                    case "ti_text":
                        if (stringId != -1) {
                            ((SDMTextImageView) view).setTitle(view.getContext().getString(stringId));
                        }
                        break;
                    case "ti_subText":
                        if (stringId != -1) {
                            ((SDMTextImageView) view).setSubTitle(view.getContext().getString(stringId));
                        }
                        break;
                }
            }
        }
        // The same view is returned with zero, one or both of its texts replaced.
        return view;
    }
}
