/*
 * Lists the manuals passed in the "manuals" intent extra and opens the one that is tapped. An
 * optional "title" extra replaces the default toolbar title.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMMMEManualsAdapter;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

import lib.statusbar.StatusBarUtil;

public class SDMMenuMMEManualsActivity extends SDMBaseActivity {
    private TextView noResultsText;
    private RecyclerView manualsList;
    private SDMMMEManualsAdapter manualsAdapter;

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        String titleStr = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the generic manuals title.
        setTitleText(TextUtils.isEmpty(titleStr) ? getString(R.string.app_menu_btn_manuals) : titleStr);
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();
        noResultsText = findViewById(R.id.id_no_available_text);
        manualsList = findViewById(R.id.id_manuals_recyclerview);
        manualsList.setLayoutManager(new LinearLayoutManager(this));
        manualsAdapter = new SDMMMEManualsAdapter(this);
        manualsList.setAdapter(manualsAdapter);
        SDMMMEManualsResponse response = (SDMMMEManualsResponse) getIntent().getSerializableExtra("manuals");
        // Only a null response or a null manuals list shows the "no results" text. A non-null
        // empty list shows an empty list instead.
        if (null != response && null != response.getManuals()) {
            manualsList.setVisibility(View.VISIBLE);
            noResultsText.setVisibility(View.GONE);
            manualsAdapter.setManuals(response.getManuals());
        } else {
            manualsList.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        }
        // The click handler is set in both cases. A tapped manual opens only if validateLink
        // accepts its asset URL, with the manual's title passed along.
        manualsAdapter.setOnManualClickListener(model -> {
            if (validateLink(model.getAssetUrl(), model.getTitle())) {
                openManual(model.getTitle(), model.getAssetUrl());
            }
        });
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_mme_manuals);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initViews();
    }
}
