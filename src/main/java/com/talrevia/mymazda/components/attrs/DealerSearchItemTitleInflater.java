/*
 * Re-applies the dt_text string resource as the title of an SDMDealerSearchItemTitle when
 * rewording. The resource id is read from the inflation attributes and resolved through the view's
 * context.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.map.SDMDealerSearchItemTitle;

/**
 * Re-applies the title of SDMDealerSearchItemTitle at run time.
 * <p>
 * use dt_text
 * */

class DealerSearchItemTitleInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMDealerSearchItemTitle) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String attrName = set.getAttributeName(i);
                if ("dt_text".equals(attrName)) {
                    // -1 marks a value that is not a resource reference, for example a hard-coded
                    // title, and such a value is skipped.
                    int stringId = set.getAttributeResourceValue(i, -1);
                    if (stringId != -1) {
                        ((SDMDealerSearchItemTitle) view).setTitle(view.getContext().getString(stringId));
                    }
                }
            }
        }
        // The same view is always returned, changed or not.
        return view;
    }
}
