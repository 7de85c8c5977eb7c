/*
 * Shows the app's main menu as grouped, expandable rows and routes each tap to a screen, a web
 * page or a remote request. initData snapshots the selected vehicle, dealer, contents, terms info
 * and guest flag from SDMAppDataUtil, and bindViews then builds the list and wires the switch and
 * logout buttons, so the snapshot must come first. Group taps go to onMenuGroupClick and child
 * taps to onMenuChildClick, both switching on the raw string resource key of the row. Callbacks
 * such as SettingServiceCallback and GuestModeListCallback call back into package-private members
 * like selectedVehicle and the picker methods.
 */
package com.talrevia.mymazda.activities.home;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMMMEGuestModeActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterEmailActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyPreferredDealerActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.menu.SDMImprintActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuOnBoardingActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuQuickLinksActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuRecallActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuTermsActivity;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.activities.vehicle.SDMMyVehicleActivity;
import com.talrevia.mymazda.adapters.HomeMenuAdapter;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.home.SDMHomeMenu;
import com.talrevia.mymazda.models.home.SDMHomeMenuChild;
import com.talrevia.mymazda.models.home.SDMHomeMenuGroup;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMMenuActivity extends SDMBaseActivity {

    private ImageView closeImage;
    private RecyclerView menuList;
    private ImageView notEndImage;
    private LinearLayout bottomLayout;
    private TextView switchText;
    private TextView logoutText;
    /**
     * Built in initRecyclerView; refreshMenuItems, the state save and restore hooks and the click
     * listeners all go through it.
     */
    private HomeMenuAdapter adapter;


    /**
     * Package-private because SettingServiceCallback writes the fetched service model onto this
     * object. Assigned from the shared store in initData; some handlers read this field while
     * others read the store's selected vehicle directly.
     */
    SDMUserVehicleItem selectedVehicle;
    /**
     * Re-read from the store inside scheduleService before its service URL is checked.
     */
    private SDMDealerModel preferredDealer;
    /**
     * Refreshed from the store inside several runWithContents lambdas; initRecyclerView reads it
     * to compute the isOnBoard flag passed to SDMHomeMenu.
     */
    private SDMContentsResponse contentsResponse;
    /**
     * Re-read from the store inside each runWithTacInfo lambda before the privacy or terms URL is
     * taken from it.
     */
    private SDMTacResponse tacResponse;
    /**
     * Captured once in initData and used by the switch and logout buttons and the logout label;
     * refreshMenuItems reads the store's guest flag instead.
     */
    private boolean isGuest;

    /**
     * Listens for the local broadcast registered in initData and re-binds the top menu row through
     * refreshMenuItems; onPauseHook unregisters it.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("push receiver", "onReceive");
            refreshMenuItems();
        }
    };

    /**
     * Shows progress and asks for the default offer URL; FinancingUrlCallback validates the URL
     * and opens it as a web page.
     */
    private void openMyFinancing() {
        showProgress();
        final SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.requestMyOfferDefault(new FinancingUrlCallback(this));
    }

    /**
     * Shows progress and fetches the hybrid navigation linkage; HybridNaviCallback opens the
     * returned URL.
     */
    private void openHybridNavi() {
        showProgress();
        final SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchHybridNavi(new HybridNaviCallback(this));
    }

    /**
     * Target of both guest pickers. The chosen list model goes to the request and also to
     * GuestVehicleDetailCallback, which combines it with the detail result to build the guest
     * vehicle.
     */
    private void loadGuestVehicle(SDMMJOGuestModeListModel guestModeListModel) {
        showProgress();
        final SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchGuestModeDetail(guestModeListModel, new GuestVehicleDetailCallback(this, guestModeListModel));
    }

    /**
     * Handles taps on top-level rows. The title is a string resource key such as
     * app_menu_btn_settings: it is localized for analytics and page titles, while the switch
     * matches the raw key, so unmatched keys are tracked and then ignored. Any exception,
     * including one from getLocalizedString for an unknown key or a null title reaching the
     * switch, is caught and printed, leaving the menu as it was.
     */
    private void onMenuGroupClick(SDMHomeMenuGroup item) {
        if (item != null) {
            try {
                String title = item.getTitle();
                String localized = getLocalizedString(title);
                LogUtil.debug("SDMMenuActivity", "groupClick: " + title);
                // Tracking happens before any guest check, so a blocked guest tap is still
                // recorded.
                AnalyticsTracker.trackPoiAction("home", null, null, null,
                        null, null, null, "home", "menu", "link", localized);
                switch (title) {
                    case "app_menu_btn_profile": {
                        ConductorUtils.sendEventOnly("open-menu-my-profile");

                        // The Conductor event is sent before this check, so guests generate it
                        // even though they just get the unavailable notice.
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                            return;
                        }
                        openMyProfile();
                        break;
                    }
                    case "app_menu_btn_inbox":
                    case "app_menu_btn_message_center": {
                        ConductorUtils.sendEventOnly("inbox-message");
                        openScreen(SDMInboxActivity.class, true);
                        break;
                    }
                    case "app_menu_btn_settings": {
                        ConductorUtils.sendEventOnly("open-menu-settings");

                        // A CV vehicle whose user is not the primary driver first fetches
                        // available services through openSettings and returns;
                        // SettingServiceCallback then opens settings. Every other case, including
                        // no selected vehicle, opens settings immediately.
                        if (selectedVehicle != null && selectedVehicle.isCVVehicle()) {
                            if (!selectedVehicle.isPrimaryDriver()) {
                                openSettings();
                                return;
                            }
                        }
                        openScreen(SDMMenuSettingActivity.class, true);
                        break;
                    }
                    case "app_menu_btn_join_mymazda": {
                        ConductorUtils.sendEventOnly("open-menu-join-mymazda");
                        // Opens email verification marked fromHome and finishes the menu, so back
                        // navigation does not return to it.
                        Intent intent = new Intent();
                        intent.setClass(this, SDMVerifyEnterEmailActivity.class);
                        intent.putExtra("fromHome", true);
                        startActivity(intent);
                        finish();
                        break;
                    }
                    case "app_menu_btn_external_service_linkage": {
                        ConductorUtils.sendEventOnly("open-menu-hybridnavi");
                        openHybridNavi();
                        break;
                    }
                    case "app_prospect_menu_btn_explore_mazda": {
                        ConductorUtils.sendEventOnly("open-menu-explore-mazda");
                        openExploreMazda();
                        break;
                    }
                    case "app_menu_btn_privacy_policy":
                    case "app_menu_btn_privacy_statement": {
                        ConductorUtils.sendEventOnly("open-menu-privacy-policy");

                        // The lambda re-reads the terms info from the store. CV vehicles open the
                        // in-app terms screen with the localized title and the menu finishes;
                        // other vehicles open the privacy URL in a web view when validateLink
                        // accepts it.
                        runWithTacInfo(() -> {
                            tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
                            if (selectedVehicle.isCVVehicle()) {
                                Intent intent = new Intent();
                                intent.setClass(this, SDMMenuTermsActivity.class);
                                intent.putExtra("title", localized);
                                startActivity(intent);
                                finish();
                            } else if (validateLink(tacResponse != null ? tacResponse.getPrivacy() : null, localized)) {
                                openWebView(localized, tacResponse.getPrivacy(), true, false, false);
                            }
                        });
                        break;
                    }
                    case "app_menu_btn_terms_conditions": {
                        ConductorUtils.sendEventOnly("open-menu-terms-conditions");

                        runWithTacInfo(() -> {
                            tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
                            // MJO and MME markets and CV vehicles get the in-app terms screen;
                            // everything else opens the terms URL from the terms info.
                            if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMME() || selectedVehicle.isCVVehicle()) {
                                Intent intent = new Intent();
                                intent.setClass(this, SDMMenuTermsActivity.class);
                                intent.putExtra("title", localized);
                                startActivity(intent);
                                finish();
                            } else if (validateLink(tacResponse != null ? tacResponse.getTac() : null, localized)) {
                                openWebView(localized, tacResponse.getTac(), true, false, false);
                            }
                        });
                        break;
                    }
                    case "app_menu_btn_imprint": {
                        ConductorUtils.sendEventOnly("open-menu-imprint");
                        openScreen(SDMImprintActivity.class, true);
                        break;
                    }
                    case "app_rsa_btn_roadside_assistance": {
                        ConductorUtils.sendEventOnly("open-menu-roadside-assistance");
                        openRoadsideService(true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles taps on rows inside an expanded group; childPosition indexes the group's child list.
     * Null or empty child lists are ignored, and an out-of-range position throws
     * IndexOutOfBoundsException, which the catch below prints.
     */
    private void onMenuChildClick(SDMHomeMenuGroup group, int childPosition) {
        try {
            if (group != null && group.getChildList() != null && group.getChildList().size() > 0) {
                String groupTitle = group.getTitle();
                final SDMHomeMenuChild item = group.getChildList().get(childPosition);
                if (item != null) {
                    // Partner app children bypass the title switch and analytics and open the URL
                    // held in the child's deep link property, when both the link and its value are
                    // set.
                    if (groupTitle != null && groupTitle.equals("app_menu_btn_partner_app")) {
                        if (item.getDeepLink() != null && item.getDeepLink().getPropertyValue() != null) {
                            openUrl(item.getDeepLink().getPropertyValue(), true);
                        }
                    } else {
                        String title = item.getTitle();
                        String localized = getLocalizedString(title);
                        LogUtil.debug("SDMMenuActivity", "childClick: " + groupTitle + "_" + title);
                        AnalyticsTracker.trackPoiAction("home", null, null, null,
                                null, null, null, "home", "menu", "link", localized);
                        // Matches the raw resource key; keys with no case do nothing after
                        // tracking.
                        switch (title) {
                            case "app_menu_btn_my_vehicle":
                            case "app_menu_btn_my_vehicles": {
                                ConductorUtils.sendEventOnly("open-menu-my-vehicles");
                                openScreen(SDMMyVehicleActivity.class, true);
                                break;
                            }
                            // Both partner and preferred dealer keys go through
                            // openMyMazdaPartner, which checks vehicle access before choosing a
                            // screen.
                            case "app_menu_btn_my_preferred_dealer":
                            case "app_menu_btn_my_mazda_partner": {
                                ConductorUtils.sendEventOnly("dealer-profile");
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }
                                openMyMazdaPartner();
                                break;
                            }
                            case "app_menu_btn_manuals": {
                                ConductorUtils.sendEventOnly("open-menu-manuals");
                                // Reads the vehicle from the shared store, not the field. A
                                // signed-in user whose vehicle lacks model date or carline gets
                                // VIN info first. MenuVinInfoCallback fills those in and then calls
                                // openMEManuals. Guests go straight to the fetch.
                                final SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
                                // A null vehicle also skips the VIN step.
                                if (!SDMAppDataUtil.getInstance().isGuest() && vehicle != null) {
                                    if (TextUtils.isEmpty(vehicle.getModelDate()) || TextUtils.isEmpty(vehicle.getCarline())) {
                                        loadVinInfo(vehicle.getVin());
                                        return;
                                    }
                                }
                                openMEManuals();
                                break;
                            }
                            // MA returns before the Conductor event is sent and fetches manuals by
                            // VIN through VinManualsCallback; other markets run through
                            // runWithContents and open the manual guide screen.
                            case "app_menu_btn_manuals_guides": {
                                if (FeatureFlags.isMarketMA()) {
                                    openManualsForVin();
                                    return;
                                }
                                ConductorUtils.sendEventOnly("open-menu-manuals");
                                runWithContents(() -> {
                                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                    openScreen(SDMMenuManualGuideActivity.class, true);
                                });
                                break;
                            }
                            case "app_menu_btn_recall_search": {
                                ConductorUtils.sendEventOnly("recall");
                                // MJO, MCI and MA search recalls through the contents-based
                                // openRecallSearch; other markets open the recall screen directly.
                                if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                                    runWithContents(() -> {
                                        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                        openRecallSearch();
                                    });
                                } else {
                                    openScreen(SDMMenuRecallActivity.class, true);
                                }
                                break;
                            }
                            case "app_menu_btn_request_service": {
                                // Guests are stopped here; no Conductor event is sent for this
                                // entry.
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }
                                openServiceRequest(null, null, true);
                                break;
                            }
                            case "app_menu_btn_schedule_service": {
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }

                                // MA opens the same service request form as the request service
                                // entry; other markets go through scheduleService and the
                                // preferred dealer's URL.
                                if (FeatureFlags.isMarketMA()) {
                                    openServiceRequest(null, null, true);
                                } else {
                                    scheduleService();
                                }
                                break;
                            }
                            case "app_menu_btn_my_financing": {
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }
                                openMyFinancing();
                                break;
                            }
                            case "app_menu_btn_order_form": {
                                ConductorUtils.sendEventOnly("open-menu-order-form");
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }
                                // The URL comes from the order form contents property; the page
                                // title uses the order form string resource rather than the
                                // localized key.
                                runWithContents(() -> {
                                    String orderFormUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_ORDER_FORM);
                                    if (validateLink(orderFormUrl, getString(R.string.app_menu_btn_order_form))) {
                                        openWebPage(getString(R.string.app_menu_btn_order_form), orderFormUrl, true, false);
                                    }
                                });
                                break;
                            }
                            case "app_menu_btn_my_services": {
                                ConductorUtils.sendEventOnly("open-menu-my-services");
                                openScreen(SDMMyServiceActivity.class, true);
                                break;
                            }
                            case "app_menu_btn_optional_services": {
                                ConductorUtils.sendEventOnly("open-menu-optional-services");
                                // The guest check follows the Conductor event; for non-guests
                                // OptionalServicesCallback opens the plan screen whether the
                                // subscription refresh succeeds or fails.
                                if (SDMAppDataUtil.getInstance().isGuest()) {
                                    showGuestModeUnavailable();
                                    return;
                                }
                                openOptionalServices();
                                break;
                            }
                            case "app_menu_btn_drive_viewer": {
                                ConductorUtils.sendEventOnly("open-menu-drive-viewer");
                                openDriveViewerApp(true);
                                break;
                            }
                            case "app_menu_btn_faq": {
                                ConductorUtils.sendEventOnly("open-menu-faq");

                                // The FAQ screen view is tracked just when validateLink accepts
                                // the URL, right before the web view opens.
                                runWithContents(() -> {
                                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                    String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                                    if (validateLink(faqUrl, localized)) {
                                        AnalyticsTracker.trackVehicleScreen(
                                                "faq", "support",
                                                null, null,
                                                "faq", false);
                                        openWebView(localized, faqUrl, true, false, false);
                                    }
                                });
                                break;
                            }
                            case "app_menu_btn_onboarding_experience": {
                                ConductorUtils.sendEventOnly("onboarding-experience");
                                // Opens onboarding marked isFromMenu and finishes the menu.
                                runWithContents(() -> {
                                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                    Intent intent = new Intent(this, SDMMenuOnBoardingActivity.class);
                                    intent.putExtra("isFromMenu", true);
                                    startActivity(intent);
                                    finish();
                                });
                                break;
                            }
                            case "app_menu_btn_quick_links": {
                                ConductorUtils.sendEventOnly("quick-link");
                                runWithContents(() -> {
                                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                    // With no quick link properties a dialog inserts the
                                    // upper-cased localized title into the no-content message, so
                                    // a title such as Quick Links appears as QUICK LINKS;
                                    // otherwise the quick links screen opens.
                                    if (ContentsHelper.getQuickLinkProperties().size() == 0) {
                                        showDialog(R.string.app_dg_til_no_available_content,
                                                AppUtils.formatString(getString(R.string.app_dg_ctn_no_available_content), localized.toUpperCase()),
                                                R.string.app_ok, 0, null);
                                    } else {
                                        openScreen(SDMMenuQuickLinksActivity.class, true);
                                    }
                                });
                                break;
                            }
                            case "app_menu_btn_contact_mazda": {
                                ConductorUtils.sendEventOnly("open-menu-contact-mazda");
                                // MA opens the chat URL from contents in a web view titled with
                                // the contact string; other markets open the contact screen.
                                if (FeatureFlags.isMarketMA()) {
                                    runWithContents(() -> {
                                        String chatUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_CHAT);
                                        if (validateLink(chatUrl, getString(R.string.app_menu_btn_contact_mazda))) {
                                            openWebView(getString(R.string.app_menu_btn_contact_mazda), chatUrl, true, false, false);
                                        }
                                    });
                                } else {
                                    openScreen(SDMMenuContactActivity.class, true);
                                }
                                break;
                            }
                            // Same routing as the privacy keys in onMenuGroupClick, so these keys
                            // behave alike as group rows or child rows.
                            case "app_menu_btn_privacy_policy":
                            case "app_menu_btn_privacy_statement": {
                                ConductorUtils.sendEventOnly("open-menu-privacy-policy");

                                runWithTacInfo(() -> {
                                    tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
                                    if (selectedVehicle.isCVVehicle()) {
                                        Intent intent = new Intent();
                                        intent.setClass(this, SDMMenuTermsActivity.class);
                                        intent.putExtra("title", localized);
                                        startActivity(intent);
                                        finish();
                                    } else if (validateLink(tacResponse != null ? tacResponse.getPrivacy() : null, localized)) {
                                        openWebView(localized, tacResponse.getPrivacy(), true, false, false);
                                    }
                                });
                                break;
                            }
                            // Same market and CV rules as the terms key in onMenuGroupClick.
                            case "app_menu_btn_terms_conditions": {
                                ConductorUtils.sendEventOnly("open-menu-terms-conditions");

                                runWithTacInfo(() -> {
                                    tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
                                    if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMME() || selectedVehicle.isCVVehicle()) {
                                        Intent intent = new Intent();
                                        intent.setClass(this, SDMMenuTermsActivity.class);
                                        intent.putExtra("title", localized);
                                        startActivity(intent);
                                        finish();
                                    } else if (validateLink(tacResponse != null ? tacResponse.getTac() : null, localized)) {
                                        openWebView(localized, tacResponse.getTac(), true, false, false);
                                    }
                                });
                                break;
                            }
                            // Opens the terms screen with the localized title straight away, with
                            // no terms info step and no Conductor event.
                            case "app_menu_btn_important_notice": {
                                Intent intent = new Intent();
                                intent.setClass(this, SDMMenuTermsActivity.class);
                                intent.putExtra("title", localized);
                                startActivity(intent);
                                finish();
                                break;
                            }
                            case "app_menu_btn_personal_information": {
                                ConductorUtils.sendEventOnly("open-menu-donot-sell-information");
                                runWithContents(() -> {
                                    // The URL lookup goes through ContentsHelper, which cannot see
                                    // this private field, so refreshing contentsResponse after it
                                    // does not change the URL used.
                                    String personalInfoUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_PERSONAL_INFORMATION);
                                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                                    if (validateLink(personalInfoUrl, localized)) {
                                        openWebView(localized, personalInfoUrl, true, false, false);
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the fuel-type trim picker. It clears switch data, builds one vehicle item from
     * the VIN, model year, trim code and chosen trim entry, and stores it as the whole vehicle
     * list and as the selection, so both hold the same object, then opens vehicle home.
     */
    private void applyVehicle(String vin, String modelYear, String trimCode, SDMCodesWithTrim vehicle) {
        showProgress();
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

        SDMUserVehicleItem vehicleItem = VehicleHelper.createVehicleFromTrim(vin, modelYear, trimCode, vehicle);
        List<SDMUserVehicleItem> itemList = new ArrayList<>();
        itemList.add(vehicleItem);
        SDMAppDataUtil.getInstance().setUserVehicleList(itemList);
        SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
        openVehicleHome(vehicleItem, true);
    }

    /**
     * Runs when an MME guest switches vehicles with no carlines stored; CarlineCallback then opens
     * the guest mode screen and finishes the menu.
     */
    private void loadCarlines() {
        showProgress();
        new SDMRemoteViewModel(this).fetchCarlineInformation(new CarlineCallback(this));
    }

    /**
     * Package-private so MenuVinInfoCallback can retry it once the vehicle data is filled.
     */
    final void openMEManuals() {
        showProgress();
        new SDMRemoteViewModel(this).fetchOwnerManuals(new MenuManualsCallback(this));
    }

    /**
     * Fetches prospect data for the explore entry; MenuProspectCallback handles the result.
     */
    private void openExploreMazda() {
        showProgress();
        new SDMRemoteViewModel(this).fetchProspect(new MenuProspectCallback(this));
    }

    /**
     * Requests available services for the user's internal id and selectedVehicle;
     * SettingServiceCallback writes the result onto selectedVehicle, and the single caller in
     * onMenuGroupClick reaches this only after checking that the vehicle is a CV vehicle.
     */
    private void openSettings() {
        showProgress();
        new SDMRemoteViewModel(this).fetchAvailableService(
                SDMAppDataUtil.getInstance().getInternalUserId(),
                selectedVehicle,
                new SettingServiceCallback(this)
        );
    }

    private void openOptionalServices() {
        showProgress();
        // Refreshes subscriptions before the plan screen; OptionalServicesCallback opens that
        // screen on success and on API error alike.
        new SDMRemoteViewModel(this).refreshSubscriptions(new OptionalServicesCallback(this));
    }

    /**
     * Fetches user info; UserInfoCallback opens the profile screen when the result is not null.
     */
    private void openMyProfile() {
        showProgress();
        new SDMRemoteViewModel(this).fetchUserInfo(new UserInfoCallback(this));
    }

    /**
     * Used when an MNAO guest switches vehicles and no trims are stored; CodesWithTrimsCallback
     * then shows the trim picker.
     */
    private void loadCodesWithTrims() {
        showProgress();
        new SDMVehicleViewModel(this).getCodesWithTrims(new CodesWithTrimsCallback(this));
    }

    /**
     * Shared by the MJO and MCI guest switch paths; GuestModeListCallback picks the model picker
     * or the trim picker by market.
     */
    private void loadGuestModeList() {
        showProgress();
        new SDMRemoteViewModel(this).fetchGuestModeList(new GuestModeListCallback(this));
    }

    private void openManualsForVin() {
        showProgress();
        // This local shadows the field and reads the store's current selection; its VIN is sent to
        // fetchVinInfoByEncodedVin.
        final SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        new SDMRemoteViewModel(this).fetchVinInfoByEncodedVin(selectedVehicle.getVin(), new VinManualsCallback(this));
    }

    private void scheduleService() {
        // The lambda runs through checkVehicleAccess with selectedVehicle; it re-reads the
        // preferred dealer, sends schedule-service, and opens the service URL in an in-app page
        // for MJO or through openUrl elsewhere, falling back to the unavailable notice.
        checkVehicleAccess(selectedVehicle, () -> {
            preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
            //requires a preferred dealer with a service URL
            if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) {
                ConductorUtils.sendEventOnly("schedule-service");
                if (FeatureFlags.isMarketMJO()) {
                    // show external URL
                    openWebPage(getString(R.string.app_menu_btn_schedule_service), preferredDealer.getServiceUrl(), true, false);
                } else {
                    openUrl(preferredDealer.getServiceUrl(), true);
                }

            } else {
                showScheduleServiceUnavailable();
            }

        }, null);
    }

    /**
     * Turns a key name into text: getIdentifier looks the key up as a string resource in the app
     * package, so app_menu_btn_faq yields the text of R.string.app_menu_btn_faq. An unknown key
     * gives id 0, and getString then throws Resources.NotFoundException, which the click handlers
     * catch.
     */
    private String getLocalizedString(String resourceKey) {
        return getString(getResources().getIdentifier(resourceKey, "string", AppUtils.getAppPackageName()));
    }

    private void openMyMazdaPartner() {
        // checkVehicleAccessFlags chooses between the two lambdas: one opens the partner screen
        // for isMmeOrMaAlt and the preferred dealer screen otherwise, the other opens the dealer
        // map in search mode with entrance 1 and finishes the menu.
        checkVehicleAccessFlags(true, true, false, selectedVehicle,
                () -> openScreen(FeatureFlags.isMmeOrMaAlt() ? SDMMyMazdaPartnerActivity.class : SDMMyPreferredDealerActivity.class, true),
                () -> {
                    Intent intent = new Intent(this, SDMDealerMapActivity.class);
                    intent.putExtra("searchMode", true);
                    intent.putExtra("entrance", 1);
                    startActivity(intent);
                    finish();
                });
    }

    private void loadVinInfo(String vin) {
        showProgress();
        // Called from the manuals entry when the selected vehicle lacks model date or carline; the
        // VIN goes to fetchMmeVinInformation with MenuVinInfoCallback.
        new SDMRemoteViewModel(this).fetchMmeVinInformation(vin, new MenuVinInfoCallback(this));
    }

    private void setupClickListeners() {
        closeImage.setOnClickListener(v -> finish());
        // Switch behaviour depends on the isGuest snapshot and the market flag; each guest branch
        // uses stored data when present and otherwise fetches it, and the fetch callbacks end in
        // the same picker or screen.
        bindClick(switchText, v -> {
            Intent switchIntent = null;
            if (isGuest) {
                if (FeatureFlags.isMarketMME()) {
                    // An empty carline list triggers loadCarlines; a non-empty one opens the guest
                    // mode screen marked fromMenu at once.
                    if (SDMAppDataUtil.getInstance().getCarlines().size() <= 0) {
                        loadCarlines();
                    } else {
                        switchIntent = new Intent(this, SDMMMEGuestModeActivity.class);
                        switchIntent.putExtra("fromMenu", true);
                        startActivity(switchIntent);
                        finish();
                    }
                } else if (FeatureFlags.isMarketMNAO()) {
                    // Stored trims with at least one vehicle open the picker; a null response, a
                    // null list or an empty list fetches them first.
                    if (SDMAppDataUtil.getInstance().getCodesWithTrimsResponse() != null && SDMAppDataUtil.getInstance().getCodesWithTrimsResponse().getVehicles() != null && SDMAppDataUtil.getInstance().getCodesWithTrimsResponse().getVehicles().size() > 0) {
                        showCodesWithTrimsDialog();
                    } else {
                        loadCodesWithTrims();
                    }
                } else if (FeatureFlags.isMarketMJO()) {
                    if (SDMAppDataUtil.getInstance().getFjGuestModeVehicleList() != null && SDMAppDataUtil.getInstance().getFjGuestModeVehicleList().size() > 0) {
                        showFjGuestModeVehicles();
                    } else {
                        loadGuestModeList();
                    }
                } else if (FeatureFlags.isMarketMCI()) {
                    // MCI checks the same stored list as MJO but shows the trim picker, matching
                    // what GuestModeListCallback does outside MJO.
                    if (SDMAppDataUtil.getInstance().getFjGuestModeVehicleList() != null && SDMAppDataUtil.getInstance().getFjGuestModeVehicleList().size() > 0) {
                        showGuestModeVehicles();
                    } else {
                        loadGuestModeList();
                    }
                }
            } else {
                // Non-guests go to vehicle selection with fromFlag 2 and the menu finishes.
                switchIntent = new Intent(this, SDMSelectVehicleActivity.class);
                switchIntent.putExtra("fromFlag", 2);
                startActivity(switchIntent);
                finish();
            }
        });

        bindClick(logoutText, v -> {
            // Guests tap a login label here: keep-login is turned off, non-persistent data
            // cleared, and login started with NEW_TASK and CLEAR_TASK so the old task's activities
            // are removed. Non-guests see a confirmation dialog whose buttons go to
            // LogoutMenuListener.
            if (isGuest) {
                SDMAppDataUtil.getInstance().setKeepLogin(false);
                SDMAppDataUtil.getInstance().clearNonPersistentData();
                Intent loginIntent = new Intent();
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.setClass(this, SDMLoginActivity.class);
                startActivity(loginIntent);
                finish();
            } else {
                showDialog(R.string.app_menu_btn_logout,
                        R.string.app_home_dg_ctn_logout_confirm,
                        R.string.app_ok,
                        R.string.app_cancel, new LogoutMenuListener(this));
            }
        });
    }

    private void initData() {
        // Registered during creation; the snapshots below must exist before bindViews, which reads
        // isGuest, and before initRecyclerView, which reads contentsResponse.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));

        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        isGuest = SDMAppDataUtil.getInstance().isGuest();
    }

    private void initRecyclerView() {
        try {
            // The views start invisible from bindViews; after 350 ms they become visible and fade
            // in. If posting fails, the catch shows them at once without animation.
            new Handler().postDelayed(() -> {
                showContent();

                //Show Menu
                menuList.startAnimation(AnimationUtils.loadAnimation(SDMMenuActivity.this, R.anim.anim_fade_in));
                closeImage.startAnimation(AnimationUtils.loadAnimation(SDMMenuActivity.this, R.anim.anim_fade_in));
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(SDMMenuActivity.this, R.anim.anim_fade_in));
            }, 350);
        } catch (Exception e) {
            showContent();
            logError("SDMMenuActivity", "initRecyclerView", e);
        }

        // The more-below arrow starts hidden; the scroll listener below toggles it.
        notEndImage.setVisibility(View.INVISIBLE);

        RecyclerView.ItemAnimator top = menuList.getItemAnimator();
        // Turning off change animations lets notifyItemChanged in refreshMenuItems re-bind a row
        // without the cross-fade.
        if (top instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) top).setSupportsChangeAnimations(false);
        }

        // A null contents snapshot passes no onboarding support to SDMHomeMenu.
        boolean isOnBoard = contentsResponse != null && contentsResponse.isSupportOnBoarding();
        List<SDMHomeMenuGroup> menuGroupList = new SDMHomeMenu(this, isOnBoard).getHomeMenuGroupList();
        adapter = new HomeMenuAdapter(this, menuGroupList);

        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(adapter);

        SDMMenuActivity self = this;
        // Child taps and group expansions are forwarded to the two dispatchers; a group tap
        // reaches onMenuGroupClick through the expand listener.
        adapter.setOnChildClickListener((group, childPosition) -> {
            self.onMenuChildClick(group, childPosition);
        });

        adapter.setOnGroupExpandListener(group -> {
            self.onMenuGroupClick(group);
        });

        //Decide whether show an image to point out there is still some items
        menuList.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //computeVerticalScrollOffset() 获取recyclerView从顶部向下偏移的距离。
                //computeVerticalScrollExtent() 获取在recyclerView上显示的区域纵向距离。
                //supperTotalHeight 获取recyclerView在显示内容滑动的距离。
                int supperTotalHeight = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                // The arrow hides once the visible extent plus the offset reaches the full range.
                // With extent 800, offset 1200 and range 2000 the sum is 2000, so it hides; at
                // offset 1000 the sum is 1800 and it shows.
                int supperRange = recyclerView.computeVerticalScrollRange();
                int isEnd = supperTotalHeight >= supperRange ? View.INVISIBLE : View.VISIBLE;
                notEndImage.setVisibility(isEnd);
            }
        });
    }

    private void bindViews() {
        closeImage = (ImageView) findViewById(R.id.id_close_image);
        menuList = (RecyclerView) findViewById(R.id.id_menu_list);
        notEndImage = (ImageView) findViewById(R.id.id_not_end_image);
        bottomLayout = (LinearLayout) findViewById(R.id.id_bottom_layout);
        switchText = (TextView) findViewById(R.id.id_switch_text);
        logoutText = (TextView) findViewById(R.id.id_logout_text);

        // Prospect users get no switch button; the logout label reads login for guests, matching
        // the guest branch of the logout listener.
        switchText.setVisibility(SDMAppDataUtil.getInstance().isProspect() ? View.GONE : View.VISIBLE);
        logoutText.setText(getString(isGuest ? R.string.app_menu_btn_login : R.string.app_menu_btn_logout));
        // These stay invisible until the delayed showContent in initRecyclerView.
        closeImage.setVisibility(View.INVISIBLE);
        menuList.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);

        // Both steps need the views found above, so they run last.
        initRecyclerView();
        setupClickListeners();
    }

    /**
     * Package-private for GuestModeListCallback; the trim picker hands the chosen model to
     * loadGuestVehicle.
     */
    final void showGuestModeVehicles() {
        PickerDialogs.showVehicleTrimPicker(this, this::loadGuestVehicle);
    }

    /**
     * Model picker variant used for MJO; it also ends in loadGuestVehicle.
     */
    final void showFjGuestModeVehicles() {
        PickerDialogs.showVehicleModelPicker(this, this::loadGuestVehicle);
    }

    private void showContent() {
        closeImage.setVisibility(View.VISIBLE);
        menuList.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    final void showCodesWithTrimsDialog() {
        // Reads the trims from the store rather than a parameter, so CodesWithTrimsCallback and
        // the switch button share one path. A null response or vehicle list returns without a
        // dialog.
        SDMCodesWithTrimsResponse response = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
        if (response == null || response.getVehicles() == null) {
            return;
        }

        // The picker's choice arrives as the VIN, model year, trim code and trim entry that
        // applyVehicle takes.
        PickerDialogs.showFuelTypeTrimPicker(this, response.getVehicles(), true, this::applyVehicle);
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Pairs with the registration in initData; while paused, push broadcasts no longer refresh
        // the menu.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        // Each resume re-binds the top row after a delay.
        refreshMenuItems();
    }

    public void refreshMenuItems() {
        // After 500 ms the row at position 1 is re-bound for guests and position 0 otherwise,
        // using the store's current guest flag rather than the isGuest field. The adapter check
        // covers calls made before initRecyclerView has built it.
        new Handler().postDelayed(() -> {
            if (adapter != null) {
                boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
                adapter.notifyItemChanged(isGuest ? 1 : 0);
            }
        }, 500);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        // The layout must be set before bindViews looks up views, and initData must run before
        // bindViews reads isGuest.
        setContentView(R.layout.activity_menu);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, android.R.color.black));
        initData();
        bindViews();
    }

    @Override
    public void finish() {
        // Every finish, including those called by the callbacks, leaves without a transition
        // animation because overridePendingTransition(0, 0) follows it.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // The adapter keeps its own state in the same Bundle, saved in onSaveInstanceState below.
        adapter.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.onSaveInstanceState(outState);
    }
}
