/*
 * Shows the prospect's shop categories as swipeable pages with a linked tab strip. The constructor
 * inflates the layout, loads the prospect model from the shared SDMAppDataUtil instance, attaches
 * the adapter to the pager and the tab strip to the pager, then fills the pages through
 * updateShops. selectCategory switches to a page by its title.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.prospect.SDMProspectWhyMazdaPagerAdapter;
import com.talrevia.mymazda.components.SDMRecyclerTabLayout;
import com.talrevia.mymazda.components.vehicle.SDMViewPager;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;

public class SDMProspectShopView extends FrameLayout {

    private SDMProspectModel prospectModel;
    private SDMProspectWhyMazdaPagerAdapter adapter;

    private SDMRecyclerTabLayout tabLayout;
    private SDMViewPager viewPager;

    public SDMProspectShopView(@NonNull Context context) {
        this(context, null);
    }

    public SDMProspectShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SDMProspectShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.ui_prospect_view_pager, this);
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
        // Bound here before the adapter has data; updateShops binds again once categories are set.
        tabLayout.setUpWithViewPager(viewPager);

        updateShops();
    }

    /**
     * Refills from the model captured at construction, without reading SDMAppDataUtil again, then
     * re-binds the tab strip after the adapter changes; with no model neither the pages nor the
     * tabs are touched.
     */
    public void updateShops() {
        if (prospectModel != null) {
            if (adapter != null) {
                adapter.setCategories(prospectModel.getShops(), false);
            }

            tabLayout.setUpWithViewPager(viewPager);
        }
    }

    public void selectCategory(String categoryName) {
        int pos = 0;
        // No break: the last title that matches case-insensitively wins, so titles "Parts" and
        // "PARTS" select index 1; an empty name or no match selects page 0.
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);

            if (!TextUtils.isEmpty(categoryName) && pageTitle != null && categoryName.equalsIgnoreCase(pageTitle.toString())) {
                pos = i;
            }
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }
}
