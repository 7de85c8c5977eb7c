/*
 * Builds a vertical pair of text views in code, title above subtitle, and fills both from the
 * TextImageView styled attributes; the public setters write straight to those views, so callers
 * can change the texts later.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrevia.mymazda.R;

/**
 * A title over a sub title; the texts come from ti_text and ti_subText.
 */
public class SDMTextImageView extends LinearLayout {
    private final TextView titleText;
    private final TextView subTitleText;

    public SDMTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        subTitleText = new TextView(context);
        addView(titleText);
        addView(subTitleText);
        // Attributes are read only after both views exist, because the setters write into them;
        // after recycle returns the array, it must not be read again.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        setTitle(a.getString(R.styleable.TextImageView_ti_text));
        setSubTitle(a.getString(R.styleable.TextImageView_ti_subText));
        a.recycle();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
    }
}
