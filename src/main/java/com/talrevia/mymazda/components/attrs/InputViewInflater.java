/*
 * Maps three string attributes of an SDMInputView onto its setters: iv_hintText to setHint,
 * iv_exampleText to setLeftExampleText and iv_rightButtonText to setRightButtonText. Each one is
 * resolved through the view's context and applied only if it is a resource reference, so
 * attributes that are absent or literal keep their inflated values.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMInputView;

/**
 * Re-applies the texts of SDMInputView at run time.
 * <p>
 * use iv_hintText, iv_exampleText, iv_rightButtonText
 * */

class InputViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMInputView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                // This is read for every attribute before the name is checked. Non-reference
                // values give -1, and the matching case then skips them.
                int stringId = set.getAttributeResourceValue(i, -1);
                String attrName = set.getAttributeName(i);
                // Names other than the three handled here match no case and pass through.
                switch (attrName) {
                    case "iv_hintText":
                        if (stringId != -1) {
                            ((SDMInputView) view).setHint(view.getContext().getString(stringId));
                        }
                        break;
                    case "iv_exampleText":
                        if (stringId != -1) {
                            ((SDMInputView) view).setLeftExampleText(view.getContext().getString(stringId));
                        }
                        break;
                    case "iv_rightButtonText":
                        if (stringId != -1) {
                            ((SDMInputView) view).setRightButtonText(view.getContext().getString(stringId));
                        }
                        break;
                }
            }
        }
        // The same view is returned after zero to three setters have run.
        return view;
    }
}
