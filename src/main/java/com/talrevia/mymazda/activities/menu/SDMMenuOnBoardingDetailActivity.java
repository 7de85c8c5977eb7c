/*
 * Shows onboarding videos for one of three categories, with a tab strip to switch between them.
 * The starting tab comes from the "title" extra. Each selectTab call then swaps the adapter items,
 * header image and heading, rewrites title and logs a screen view. Tapping an item logs it and
 * opens SDMVideoPlayerActivity with that item's video. The "isFromMenu" extra controls back and
 * skip in the same way as the category picker.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.adapters.SDMOnBoardingListAdapter;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.contents.SDMOnboardingItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;


public class SDMMenuOnBoardingDetailActivity extends SDMBaseActivity
    implements SDMOnBoardingListAdapter.OnOnboardingClickListener {

    private ImageView backImage;
    private TextView skipText, detailTitleText;
    private ImageView titleImage;
    private RecyclerView detailList;
    private SDMImageTextView interiorTab, exteriorTab, techTab;
    /**
     * Order matters: index 0 is interior, 1 exterior, 2 technology, the same indices selectTab
     * maps to content.
     */
    private SDMImageTextView[] tabs;

    private SDMOnBoardingListAdapter onBoardingAdapter;
    private SDMContentsResponse contentsResponse;
    /**
     * Starts as the extra from the picker, then selectTab overwrites it with the chosen category's
     * string; analytics names are built from it.
     */
    private String title;
    private boolean isFromMenu = false;

    // override methods
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_onboarding_detail);
        StatusBarUtil.setLightMode(this, false);

        readIntentExtras();
        initViews();
    }


    // Delegate methods

    @Override
    public void onBackPressed() {
        // As in the picker, super is not called, so back is ignored outside menu mode.
        if(isFromMenu) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The item can be null, so both the tracking call and the launch check for it.
        SDMOnboardingItem item = onBoardingAdapter.getItem(position);
        if(!TextUtils.isEmpty(title) && item != null) {
            // The screen part is the lower-cased title, so a title reading Exterior gives
            // onboarding_content_exterior.
            AnalyticsTracker.trackAction("support", null, null,
                    "onboarding_content_" + title.toLowerCase(),
                    "nav", "expand", item.getTitle());
        }
        if(item != null) {
            ConductorUtils.sendEventWithParams("open-video-onboarding", TrackingParams.buildMenuParams(null, null, item.getTitle(), item.getVideo()));
            Intent intent = new Intent(SDMMenuOnBoardingDetailActivity.this, SDMVideoPlayerActivity.class);
            intent.putExtra("videoUrl", item.getVideo());
            // The adapter position is passed as section, alongside the video URL and name.
            intent.putExtra("section", position);
            intent.putExtra("videoName", item.getTitle());

            intent.putExtra("fromPage", true);

            startActivity(intent);
        }
    }


    // private methods

    private void bindClickListeners() {
        bindClick(backImage, view -> finish());
        bindClick((View) skipText, view -> {
            SDMAppDataUtil.getInstance().setShowOnBoarding(true);
            finish();
        });

        // Tabs only change the content in place; no new activity is started.
        bindClick(interiorTab, view -> {
            selectTab(0);
        });
        bindClick(exteriorTab, view -> {
            selectTab(1);
        });
        bindClick(techTab, view -> {
            selectTab(2);
        });
    }

    private void readIntentExtras() {
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        title = getIntent().getStringExtra("title");
        isFromMenu = getIntent().getBooleanExtra("isFromMenu", false);
    }

    private void initViews() {
        backImage = findViewById(R.id.id_back_image);
        skipText = findViewById(R.id.id_skip_text);
        detailTitleText = findViewById(R.id.id_detail_title);
        titleImage = findViewById(R.id.id_title_image);
        detailList = findViewById(R.id.id_detail_list);
        interiorTab = findViewById(R.id.id_tab_interior);
        exteriorTab = findViewById(R.id.id_tab_exterior);
        techTab = findViewById(R.id.id_tab_tech);

        // The tabs array and the adapter must both exist before updateView calls selectTab, which
        // iterates the tabs and calls setItems on the adapter.
        tabs = new SDMImageTextView[] {interiorTab, exteriorTab, techTab};

        detailList.setLayoutManager(new LinearLayoutManager(this));
        onBoardingAdapter = new SDMOnBoardingListAdapter(this);
        detailList.setAdapter(onBoardingAdapter);

        onBoardingAdapter.setOnItemClickListener(this);

        bindClickListeners();
        // Runs last, so the first selectTab has every view and the adapter ready.
        updateView();
    }

    private void updateView() {
        if (isFromMenu) {
            backImage.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.GONE);
            skipText.setVisibility(View.VISIBLE);
        }

        // The extra maps to a tab by string match: exterior gives 1, technology gives 2, and
        // anything else gives interior at 0.
        if(title.equals(getString(R.string.app_on_boarding_btn_exterior))) {
            selectTab(1);
        }
        else if(title.equals(getString(R.string.app_on_boarding_btn_technology))) {
            selectTab(2);
        }
        else {
            selectTab(0);
        }
    }

    private void selectTab(int index) {
        // Guards against a call made before initViews has built the array.
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                // Every tab is cleared first, so exactly one tab is left selected with the
                // highlight background.
                tabs[i].setSelected(false);
                tabs[i].setBackground(null);

                if (i == index) {
                    tabs[i].setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_tab_selected));
                    tabs[i].setSelected(true);
                }
            }
        }

        // Any index other than 1 or 2 falls through to the interior content.
        if(index == 1) {
            titleImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_onboarding_exterior));
            title = getString(R.string.app_on_boarding_btn_exterior);
            // With a null response the adapter keeps whatever items it already had; only the image
            // and heading change.
            if(contentsResponse != null) {
                onBoardingAdapter.setItems(contentsResponse.getExteriorList());
            }

        }
        else if(index == 2) {
            titleImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_onboarding_tech));
            title = getString(R.string.app_on_boarding_btn_technology);
            if(contentsResponse != null) {
                onBoardingAdapter.setItems(contentsResponse.getTechSafetyList());
            }
        }
        else {
            titleImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_onboarding_inerior));
            title = getString(R.string.app_on_boarding_btn_interior);
            if(contentsResponse != null) {
                onBoardingAdapter.setItems(contentsResponse.getInteriorList());
            }
        }

        // Logged on every tab change, including the first selection made by updateView.
        AnalyticsTracker.trackVehicleScreen("onBoarding", "support",
                null, null,"onboarding_content_" + title.toLowerCase(), false);
        detailTitleText.setText(title);
    }
}
