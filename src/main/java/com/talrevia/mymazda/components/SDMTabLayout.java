/*
 * A Material TabLayout whose styleTabs restyles the tabs that already exist. Each tab view gets a
 * transparent background, and each TextView inside it gets letter spacing, the mazda_medium font,
 * full height and top gravity. It only walks the current children, so it must be called after the
 * tabs are added; tabs added later stay unstyled.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.talrevia.mymazda.R;

public class SDMTabLayout extends TabLayout {
    private Context context;

    public SDMTabLayout(Context context) {
        this(context, null, 0);
    }

    public SDMTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    public void styleTabs() {
        // Assumes the first child is a ViewGroup holding one child view per tab. The cast throws
        // if that child is of another type.
        ViewGroup tabStrip = (ViewGroup) this.getChildAt(0);

        for (int i = 0, len = tabStrip.getChildCount(); i < len; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            tabView.setBackground(new ColorDrawable(Color.TRANSPARENT));

            for (int ii = 0, length = tabView.getChildCount(); ii < length; ii++) {
                View tabViewChild = tabView.getChildAt(ii);
                if (tabViewChild instanceof TextView) {
                    TextView tabViewText = ((TextView) tabViewChild);

                    // Letter spacing is in ems, so 0.06 adds 6% of the text size between
                    // characters.
                    tabViewText.setLetterSpacing(0.06f);
                    tabViewText.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium), Typeface.NORMAL);
                    // Stretching the text to the full tab height and then using top gravity places
                    // the text at the top edge of the tab.
                    tabViewChild.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                    tabViewText.setGravity(Gravity.TOP);
                }
            }
        }
    }
}
