/*
 * Shows a tab strip above a pager of "why" categories taken from the shared prospect model. The
 * constructor loads that model before initViews creates and attaches the adapter and fills it
 * through populateWhyMazdas. selectTab then moves the pager to a page chosen by its title.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.prospect.SDMProspectWhyMazdaPagerAdapter;
import com.talrevia.mymazda.components.SDMRecyclerTabLayout;
import com.talrevia.mymazda.components.vehicle.SDMViewPager;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;

public class SDMProspectWhyMazdaView extends FrameLayout {
    private SDMRecyclerTabLayout tabLayout;
    private SDMViewPager viewPager;

    private SDMProspectWhyMazdaPagerAdapter adapter;
    /**
     * A reference read once at construction and reused by populateWhyMazdas.
     */
    private SDMProspectModel prospectModel;

    public SDMProspectWhyMazdaView(Context context) {
        this(context, null);
    }

    public SDMProspectWhyMazdaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectWhyMazdaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SDMProspectWhyMazdaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.ui_prospect_view_pager, this);
        // Loading comes first because initViews calls populateWhyMazdas, which skips all work when
        // the model is null.
        loadProspectModel();
        initViews();
    }

    private void loadProspectModel() {
        prospectModel = SDMAppDataUtil.getInstance().getProspectModel();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.id_prospect_category_tab_layout);
        viewPager = findViewById(R.id.id_prospect_category_view_pager);

        adapter = new SDMProspectWhyMazdaPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setUpWithViewPager(viewPager);

        populateWhyMazdas();
    }

    /**
     * Does nothing when no model was loaded. Otherwise it hands the categories to the adapter and
     * sets up the tab strip with the pager again.
     */
    public void populateWhyMazdas() {
        if (prospectModel == null) {
            return;
        }
        if (adapter != null) {
            adapter.setCategories(prospectModel.getWhymazdas(), true);
        }
        tabLayout.setUpWithViewPager(viewPager);
    }

    /**
     * Picks the last page whose title equals the given title, ignoring case. An empty title or no
     * match falls back to page 0.
     */
    public void selectTab(String title) {
        int pos = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence tempTitle = adapter.getPageTitle(i);
            if (!TextUtils.isEmpty(title) && tempTitle != null && title.equalsIgnoreCase(tempTitle.toString())) {
                pos = i;
            }
        }

        ViewPager pager = viewPager;
        if (pager != null) {
            pager.setCurrentItem(pos);
        }
    }
}
