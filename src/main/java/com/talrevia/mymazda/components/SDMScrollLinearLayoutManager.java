/*
 * A LinearLayoutManager whose vertical scrolling can be turned off at runtime with
 * setScrollEnabled. The flag starts true, so it behaves like the base class until disabled.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SDMScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public SDMScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SDMScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: disabling blocks vertical scrolling, and enabling never makes
        // a horizontal layout scroll vertically.
        return this.scrollEnabled && super.canScrollVertically();
    }
}
