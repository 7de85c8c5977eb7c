/*
 * Re-applies the tb_text string resource to an SDMToggleBtnView through setToggleText when
 * rewording. The resource id is resolved through the view's context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMToggleBtnView;

/**
 * Re-applies the text of SDMToggleBtnView at run time.
 * <p>
 * use tb_text
 * */

class ToggleBtnViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMToggleBtnView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("tb_text".equals(attrName)) {
                    // A non-reference value gives -1 and leaves the toggle text as inflated.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMToggleBtnView)view).setToggleText(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // Views of any other type are returned unchanged.
        return view;
    }
}
