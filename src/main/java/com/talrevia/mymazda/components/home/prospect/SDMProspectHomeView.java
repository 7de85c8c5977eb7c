/*
 * Shows the prospect's feature categories as vertically swiped pages with a next-page button. The
 * constructor inflates the layout, then reads the prospect model from the shared SDMAppDataUtil
 * instance, then builds the pager; the model must be loaded first because initViews feeds its
 * features to the adapter and decides the button's visibility from them. The button advances one
 * page per throttled tap and hides on the last page. selectCategory lets callers jump to a
 * category by name.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.prospect.ProspectHomePagerAdapter;
import com.talrevia.mymazda.components.VerticalViewPager;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;

import java.util.concurrent.TimeUnit;

public class SDMProspectHomeView extends FrameLayout {

    private SDMProspectModel prospectModel;
    private ProspectHomePagerAdapter adapter;

    private VerticalViewPager pager;
    private LinearLayout nextPageLayout;

    public SDMProspectHomeView(@NonNull Context context) {
        this(context, null);
    }

    public SDMProspectHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SDMProspectHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.ui_prospect_home_view, this);
        loadProspectModel();
        initViews();
    }

    private void setupListeners() {
        // setOnPageChangeListener replaces any listener already set on the pager rather than
        // adding another.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // 最後一頁
                int maxPos = adapter.getCount() - 1;
                // INVISIBLE keeps the button's space in the layout; with 3 categories maxPos is 2,
                // so only page 2 hides the button.
                nextPageLayout.setVisibility(pos == maxPos ? INVISIBLE : VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxView.clicks(nextPageLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // The bound check keeps taps on the last page from moving past it, and with the
            // 1-second throttle rapid taps advance at most one page per second.
            if (pager.getCurrentItem() < adapter.getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
    }

    private void loadProspectModel() {
        prospectModel = SDMAppDataUtil.getInstance().getProspectModel();
    }

    private void initViews() {
        pager = findViewById(R.id.id_prospect_home_pager);
        nextPageLayout = findViewById(R.id.id_next_page_layout);

        adapter = new ProspectHomePagerAdapter();
        pager.setAdapter(adapter);

        if (prospectModel != null) {
            adapter.setCategories(prospectModel.getFeatures());
        }

        // GONE, taking no space, when there is no model, no feature list, or at most one category,
        // since there is no next page to reach.
        nextPageLayout.setVisibility(prospectModel == null || prospectModel.getFeatures() == null || prospectModel.getFeatures().size() <= 1 ? GONE : VISIBLE);

        setupListeners();
    }

    public void selectCategory(String categoryName) {
        // Matches names case-insensitively and stops at the first match; an empty name or no match
        // falls back to page 0.
        int pos = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            SDMProspectFeatureCategoryModel categoryModel = adapter.getCategory(i);
            if (!TextUtils.isEmpty(categoryName) && categoryModel != null && categoryModel.getCategoryName() != null && categoryName.equalsIgnoreCase(categoryModel.getCategoryName())) {
                pos = i;
                break;
            }
        }

        if (pager != null) {
            pager.setCurrentItem(pos);
        }
    }

}
