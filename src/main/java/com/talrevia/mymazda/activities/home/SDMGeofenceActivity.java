/*
 * Shows one in-app message and acts on its buttons. onCreateActivity binds the views, and initData
 * caches the terms response and the selected vehicle, then fetches the message named by the "id"
 * and "transition" extras. The fetch callback stores the result in message, and bindMessage
 * renders it as web or plain-text content with up to two action buttons. Each button maps its
 * action name to dialing, opening a link, scheduling service, closing, or an app screen picked by
 * navigateTo. Screens that need server data first are reached through the callback classes, which
 * write back into this activity or open the next screen.
 */
package com.talrevia.mymazda.activities.home;
import lib.statusbar.StatusBarUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyPreferredDealerActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuOnBoardingActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuQuickLinksActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuRecallActivity;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.activities.services.SDMServiceScheduleActivity;
import com.talrevia.mymazda.activities.vehicle.SDMMyVehicleActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.SDMWebView;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.ActionInfo;
import com.teltara.conductorsdk.Message2;
import com.teltara.conductorsdk.MessageType;


import java.util.ArrayList;
import java.util.Date;

/**
 * Helpers such as showProgress, bindClick, openUrl, openWebPage, validateLink and
 * checkPreferredDealer are inherited through SDMBaseActivity.
 */
public class SDMGeofenceActivity extends SDMBaseActivity {
    private ScrollView scrollView;
    private RelativeLayout detailLayout;
    private LinearLayout textContentLayout;
    private TextView titleText, timeText, detailText;
    private SDMWebView detailWebView;
    private LinearLayout bottomLayout;
    private Button button1, button2;
    private ImageView closeImage;

    /**
     * Null until the fetch callback runs. The binding methods and click handlers all read it, so
     * nothing may bind before loadConductorMessage delivers a message.
     */
    private Message2 message;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        LogUtil.debug("SDMGeofenceActivity", "onCreateEqually");
        setContentView(R.layout.activity_geo_fence);
        StatusBarUtil.setLightMode(this, false);

        // Views must be bound before initData, because the fetch callback makes detailLayout
        // visible and fills the views.
        bindViews();
        initData();

    }

    private void initData() {
        String conductorMessageId = getIntent().getStringExtra("id");
        // The transition defaults to 0 when the extra is absent and is passed unchanged to
        // fetchMessagePage.
        int transition = getIntent().getIntExtra("transition", 0);


        SDMAppDataUtil.getInstance().getContentsResponse();
        // Both values are cached before the fetch, because the terms and privacy branches of
        // navigateTo read tacResponse and the dealer and manuals branches read selectedVehicle.
        tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        loadConductorMessage(conductorMessageId, transition);
    }

    private void bindTextContent() {
        timeText = findViewById(R.id.id_conductor_inbox_time_text);
        detailText = findViewById(R.id.id_conductor_inbox_detail_text);
        // The time shown is the moment of binding, formatted by DateFormatUtils, not a time taken
        // from the message.
        timeText.setText(DateFormatUtils.formatInboxDetailDate(new Date()));
        detailText.setText(message.getContent());
    }

    private void bindViews() {
        scrollView = findViewById(R.id.id_conductor_scroll_view);
        detailLayout = findViewById(R.id.id_conductor_detail_layout);
        textContentLayout = findViewById(R.id.id_conductor_text_content_layout);
        titleText = findViewById(R.id.id_conductor_inbox_title_text);
        detailWebView = findViewById(R.id.id_conductor_inbox_detail_webview);
        bottomLayout = findViewById(R.id.id_conductor_bottom_layout);
        button1 = findViewById(R.id.id_conductor_common_button1);
        button2 = findViewById(R.id.id_conductor_common_button2);
        closeImage = findViewById(R.id.id_conductor_close_image);

        // The card stays hidden until a message arrives. loadConductorMessage shows it on success
        // and closes the screen otherwise.
        detailLayout.setVisibility(View.GONE);
    }

    /**
     * index is the button's position in the message's button list and is recorded with each click.
     * A null action leaves the button untouched. An action with an empty action name gets its
     * title but no click listener.
     */
    private void bindButton(final Button button, final ActionInfo action, final int index) {
        if (action != null) {
            button.setText(action.getTitle());
            if (!TextUtils.isEmpty(action.getAction())) {
                final String actionValue = action.getValue();
                final String actionName = action.getAction();
                button.setAlpha(1.0f);
                button.setEnabled(true);
                bindClick(button, v -> {
                    // The click is recorded with the message id, the button title and its position
                    // before any action runs, including actions that close the screen.
                    ConductorUtils.storeEntry(message.getMessageId(), action.getTitle(), index);

                    // The action name is first mapped to a number and then acted on. A name
                    // outside the five known ones maps to -1, which falls to the empty default, so
                    // the click is recorded and the screen stays open.
                    int actionType;
                    switch (actionName) {
                        case "call":
                            actionType = 0;
                            break;
                        case "website":
                            actionType = 1;
                            break;
                        case "maintenance":
                            actionType = 2;
                            break;
                        case "close":
                            actionType = 3;
                            break;
                        case "app-feature":
                            actionType = 4;
                            break;
                        default:
                            actionType = -1;
                    }

                    switch (actionType) {
                        case 0:
                            // Example: the value 12345 becomes the URI tel:12345. ACTION_DIAL only
                            // fills in the dialer; it does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.getValue()));
                            startActivity(intent);
                            finish();
                            break;
                        case 1:
                            // A website action opens the link but leaves this screen open.
                            openUrl(action.getValue(), true);
                            break;
                        case 2:
                            // 2 = logged-in customer
                            if (SDMApplication.getPageStatus() == 2) {
                                intent = new Intent(this, SDMServiceScheduleActivity.class);
                                startActivity(intent);
                            }
                            // The screen closes either way, so a user who is not logged in simply
                            // returns without seeing the schedule screen.
                            finish();
                            break;
                        case 3:
                            finish();
                            break;
                        case 4:
                            // "prospect-mode" is allowed in any page status, while every other
                            // feature needs status 2. For example, the value "faq" with a status
                            // other than 2 just closes the screen. Some navigateTo branches do not
                            // finish the screen themselves; they leave that to a later callback or
                            // to the next screen.
                            if (!TextUtils.isEmpty(actionValue)
                                    && (actionValue.equals("prospect-mode") || SDMApplication.getPageStatus() == 2)) {
                                navigateTo(actionValue);
                            } else {
                                finish();
                            }
                            break;
                        default:
                    }
                });
            }

        }
    }

    private void loadConductorMessage(String conductorMessageId, int transition) {
        showProgress();
        // The progress indicator is hidden before the result is checked, so it clears whether or
        // not a message came back.
        ConductorUtils.fetchMessagePage(conductorMessageId, transition, (message, error) -> {
            hideProgress();
            this.message = message;
            if (message != null) {
                detailLayout.setVisibility(View.VISIBLE);
                bindMessage();
            } else {
                detailLayout.setVisibility(View.GONE);
                // A null message closes the screen. The error argument is not read here.
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = detailWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);

        // HTML content is loaded as data with a null base URL. The only other type that reaches
        // this method, given bindMessage's check, is MESSAGE_URL, whose content is loaded as an
        // address.
        if (message.getContentType() == MessageType.MESSAGE_HTML) {
            detailWebView.loadDataWithBaseURL(null, message.getContent(), "text/html", "utf-8", null);
        } else {
            detailWebView.loadUrl(message.getContent());
        }

        detailWebView.setWebChromeClient(new WebChromeClient());
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is recorded before it is routed. Returning true tells WebView
                // that the app has handled the URL, which is why the non-video branch loads it
                // explicitly. The video player opens on top of this screen without finishing it.
                ConductorUtils.storeValue(message.getMessageId(), url);
                // Videos open in the player, everything else stays in the web view
                if (!TextUtils.isEmpty(url) && url.endsWith(".mp4")) {
                    Intent intent = new Intent(SDMGeofenceActivity.this,
                            SDMVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", url);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

    }

    private void bindMessage() {
        // A missing or empty title shows as blank text rather than leaving whatever text the
        // layout had.
        titleText.setText(!TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : "");

        // HTML and URL messages use the web view. Every other content type shows the message
        // content as plain text with a time stamp.
        if (message.getContentType() == MessageType.MESSAGE_HTML
                || message.getContentType() == MessageType.MESSAGE_URL) {
            textContentLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.VISIBLE);
            setupWebView();
        } else {
            textContentLayout.setVisibility(View.VISIBLE);
            detailWebView.setVisibility(View.GONE);
            bindTextContent();
        }

        ArrayList<ActionInfo> actions = message.getButtons();
        if (actions != null && actions.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            // A single action goes into button2 and button1 is hidden. Two actions fill button1
            // and button2 in list order, with positions 0 and 1 recorded for their clicks.
            if (actions.size() == 1) {
                button1.setVisibility(View.GONE);
                bindButton(button2, actions.get(0), 0);
            } else if (actions.size() == 2) {
                button1.setVisibility(View.VISIBLE);
                bindButton(button1, actions.get(0), 0);
                bindButton(button2, actions.get(1), 1);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Report once the content has been scrolled to the bottom
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = scrollView.getChildAt(0);
            if (view != null) {
                // diff is 0 exactly when the bottom edge of the child reaches the bottom of the
                // viewport. Example: a child height of 2000, scrollY of 1200 and a view height of
                // 800 gives 0. The listener fires on every scroll change, so the report can repeat
                // while the user stays at the bottom.
                int diff = view.getMeasuredHeight() - (scrollView.getScrollY() + scrollView.getHeight());
                if (diff == 0) {
                    ConductorUtils.setUserId(message.getMessageId());
                }
            }
        });

        bindClick(closeImage, v -> finish());
    }

    /**
     * The feature name is mapped to a local index, and the index then picks the action. A name not
     * in the list leaves index at -1, which matches no case, so nothing happens and the screen
     * stays open.
     */
    private void navigateTo(String transition) {
        Intent intent = null;
        int index = -1;
        final int TRANSITION_MY_PROFILE = 0;
        final int TRANSITION_MY_VEHICLE = 1;
        final int TRANSITION_MY_PREFERRED_DEALER = 2;
        final int TRANSITION_MY_MAZDA_PARTNER = 3;
        final int TRANSITION_MANUALS_GUIDES = 4;
        final int TRANSITION_MANUALS = 5;
        final int TRANSITION_MY_SERVICES = 6;
        final int TRANSITION_SCHEDULE_SERVICES = 7;
        final int TRANSITION_RECALL_SEARCH = 8;
        final int TRANSITION_ROADSIDE_ASSISTANCE = 9;
        final int TRANSITION_FAQ = 10;
        final int TRANSITION_ON_BOARDING_EXPERIENCE = 11;
        final int TRANSITION_QUICK_LINKS = 12;
        final int TRANSITION_CONTACT_US = 13;
        final int TRANSITION_TERMS_CONDITIONS = 14;
        final int TRANSITION_PRIVACY_POLICY = 15;
        final int TRANSITION_PROSPECT_MODE = 16;

        switch (transition) {
            case "profile":
                index = TRANSITION_MY_PROFILE;
                break;
            case "my-vehicle":
                index = TRANSITION_MY_VEHICLE;
                break;
            case "my-preferred-dealer":
                index = TRANSITION_MY_PREFERRED_DEALER;
                break;
            case "my-mazda-partner":
                index = TRANSITION_MY_MAZDA_PARTNER;
                break;
            case "manuals-&-guides":
                index = TRANSITION_MANUALS_GUIDES;
                break;
            case "manuals":
                index = TRANSITION_MANUALS;
                break;
            case "my-services":
                index = TRANSITION_MY_SERVICES;
                break;
            case "schedule-service":
                index = TRANSITION_SCHEDULE_SERVICES;
                break;
            case "recall-search":
                index = TRANSITION_RECALL_SEARCH;
                break;
            case "roadside-assistance":
                index = TRANSITION_ROADSIDE_ASSISTANCE;
                break;
            case "faq":
                index = TRANSITION_FAQ;
                break;
            case "onboarding-experience":
                index = TRANSITION_ON_BOARDING_EXPERIENCE;
                break;
            case "quick-links":
                index = TRANSITION_QUICK_LINKS;
                break;
            case "contact-mazda":
                index = TRANSITION_CONTACT_US;
                break;
            case "terms-&-conditions":
                index = TRANSITION_TERMS_CONDITIONS;
                break;
            case "privacy-policy":
                index = TRANSITION_PRIVACY_POLICY;
                break;
            case "prospect-mode":
                index = TRANSITION_PROSPECT_MODE;
                break;
        }

        switch (index) {
            case TRANSITION_MY_PROFILE:


                // Guests get the unavailable notice. For other users the profile is fetched, and
                // ProfileCallback opens the screen and finishes this one.
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    loadProfile();
                } else {
                    showGuestModeUnavailable();
                }
                break;

            case TRANSITION_MY_VEHICLE:

                intent = new Intent(this, SDMMyVehicleActivity.class);
                startActivity(intent);
                finish();
                break;


            case TRANSITION_MY_PREFERRED_DEALER:
            case TRANSITION_MY_MAZDA_PARTNER:


                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    // Both feature names lead to the same dealer check, and the screen that opens
                    // depends on the market flag inside openPreferredDealer.
                    openPreferredDealer();


                } else {
                    showGuestModeUnavailable();
                }
                break;


            case TRANSITION_MANUALS_GUIDES:

                intent = new Intent(this, SDMMenuManualGuideActivity.class);
                startActivity(intent);
                finish();
                break;
            case TRANSITION_MANUALS:


                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    // A logged-in user whose vehicle lacks a model date or carline first fetches
                    // the VIN information, and VinInfoCallback fills those fields and then calls
                    // loadManuals. With no selected vehicle, or for guests, the manuals are
                    // fetched directly.
                    if (selectedVehicle != null && (TextUtils.isEmpty(selectedVehicle.getModelDate()) || TextUtils.isEmpty(selectedVehicle.getCarline()))) {
                        loadVehicleInfo(selectedVehicle.getVin());
                    } else {
                        loadManuals();
                    }

                } else {
                    loadManuals();
                }


                break;
            case TRANSITION_MY_SERVICES:

                intent = new Intent(this, SDMMyServiceActivity.class);
                startActivity(intent);
                finish();
                break;
            case TRANSITION_SCHEDULE_SERVICES:


                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    openScheduleService();
                } else {
                    showGuestModeUnavailable();
                }

                break;
            case TRANSITION_RECALL_SEARCH:
                // The recall event is always sent. The market flags then choose between
                // openRecallSearch and the recall screen, and a market matching none of them gets
                // only the event.
                ConductorUtils.sendEventOnly("recall");
                if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                    openRecallSearch();
                } else if (FeatureFlags.isMarketMNAO()) {
                    intent = new Intent(this, SDMMenuRecallActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case TRANSITION_ROADSIDE_ASSISTANCE:

                openRoadsideService(true);
                break;
            case TRANSITION_FAQ:


                String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                // The FAQ address comes from the contents properties. The page is tracked and
                // opened only when validateLink accepts the address.
                if (validateLink(faqUrl, getString(R.string.app_menu_btn_faq))) {
                    AnalyticsTracker.trackVehicleScreen("faq", "support", null, null, "faq", false);
                    openWebPage(getString(R.string.app_menu_btn_faq), faqUrl, true, false, false);
                }
                break;
            case TRANSITION_ON_BOARDING_EXPERIENCE:

                ConductorUtils.sendEventOnly("onboarding-experience");
                intent = new Intent(this, SDMMenuOnBoardingActivity.class);
                intent.putExtra("isFromMenu", true);
                startActivity(intent);
                finish();
                break;
            case TRANSITION_QUICK_LINKS:

                ConductorUtils.sendEventOnly("quick-link");
                intent = new Intent(this, SDMMenuQuickLinksActivity.class);
                startActivity(intent);
                finish();
                break;
            case TRANSITION_CONTACT_US:

                intent = new Intent(this, SDMMenuContactActivity.class);
                startActivity(intent);
                finish();
                break;
            case TRANSITION_TERMS_CONDITIONS:


                // tacResponse is null-checked before the address is read, and the page title is
                // passed to validateLink along with the address.
                String tac = tacResponse != null ? tacResponse.getTac() : null;
                if (validateLink(tac, getString(R.string.app_menu_btn_terms_conditions))) {
                    openWebPage(getString(R.string.app_menu_btn_terms_conditions), tacResponse.getTac(), true, false, false);
                }
                break;
            case TRANSITION_PRIVACY_POLICY:


                // The menu title depends on isMarketMME, and the same title is used for validation
                // and for the opened page.
                String privacyTitle = FeatureFlags.isMarketMME() ? getString(R.string.app_menu_btn_privacy_statement) : getString(R.string.app_menu_btn_privacy_policy);
                String privacy = tacResponse != null ? tacResponse.getPrivacy() : null;
                if (validateLink(privacy, privacyTitle)) {
                    openWebPage(privacyTitle, tacResponse.getPrivacy(), true, false, false);
                }
                break;
            case TRANSITION_PROSPECT_MODE:


                // No guest check is made here. The prospect fetch runs for any user, and
                // ProspectCallback switches the app into prospect mode.
                loadProspect();
                break;
        }


    }

    /**
     * checkPreferredDealer receives the selected vehicle and runs one of the two continuations.
     * The first opens the partner or preferred-dealer screen, chosen by isMmeOrMaAlt. The second
     * opens the dealer map in search mode with entrance 1. Both finish this screen.
     */
    private void openPreferredDealer() {
        Runnable haveContinuation = () -> {
            Intent intent = new Intent();
            intent.setClass(this, FeatureFlags.isMmeOrMaAlt()
                    ? SDMMyMazdaPartnerActivity.class
                    : SDMMyPreferredDealerActivity.class);
            startActivity(intent);
            finish();
        };

        Runnable noContinuation = () -> {
            Intent intent = new Intent(this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 1);
            startActivity(intent);
            finish();
        };

        checkPreferredDealer(selectedVehicle, haveContinuation, noContinuation);
    }

    /**
     * This uses the same check and map fallback as openPreferredDealer. The first continuation
     * also needs the stored preferred dealer to have a non-empty service URL. MJO markets open it
     * as an in-app web page and the others through openUrl, and neither path finishes this screen.
     * Without a URL, the unavailable notice is shown instead.
     */
    private void openScheduleService() {
        Runnable haveContinuation = () -> {
            SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
            if (dealerModel != null && !TextUtils.isEmpty(dealerModel.getServiceUrl())) {
                ConductorUtils.sendEventOnly("schedule-service");
                if (FeatureFlags.isMarketMJO()) {
                    String name = getString(R.string.app_menu_btn_schedule_service);
                    openWebPage(name, dealerModel.getServiceUrl(), true, false);
                } else {
                    openUrl(dealerModel.getServiceUrl(), true);
                }
            } else {
                showScheduleServiceUnavailable();
            }
        };

        Runnable noContinuation = () -> {
            Intent intent = new Intent(this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 1);
            startActivity(intent);
            finish();
        };

        checkPreferredDealer(selectedVehicle, haveContinuation, noContinuation);
    }

    /**
     * This is package-private so that VinInfoCallback can call it after the vehicle fields are
     * filled. Like the other load methods, it shows progress, creates a fresh SDMRemoteViewModel
     * for the request and passes a callback bound to this activity.
     */
    final void loadManuals() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchOwnerManuals(new ManualsCallback(this));
    }

    private void loadVehicleInfo(String vin) {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchMmeVinInformation(vin, new VinInfoCallback(this));
    }

    private void loadProfile() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchUserInfo(new ProfileCallback(this));
    }

    private void loadProspect() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchProspect(new ProspectCallback(this));
    }

    /**
     * This is package-private because VinInfoCallback updates the vehicle's model date and carline
     * in place through this field.
     */
    SDMUserVehicleItem selectedVehicle;
    private SDMTacResponse tacResponse;
}
