/*
 * Maps three string attributes of an SDMImageTextImageView onto its setters: iti_text to setTitle,
 * iti_subText to setSubTitle and iti_rightText to setRightTitle. Each attribute is checked on its
 * own, so a layout can set any subset of them and the others keep their inflated text.
 */
package com.talrevia.mymazda.components.attrs;

import android.util.AttributeSet;
import android.view.View;

import com.talrevia.mymazda.components.SDMImageTextImageView;

/**
 * Re-applies the texts of SDMImageTextImageView at run time.
 * <p>
 * use iti_text, iti_subText, iti_rightText
 * */

class ImageTextImageViewInflater extends TextAttributeInflater {

    @Override
    public View reword(View view, AttributeSet set) {
        if (view instanceof SDMImageTextImageView) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                // The resource id is read for every attribute before its name is known. For
                // attributes that are not references this is -1, and each matching case then skips
                // them.
                int stringId = set.getAttributeResourceValue(i, -1);
                String attrName = set.getAttributeName(i);
                // Attribute names outside the three cases match nothing and are ignored.
                switch (attrName) {
                    case "iti_text":
                        if (stringId != -1) {
                            ((SDMImageTextImageView) view).setTitle(view.getContext().getString(stringId));
                        }
                        break;
                    case "iti_subText":
                        if (stringId != -1) {
                            ((SDMImageTextImageView) view).setSubTitle(view.getContext().getString(stringId));
                        }
                        break;
                    case "iti_rightText":
                        if (stringId != -1) {
                            ((SDMImageTextImageView) view).setRightTitle(view.getContext().getString(stringId));
                        }
                        break;
                }
            }
        }
        // The view is returned as is, after zero to three of its texts have been replaced.
        return view;
    }
}
