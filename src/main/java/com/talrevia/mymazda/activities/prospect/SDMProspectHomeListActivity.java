/*
 * Shows one feature category's contents passed in the featureModel extra: the toolbar gets the
 * category name plus a back arrow and a search button, and the contents fill a header area and a
 * RecyclerView list. Unless FeatureFlags hides the header, the first content item is drawn in the
 * header with its image and description and the list gets only the remaining items; with the
 * header hidden the list gets them all. A tap on the header or a list item sends a
 * prospect_website tracking event and opens the item's URL in a web view, but only when
 * validateLink accepts it.
 */
package com.talrevia.mymazda.activities.prospect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.prospect.SDMProspectHomeListAdapter;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureContentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMProspectHomeListActivity extends SDMBaseActivity {

    private RelativeLayout headerLayout;
    private ImageView itemImage;
    private TextView descriptionText;
    private RecyclerView recyclerView;
    private SDMProspectHomeListAdapter listAdapter;
    private SDMProspectFeatureCategoryModel featureCategory;
    /**
     * Starts empty so the screen still builds when the extra is missing; readIntentExtras replaces
     * it with the category's own list when one is passed.
     */
    private List<SDMProspectFeatureContentModel> featureContents = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_prospect_home_list);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // The extra must be read before initViews builds the screen from
        // featureContents.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        // A missing extra leaves featureCategory null and featureContents empty, so no header
        // content is loaded and the list gets no items.
        featureCategory = (SDMProspectFeatureCategoryModel) getIntent().getSerializableExtra("featureModel");
        if (featureCategory != null) {
            featureContents = featureCategory.getCategoryContents();
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        if (featureCategory != null) {
            setTitleText(featureCategory.getCategoryName());
        }
        // The back arrow delegates to onBackPressed, and the right icon opens the search screen
        // through openSearch.
        setLeftClickListener(this::onBackPressed);

        setRightIcon(R.mipmap.btn_prospect_search, true);
        setRightClickListener(v -> openSearch(), false);
    }

    private void initViews() {
        setupToolbar();
        headerLayout = findViewById(R.id.id_prospect_header_layout);
        itemImage = findViewById(R.id.id_prospect_home_item_image);
        descriptionText = findViewById(R.id.id_prospect_list_desc_text);
        recyclerView = findViewById(R.id.id_prospect_home_recycler_view);

        // The header image spans the screen width with a height of 0.88 times it; on a 1080 px
        // wide screen that is 1080 by 950, since 0.88 × 1080 = 950.4 is truncated by the int cast.
        ViewGroup.LayoutParams lp = itemImage.getLayoutParams();
        lp.width = AppUtils.getScreenWidth(this);
        lp.height = (int) (AppUtils.getScreenWidth(this) * 0.88);
        itemImage.setLayoutParams(lp);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SDMProspectHomeListAdapter(this);
        recyclerView.setAdapter(listAdapter);

        if (featureContents.size() > 0) {
            // A case-insensitive match on the category type marks an events category, and the flag
            // goes to the adapter with the items; a null category or type counts as not events.
            boolean isEvents = featureCategory != null
                    && featureCategory.getCategoryType() != null
                    && featureCategory.getCategoryType().equalsIgnoreCase
                    ("events");

            if (FeatureFlags.isHeaderHidden()) {
                headerLayout.setVisibility(View.GONE);
                listAdapter.setItems(featureContents, isEvents);
            } else {
                // the first item is shown in the header, the rest in the list
                headerLayout.setVisibility(View.VISIBLE);
                SDMProspectFeatureContentModel header = featureContents.get(0);
                if (!TextUtils.isEmpty(header.getImage())) {
                    Glide.with(this)
                            .load(header.getImage())
                            .apply(new RequestOptions().placeholder(R.drawable.ic_prospect_default))
                            .into(itemImage);
                }
                if (!TextUtils.isEmpty(header.getDescription())) {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(header.getDescription());
                } else {
                    descriptionText.setVisibility(View.GONE);
                }
                // subList gives a view of featureContents starting after the header item; with
                // exactly one item the list is empty.
                List<SDMProspectFeatureContentModel> rest =
                        featureContents.subList(1, featureContents.size());
                listAdapter.setItems(rest, isEvents);
            }
        }

        bindClickListeners();
    }

    private void openSearch() {
        Intent intent = new Intent();
        intent.setClass(this, SDMProspectSearchActivity.class);
        startActivity(intent);
    }

    private void bindClickListeners() {
        // throttleFirst lets through only the first click in each one-second window, so rapid taps
        // open the page once.
        RxView.clicks(headerLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) click -> {
                    // The header always stands for item 0 of featureContents, matching what
                    // initViews drew there.
                    if (featureContents.size() > 0) {
                        SDMProspectFeatureContentModel content = featureContents.get(0);
                        // Tracking and the web view happen only when validateLink returns true for
                        // this URL and description.
                        if (validateLink(content.getUrl(), content.getDescription())) {
                            ConductorUtils.sendEventWithParams("prospect_website",
                                    TrackingParams.buildMenuParams("home",
                                            featureCategory.getCategoryName(),
                                            content.getDescription(),
                                            content.getUrl()));
                            openWebView(content.getDescription(), content.getUrl(), false, false);
                        }
                    }
                });

        listAdapter.setOnItemClickListener(new SDMProspectHomeListAdapter.HomeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items are looked up through the adapter, not featureContents, because with the
                // header shown the adapter's list starts one item later.
                SDMProspectFeatureContentModel content = listAdapter.getItem(position);
                if (validateLink(content.getUrl(), content.getDescription())) {
                    ConductorUtils.sendEventWithParams("prospect_website",
                            TrackingParams.buildMenuParams("home",
                                    featureCategory.getCategoryName(),
                                    content.getDescription(),
                                    content.getUrl()));
                    openWebView(content.getDescription(), content.getUrl(), false, false);
                }
            }
        });
    }
}
