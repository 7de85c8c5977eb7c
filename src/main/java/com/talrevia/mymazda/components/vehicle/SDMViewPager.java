/*
 * A ViewPager subclass that adds no behaviour; its one constructor passes the context and XML
 * attributes straight to ViewPager.
 */
package com.talrevia.mymazda.components.vehicle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under an SDMRecyclerTabLayout.
 */
public class SDMViewPager extends ViewPager {

    public SDMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
