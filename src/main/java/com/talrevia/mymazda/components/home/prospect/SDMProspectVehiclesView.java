/*
 * Hosts a tab strip above a pager of vehicle categories taken from the shared prospect model. The
 * constructor reads that model from SDMAppDataUtil before initViews creates the adapter, attaches
 * it to the pager and fills it through populateVehicles. refresh and selectTab then work on the
 * current pager and adapter.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.prospect.ProspectVehicleCategoryPagerAdapter;
import com.talrevia.mymazda.components.SDMRecyclerTabLayout;
import com.talrevia.mymazda.components.vehicle.SDMViewPager;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;

public class SDMProspectVehiclesView extends FrameLayout {
    private SDMRecyclerTabLayout tabLayout;
    private SDMViewPager viewPager;

    private ProspectVehicleCategoryPagerAdapter adapter;
    /**
     * A reference read once at construction. populateVehicles and refresh use this same reference
     * and do not read it again.
     */
    private SDMProspectModel prospectModel;

    public SDMProspectVehiclesView(Context context) {
        this(context, null);
    }

    public SDMProspectVehiclesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectVehiclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SDMProspectVehiclesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.ui_prospect_view_pager, this);
        // The model must be loaded first, because initViews calls populateVehicles, which returns
        // early when the model is null.
        loadProspectModel();
        initViews();
    }

    private void loadProspectModel() {
        prospectModel = SDMAppDataUtil.getInstance().getProspectModel();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.id_prospect_category_tab_layout);
        viewPager = findViewById(R.id.id_prospect_category_view_pager);

        adapter = new ProspectVehicleCategoryPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setUpWithViewPager(viewPager);

        populateVehicles();
    }

    /**
     * Passes the pager's current page index to the adapter. It does nothing before a model has
     * been loaded.
     */
    public void refresh() {
        if (prospectModel == null || adapter == null) {
            return;
        }
        adapter.setSelectedPosition(viewPager.getCurrentItem());
    }

    /**
     * Matches the title against page titles ignoring case. If several pages match, the last one
     * wins. An empty title or no match selects page 0.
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

    /**
     * Does nothing when no model was loaded. Otherwise it sets the categories and then sets up the
     * tab strip with the pager again.
     */
    public void populateVehicles() {
        if (prospectModel == null) {
            return;
        }
        if (adapter != null) {
            adapter.setCategories(prospectModel.getVehicles());
        }
        tabLayout.setUpWithViewPager(viewPager);
    }
}
