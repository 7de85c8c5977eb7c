/*
 * Builds the manuals and guides menu, where each entry is a layout shown or hidden from the shared
 * contents response, a market feature flag, ContentsHelper checks and the selected vehicle.
 * onCreateActivity caches the contents response. initViews then sets up the toolbar, finds the
 * layouts, applies visibility and binds taps, so views must be looked up before either step runs.
 * The owner manual and smart start guide entries open the list screen when their list has entries
 * and otherwise open a single document. The three remaining guide entries open
 * SDMHomeManualGuideActivity with an "entrance" index.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;


public class SDMMenuManualGuideActivity extends SDMBaseActivity {

    /**
     * Each entry is a whole RelativeLayout, so visibility and click handling apply to the full
     * row.
     */
    private RelativeLayout howToLayout;
    private RelativeLayout ownerManualLayout, smartStartGuideLayout, appleGuideLayout, androidGuideLayout, connectGuideLayout;
    /**
     * Message shown when ContentsHelper reports no guide content; hidden in every other case.
     */
    private TextView noAvailableText;

    // Data
    private SDMContentsResponse contentsResponse;

    // override methods
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_manual_guide);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        //send analytics
        AnalyticsTracker.trackVehicleScreen("manuals and guides", "mymazda", null, null,
                "manuals_and_guides", true);

        // Fills contentsResponse before initViews binds the click lambdas that read it;
        // updateVisibility fetches it again from the same store.
        loadContents();
        initViews();
    }

    // private methods
    private void bindClickListeners() {
        // Logs the tap, then delegates to openVehicleHowTo from the base activity.
        bindClick(howToLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand", "Vehicle How-To");
            openVehicleHowTo();
        });

        //owner manual
        bindClick(ownerManualLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand",
                    getString(R.string.app_home_crm_guide_btn_owner_manual));

            // Sends a second, separate event through ConductorUtils alongside the AnalyticsTracker
            // action.
            ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__overview", null));

            // The list screen picks the owner manual list by comparing its "title" extra with this
            // same string, so the extra must be exactly this resource text or it falls back to the
            // smart start list.
            if(contentsResponse != null && contentsResponse.getOwnerManualList()!=null && contentsResponse.getOwnerManualList().size() > 0) {
                Intent intent = new Intent();
                intent.setClass(SDMMenuManualGuideActivity.this, SDMMenuManualGuideListActivity.class);
                intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_owner_manual));
                startActivity(intent);
            }
            else {
                // With no contents response both URLs are null and openManual gets them as they
                // are; note the argument order is HTML URL first, then manual URL.
                String manualUrl = (contentsResponse != null ? contentsResponse.getManual() : null);
                String url = (contentsResponse != null ? contentsResponse.getManualHtml() : null);
                openManual(url, manualUrl);
            }
        });

        //smart start guide
        bindClick(smartStartGuideLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand",
                    getString(R.string.app_home_crm_guide_btn_smart_start_guide));

            ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__overview", null));

            // Same list-or-single rule as the owner manual: a non-empty SSG list opens the list
            // screen titled with the smart start string.
            if(contentsResponse != null && contentsResponse.getSSGList() != null && contentsResponse.getSSGList().size() > 0) {
                Intent intent = new Intent();
                intent.setClass(SDMMenuManualGuideActivity.this, SDMMenuManualGuideListActivity.class);
                intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_smart_start_guide));
                startActivity(intent);
            }
            else {
                String guideUrl = (contentsResponse != null ? contentsResponse.getGuide() : null);
                // The web view opens only when validateLink accepts the guide URL; the title
                // string is passed along with the URL.
                if (validateLink(guideUrl, getString(R.string.app_home_crm_guide_btn_smart_start_guide))) {
                    openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide),
                            contentsResponse.getGuide(), false, false, true);
                }
            }
        });

        bindClick(appleGuideLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand", "Apple CarPlay\u2122");
            Intent intent = new Intent();
            // The entrance value is the only thing that tells the three guide rows apart in the
            // target activity: 0 here, 1 and 2 for the next two rows.
            intent.putExtra("entrance", 0);
            intent.setClass(SDMMenuManualGuideActivity.this, SDMHomeManualGuideActivity.class);
            startActivity(intent);
        });
        bindClick(androidGuideLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand", "Android Auto\u2122");
            Intent intent = new Intent();
            intent.putExtra("entrance", 1);
            intent.setClass(SDMMenuManualGuideActivity.this, SDMHomeManualGuideActivity.class);
            startActivity(intent);
        });
        bindClick(connectGuideLayout, view -> {
            AnalyticsTracker.trackAction("home", null, null,
                    "manuals_and_guides", "nav", "expand", "Mazda Connect");
            Intent intent = new Intent();
            intent.putExtra("entrance", 2);
            intent.setClass(SDMMenuManualGuideActivity.this, SDMHomeManualGuideActivity.class);
            startActivity(intent);
        });
    }

    private void loadContents() {
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_manuals_guides));
        // The cast picks the TitleLeftClickListener overload for the method reference, so the back
        // arrow simply finishes this screen.
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();

        // These lookups must come before updateVisibility and bindClickListeners, which both
        // dereference the layouts.
        howToLayout = findViewById(R.id.id_manual_how_to_layout);
        ownerManualLayout = findViewById(R.id.id_manual_owner_layout);
        smartStartGuideLayout = findViewById(R.id.id_manual_guide_layout);
        appleGuideLayout = findViewById(R.id.id_apple_guide_layout);
        androidGuideLayout = findViewById(R.id.id_android_guide_layout);
        connectGuideLayout = findViewById(R.id.id_connect_guide_layout);
        noAvailableText = findViewById(R.id.id_no_available_text);

        updateVisibility();
        bindClickListeners();
    }

    private void updateVisibility() {
        // Reloads the shared response so visibility reflects the current data, not only what
        // loadContents saw.
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        // this market only offers the owner manual and the smart start guide
        if(FeatureFlags.isManualsOnlyMarket()) {
            // In this market both document entries stay visible even if their URLs are empty, and
            // the early return skips every later check, including the vehicle how-to and the
            // no-content message.
            howToLayout.setVisibility(View.GONE);
            ownerManualLayout.setVisibility(View.VISIBLE);
            smartStartGuideLayout.setVisibility(View.VISIBLE);
            appleGuideLayout.setVisibility(View.GONE);
            androidGuideLayout.setVisibility(View.GONE);
            connectGuideLayout.setVisibility(View.GONE);
            noAvailableText.setVisibility(View.GONE);
            return;
        }
        else {
            // Reset to hidden here; only the final hasNoGuideContent check can show it again.
            noAvailableText.setVisibility(View.GONE);
        }

        // Visibility depends only on the single manual URL; for example, a non-empty owner manual
        // list with an empty getManual value still hides the row.
        if (contentsResponse == null || TextUtils.isEmpty(contentsResponse.getManual()))
            ownerManualLayout.setVisibility(View.GONE);
        else {
            ownerManualLayout.setVisibility(View.VISIBLE);
        }

        // Same rule for the smart start row, keyed on the guide URL rather than the SSG list.
        if (contentsResponse == null || TextUtils.isEmpty(contentsResponse.getGuide()))
            smartStartGuideLayout.setVisibility(View.GONE);
        else {
            smartStartGuideLayout.setVisibility(View.VISIBLE);
        }
        // The three guide rows depend only on ContentsHelper, not on contentsResponse, so they can
        // show even when the response is null.
        if (ContentsHelper.hasAppleGuide()) {
            appleGuideLayout.setVisibility(View.VISIBLE);
        } else {
            appleGuideLayout.setVisibility(View.GONE);
        }

        if (ContentsHelper.hasAndroidGuide()) {
            androidGuideLayout.setVisibility(View.VISIBLE);
        } else {
            androidGuideLayout.setVisibility(View.GONE);
        }

        if (ContentsHelper.hasMazdaConnectGuide()) {
            connectGuideLayout.setVisibility(View.VISIBLE);
        } else {
            connectGuideLayout.setVisibility(View.GONE);
        }

        SDMUserVehicleItem currentCar = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // A missing selected vehicle hides the how-to row, just as a false isShowHowTo does.
        if (currentCar != null && currentCar.isShowHowTo()) {
            howToLayout.setVisibility(View.VISIBLE);
        } else {
            howToLayout.setVisibility(View.GONE);
        }

        // Only ever sets VISIBLE; otherwise the GONE set earlier stands.
        if (ContentsHelper.hasNoGuideContent()) {
            noAvailableText.setVisibility(View.VISIBLE);
        }
    }
}
