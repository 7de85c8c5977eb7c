/*
 * A view that only inflates the enrollment start layout into itself, with no state or behaviour of
 * its own. Both public constructors chain to the private one with style 0.
 */
package com.talrevia.mymazda.components.enrollment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talrevia.mymazda.R;

public class SDMEnrollStartView extends FrameLayout {

    public SDMEnrollStartView(Context context) {
        this(context, null);
    }

    public SDMEnrollStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEnrollStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ui_enroll_start, this);
    }
}
