/*
 * Shows the active category list from SDMAppDataUtil and opens SDMMenuCampaignDetailActivity with
 * the tapped category. The "isAddCategory" extra chooses between a new-category title with its
 * banner shown and a title taken from the "title" extra. When push settings are not cached, it
 * fetches them behind a progress indicator and stores the result.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.CategoryAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;

public class SDMMenuCampaignActivity extends SDMBaseActivity {

    private LinearLayout newCategoryLayout;
    private RecyclerView categoryList;

    private boolean isAddCategory;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initVars();
        setInit();
    }

    private void initVars() {
        isAddCategory = getIntent().getBooleanExtra("isAddCategory", false);

        if (SDMAppDataUtil.getInstance().getPushSettings() == null) {
            showProgress();

            // The fetch is not awaited; the list is built at once and is not rebuilt when this
            // callback runs.
            ConductorUtils.fetchConductorData((result, pushSettings, error) -> {
                hideProgress();

                // The result is stored whatever the error argument holds; if it is null, the next
                // launch fetches again.
                SDMAppDataUtil.getInstance().setPushSettings(pushSettings);
            });
        }
    }

    private void setInit() {
        newCategoryLayout = findViewById(R.id.id_new_category_layout);
        categoryList = findViewById(R.id.id_category_list);

        initViews();
    }

    private void initViews() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // Without isAddCategory and without a "title" extra, getStringExtra returns null for the
        // title.
        setTitleText(isAddCategory ? getString(R.string.app_settings_dg_btn_new_category_setting) : getIntent().getStringExtra("title"));
        setLeftClickListener(this::finish);

        newCategoryLayout.setVisibility(isAddCategory ? View.VISIBLE : View.GONE);

        categoryList.setLayoutManager(new LinearLayoutManager(SDMMenuCampaignActivity.this));
        // The category list is read once, at creation.
        CategoryAdapter adapter = new CategoryAdapter(SDMMenuCampaignActivity.this, SDMAppDataUtil.getInstance().getActiveCategoryList());
        categoryList.setAdapter(adapter);

        adapter.setOnCategoryClickListener(category -> {
            Intent intent = new Intent();
            intent.setClass(SDMMenuCampaignActivity.this, com.talrevia.mymazda.activities.menu.SDMMenuCampaignDetailActivity.class);
            intent.putExtra("category", category);
            startActivity(intent);
        });
    }
}
