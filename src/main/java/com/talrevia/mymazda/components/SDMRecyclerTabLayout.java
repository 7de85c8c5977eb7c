package com.talrevia.mymazda.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs that follow a pager: one tab per page title.
 */
public class SDMRecyclerTabLayout extends TabLayout {

    public SDMRecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
