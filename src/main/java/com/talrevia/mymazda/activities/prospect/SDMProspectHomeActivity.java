/*
 * Runs the prospect home screen: a tab bar switches among in-place page views held in pageViews,
 * and the inbox tab opens a separate screen instead. Creation marks the session as prospect,
 * registers a local broadcast receiver whose push intents refresh the tab bar's inbox dot, and
 * reads whether the screen was opened from the menu; initViews then binds views and listeners and
 * loads content when none is cached. The fromMenu flag changes both the top-left button and back
 * handling: when set, each one leaves prospect mode and finishes, otherwise back needs two presses
 * within 1.5 seconds. Search results delivered through onNewIntent select a page and a category on
 * it.
 */
package com.talrevia.mymazda.activities.prospect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ConductorUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMMenuActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.home.prospect.SDMProspectHomeTabView;
import com.talrevia.mymazda.components.home.prospect.SDMProspectHomeView;
import com.talrevia.mymazda.components.home.prospect.SDMProspectShopView;
import com.talrevia.mymazda.components.home.prospect.SDMProspectVehiclesView;
import com.talrevia.mymazda.components.home.prospect.SDMProspectWhyMazdaView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectSearchModel;
import lib.statusbar.StatusBarUtil;

public class SDMProspectHomeActivity extends SDMBaseActivity {

    private ImageView categorySearchImage, dealerSearchImage, menuImage;
    private SDMProspectHomeTabView tabView;

    private SDMProspectHomeView homeView;
    private SDMProspectVehiclesView vehiclesView;
    private SDMProspectWhyMazdaView whyMazdaView;
    private SDMProspectShopView shopView;
    /**
     * Indexed by page number in tab order (0 to 4); showPage skips null entries, so an index with
     * no view hides every page.
     */
    private View[] pageViews;

    /**
     * Read from the isFromMenu extra in initProspectSession, which must run before initViews
     * because initViews picks the menu icon from it.
     */
    private boolean fromMenu;
    /**
     * Time of the last back press that showed the exit toast; starting at zero means the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("push receiver", "onReceive");
            // Each push broadcast re-evaluates the inbox dot after the same 500 ms delay used on
            // resume.
            updateInboxDot();
        }
    };

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_prospect_home);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initProspectSession();
        initViews();
    }
    @Override
    protected void onStart() {
        // The prospect flag is set on every start and resume as well as at creation, so it is set
        // again whenever this screen returns. exitProspect is where this screen clears it.
        SDMAppDataUtil.getInstance().setProspect(true);
        super.onStart();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        SDMAppDataUtil.getInstance().setProspect(true);
        // LocalBroadcastManager.unregisterReceiver drops every filter the receiver holds, so this
        // clears the registration made at creation or on an earlier resume and leaves exactly one
        // after the next line.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));
        updateInboxDot();
    }

    public void updateInboxDot() {
        // Posts to the calling thread's looper, so callers need a thread that has one; the dot is
        // set 500 ms later, and the null check covers a run before initViews has bound tabView.
        new android.os.Handler().postDelayed(() -> {
            if (tabView != null)
                tabView.setInboxDot(hasActiveNotifications());
        }, 500);
    }

    /**
     * Does nothing until initViews has bound the vehicles page.
     */
    public void refreshVehiclesView() {
        if (vehiclesView != null)
            vehiclesView.refresh();
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at time t shows the toast and records t; a second press at t+1000
        // reaches the else branch and leaves, while one at t+2000 shows the toast again and
        // records the new time.
        if (fromMenu) {
            exitProspect();
        } else if (System.currentTimeMillis() > lastBackPressTime + 1500) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.app_home_dg_ctn_click_back_to_exit), Toast.LENGTH_SHORT).show();
        } else {
            // Resets the page status before leaving; initProspectSession set it to 2 for
            // non-guests.
            SDMApplication.setPageStatus(0);
            super.onBackPressed();
        }
    }

    private void exitProspect() {
        // Clears the prospect flag set by initProspectSession, onStart and onResumeHook, then
        // passes "0" for guests or "1" otherwise to ConductorUtils.setLanguageCode before
        // finishing.
        SDMAppDataUtil.getInstance().setProspect(false);
        ConductorUtils.setLanguageCode(SDMAppDataUtil.getInstance().isGuest() ? "0" : "1");
        finish();
    }

    private void loadContentsIfNeeded() {
        // Content is requested for the currently selected vehicle only when SDMAppDataUtil holds
        // no response; a cached response skips both the progress indicator and the request.
        if (SDMAppDataUtil.getInstance().getContentsResponse() == null) {
            showProgress();
            requestContents(SDMAppDataUtil.getInstance().getSelectedVehicle(), false);
        }
    }

    private void bindClickListeners() {
        bindClick(categorySearchImage, v -> {
            Intent intent = new Intent();
            intent.setClass(this, SDMProspectSearchActivity.class);
            startActivity(intent);
        });

        bindClick(dealerSearchImage, v -> {
            Intent intent = new Intent();
            intent.setClass(this, SDMDealerMapActivity.class);
            intent.putExtra("entrance", 2);
            intent.putExtra("searchMode", true);
            startActivity(intent);
        });

        // Same choice as back: opened from the menu, this button shows the return icon and leaves
        // prospect mode; otherwise it opens the menu screen.
        bindClick(menuImage, v -> {
            if (fromMenu) {
                exitProspect();
            } else {
                startActivity(new Intent(this, SDMMenuActivity.class));
            }
        });

        tabView.setOnTabClickListener(tab -> {
            String event;
            int pageIndex;
            // Each tab maps to an analytics event and an index into pageViews; the inbox tab gets
            // -1 so it launches the inbox screen instead of switching pages, and any other tab
            // value returns before sending an event.
            switch (tab) {
                case SDM_PROSPECT_TAB_HOME:
                    event = "prospect_home";
                    pageIndex = 0;
                    break;
                case SDM_PROSPECT_TAB_VEHICLES:
                    event = "prospect_vehicles";
                    pageIndex = 1;
                    break;
                case SDM_PROSPECT_TAB_WHYMAZDA:
                    event = "prospect_why_mazda";
                    pageIndex = 2;
                    break;
                case SDM_PROSPECT_TAB_INBOX:
                    event = "prospect_inbox";
                    pageIndex = -1;
                    break;
                case SDM_PROSPECT_TAB_SHOP:
                    event = "prospect_shop";
                    pageIndex = 4;
                    break;
                default:
                    return;
            }
            // The event is sent for every handled tab, the inbox included, before the page switch
            // or screen launch.
            ConductorUtils.sendEventOnly(event);
            if (pageIndex >= 0) {
                showPage(pageIndex);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, SDMInboxActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initProspectSession() {
        // Only non-guests get page status 2; for guests this method leaves the status unchanged.
        if (!SDMAppDataUtil.getInstance().isGuest()) {
            SDMApplication.setPageStatus(2);
        }
        // Registered at creation and again on every resume; onPauseHook unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));
        SDMAppDataUtil.getInstance().setProspect(true);
        ConductorUtils.sendEventOnly("prospect-enter");
        fromMenu = getIntent().getBooleanExtra("isFromMenu", false);
    }

    private void initViews() {
        categorySearchImage = findViewById(R.id.id_category_search_image);
        dealerSearchImage = findViewById(R.id.id_dealer_search_image);
        menuImage = findViewById(R.id.id_prospect_menu_image);
        // A return icon when opened from the menu, the menu icon otherwise; fromMenu is already
        // set by initProspectSession.
        menuImage.setImageDrawable(ContextCompat.getDrawable(this,
                fromMenu ? R.mipmap.btn_home_return : R.mipmap.btn_home_menu));

        homeView = findViewById(R.id.id_prospect_home_view);
        vehiclesView = findViewById(R.id.id_prospect_vehicles_view);
        whyMazdaView = findViewById(R.id.id_prospect_whymazda_view);
        shopView = findViewById(R.id.id_prospect_shop_view);
        // tabView must be bound before updateInboxDot and bindClickListeners run; bindClickListeners
        // sets its listener without a null check.
        tabView = findViewById(R.id.id_prospect_tab_view);

        // slot 3 belongs to the inbox tab, which opens its own screen
        pageViews = new View[]{homeView, vehiclesView, whyMazdaView, null, shopView};

        updateInboxDot();
        bindClickListeners();
        loadContentsIfNeeded();
        updateLocationStatus();
        checkTermsAgreements(false);

        // retryCdtLogin(4) runs only for a non-guest whose CDT login has not succeeded.
        if (!SDMAppDataUtil.getInstance().isGuest() && !SDMAppDataUtil.getInstance().isCDTLoginSuccess()) {
            retryCdtLogin(4);
        }
        setSettingsUpdateCallback(this::checkServiceSettingsUpdate);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A search result delivered to the running instance goes to applySearchModel; a missing
        // extra or unknown target leaves the current page as it is.
        if (intent != null) {
            applySearchModel((SDMProspectSearchModel) intent.getSerializableExtra("searchCategory"));
        }
    }

    private void applySearchModel(SDMProspectSearchModel searchModel) {
        // Maps the target page name to a pageViews index; for example SEARCH_PAGE_SHOP becomes 4,
        // skipping the inbox slot 3, while any other name leaves pageIndex null and the method
        // returns.
        Integer pageIndex = null;
        if (searchModel != null && !TextUtils.isEmpty(searchModel.getTargetPage())) {
            switch (searchModel.getTargetPage()) {
                case "SEARCH_PAGE_HOME":        pageIndex = 0; break;
                case "SEARCH_PAGE_VEHICLES":    pageIndex = 1; break;
                case "SEARCH_PAGE_WHY_MAZDA":   pageIndex = 2; break;
                case "SEARCH_PAGE_SHOP":        pageIndex = 4; break;
            }
        }

        if (pageIndex == null) return;

        // The tab bar's selection and the visible page are updated by separate calls here.
        if (tabView != null) tabView.setSelected(pageIndex);
        showPage(pageIndex);

        if (pageViews != null) {
            // The page's runtime type decides which selector receives the category name;
            // searchModel is non-null here because a null model leaves pageIndex null.
            View pageView = pageViews[pageIndex];
            if (pageView instanceof SDMProspectHomeView) {
                ((SDMProspectHomeView) pageView).selectCategory(searchModel.getCategoryName());
            } else if (pageView instanceof SDMProspectVehiclesView) {
                ((SDMProspectVehiclesView) pageView).selectTab(searchModel.getCategoryName());
            } else if (pageView instanceof SDMProspectWhyMazdaView) {
                ((SDMProspectWhyMazdaView) pageView).selectTab(searchModel.getCategoryName());
            } else if (pageView instanceof SDMProspectShopView) {
                ((SDMProspectShopView) pageView).selectCategory(searchModel.getCategoryName());
            }
        }
    }

    private void showPage(int index) {
        // Only the page at index is made visible, with a fade-in; every other non-null page is set
        // to GONE.
        for (int i = 0; i < pageViews.length; i++) {
            View v = pageViews[i];
            if (v == null) continue;
            if (i == index) {
                v.setVisibility(View.VISIBLE);
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_in));
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }
}
