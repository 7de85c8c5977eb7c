/*
 * Shows one conductor inbox message, either as a full detail page or as an overlay with its own
 * header. onCreateActivity reads the message and shared app data in loadIntentData, then bindViews
 * finds the views and bindSections picks one layout by native type (migration, campaign, recall,
 * can300) or falls back to a generic text, web, image, map and video body. Call-to-action buttons
 * come from the message or are built locally, and each tap records an entry and either opens a
 * screen directly or starts a remote request whose callback class finishes the navigation.
 * isOverlay is shared with those callbacks through finishIfOverlay, so overlays close after
 * navigating while full detail pages stay open beneath.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.VehicleHelper;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.PermissionHelper;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyPreferredDealerActivity;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMHomeActivity;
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
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.SDMConductorNativeType;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.ActionInfo;
import com.teltara.conductorsdk.MapLocation;
import com.teltara.conductorsdk.MediaContent;
import com.teltara.conductorsdk.Message2;
import com.teltara.conductorsdk.MessageType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

/**
 * Implements MapCameraListener so that the start of a camera move on the embedded map pushes the
 * message's location back into the map fragment; the other two camera events are ignored.
 */
public class SDMInboxConductorDetailActivity extends SDMBaseActivity implements MapCameraListener {
    /**
     * Package-private because the callback classes read it; set from the "isOverlay" extra and
     * forced to false for TCMR action codes in loadIntentData, before any view is bound.
     */
    boolean isOverlay;
    /**
     * The message being shown, read from the "inboxInfo" extra; nearly every bind method
     * dereferences it, so it must be set before bindViews runs.
     */
    private Message2 inboxMessage;
    /**
     * Parsed form of the message's parameter string; stays null when the message is null, and
     * several binders check for that before reading fields.
     */
    private SDMConductorParameters conductorParameters;
    private Button ctaButton1;
    private Button ctaButton2;
    private ScrollView scrollView;
    private RelativeLayout overlayTitleLayout;
    private ImageView recallAlertImage;
    private ImageView overlayCloseImage;
    private TextView overlayTitleText;
    private View titleView;
    private SDMWebView detailWebView;
    private LinearLayout textContentLayout;
    private TextView inboxTitleText;
    private ImageView titleTimeDivider;
    private TextView inboxTimeText;
    private TextView inboxDetailText;
    private ImageView inboxImage;

    private RelativeLayout mapLayout;
    private TextView mapTitleText;
    private TextView mapMessageText;
    private RelativeLayout videoLayout;
    private SDMWebView gifWebView;
    private ImageView playerView;
    private LinearLayout recallLayout;
    private LinearLayout recallTitleLayout;
    private TextView recallVinLabel;
    private TextView recallVinText;
    private TextView recallCampaignIdText;
    private TextView recallCampaignNameText;

    private LinearLayout newRecallLayout;
    private LinearLayout recallHeaderLayout;
    private TextView recallTitleText;
    private TextView recallTimeText;

    private LinearLayout recallVinLayout;
    private TextView recallVehicleNameText;
    private TextView recallVehicleVinText;

    private LinearLayout recallDetailDateLayout;
    private TextView recallDetailDateText;

    private LinearLayout recallManagementLayout;
    private TextView recallManagementNoText;
    private TextView recallDetailText;

    private LinearLayout can300ServiceLayout;
    private LinearLayout can300TitleLayout;
    private TextView can300TitleText;
    private TextView can300TimeText;
    private TextView can300VehicleNameText;
    private TextView can300VehicleVinText;
    private TextView can300DetailDateText;
    private TextView can300DetailTimeText;
    private TextView can300DetailText;
    private LinearLayout bottomLayout;
    private TextView recallLegalText;
    private SDMTacResponse tacResponse;
    /**
     * Assigned only when Play services report success; otherwise it stays null, which skips the
     * fragment transaction and makes updateMapFragment do nothing.
     */
    private BaseFragment mapFragment;
    /**
     * Package-private so VinInfoCallback can write model date and carline into it; captured once
     * at creation, so a later vehicle switch is not seen by this screen.
     */
    SDMUserVehicleItem selectedVehicle;
    /**
     * Foreground activity captured at creation, kept so that closing the overlay can ask the home
     * screen underneath to refresh.
     */
    private AppCompatActivity hostActivity;

    /**
     * Must run before bindViews: it sets inboxMessage, conductorParameters and isOverlay, which
     * every binder reads. It also sends the detail-view tracking event and, for the recall action
     * code only, a recall event named after the overlay state.
     */
    private void loadIntentData() {
        // Whatever activity the application reports as foreground at this moment is the one
        // refreshHomeScreen later inspects.
        hostActivity = SDMApplication.getInstance().getForegroundActivity();
        inboxMessage = (Message2) getIntent().getSerializableExtra("inboxInfo");
        if (inboxMessage != null) {
            conductorParameters = InboxHelper.parseConductorParameters(inboxMessage.getParameters());
        }

        tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // A missing extra means a full detail page.
        isOverlay = getIntent().getBooleanExtra("isOverlay", false);

        // A message whose action code is contained in the TCMR code is always shown as a full
        // page, whatever the extra said.
        if (!TextUtils.isEmpty(inboxMessage.getActionCode()) && InboxCodeEnum.CDT_INBOX_TCMR.actionCode().contains(inboxMessage.getActionCode())) {
            isOverlay = false;
        }

        // Sent for every message, with the message title in the params.
        ConductorUtils.sendEventWithParams("inbox-message-detail", TrackingParams.buildTitleParams("inbox-message-detail", inboxMessage.getTitle()));
        if (inboxMessage.getActionCode() != null && inboxMessage.getActionCode().equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())) {
            // The event name uses isOverlay after the TCMR override above, and the payload is the
            // message id rather than the title.
            ConductorUtils.sendEventWithParams(isOverlay ? "recall-overlay" : "recall-detail",
                    TrackingParams.buildTitleOnlyParams(inboxMessage.getMessageId()));
        }
    }

    /**
     * Dispatches an "app-feature" deep-link name, taken from a button value, to the matching
     * screen or flow; names not listed do nothing. Guest users get the guest-mode notice instead
     * of the account-bound features. Direct launches call finishIfOverlay themselves, while the
     * remote-request branches leave that to their callbacks.
     */
    private void navigateToLink(String type) {
        String noticeUrl;
        String tacUrl;
        switch (type) {
            case "profile":
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    openProfile(false);
                } else {
                    showGuestModeUnavailable();
                }
                break;
            case "my-vehicle":
                startActivity(new Intent(this, SDMMyVehicleActivity.class));
                finishIfOverlay();
                break;
            case "my-preferred-dealer":
            case "my-mazda-partner":
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    openDealerOrPartner();
                } else {
                    showGuestModeUnavailable();
                }
                break;
            case "manuals-&-guides":
                startActivity(new Intent(this, SDMMenuManualGuideActivity.class));
                finishIfOverlay();
                break;
            case "manuals":
                // When a signed-in user's selected vehicle lacks model date or carline, those are
                // fetched by VIN first and VinInfoCallback then calls fetchManuals; guests, a null
                // vehicle, or a vehicle with both fields go straight to fetchManuals.
                if (!SDMAppDataUtil.getInstance().isGuest() && selectedVehicle != null &&
                        (TextUtils.isEmpty(selectedVehicle.getModelDate()) || TextUtils.isEmpty(selectedVehicle.getCarline()))) {
                    fetchVinInfo(selectedVehicle.getVin());
                } else {
                    fetchManuals();
                }
                break;
            case "my-services":
                startActivity(new Intent(this, SDMMyServiceActivity.class));
                finishIfOverlay();
                break;
            case "schedule-service":
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    scheduleServiceFlow();
                } else {
                    showGuestModeUnavailable();
                }
                break;
            case "recall-search":
                ConductorUtils.sendEventOnly("recall");
                // Any of the three search-style flags wins over the plain recall menu; with none
                // of the four flags set, the tap only sends the event.
                if (FeatureFlags.useDealerCall() || FeatureFlags.supportsRecallSearch() || FeatureFlags.useRecallServiceRequest()) {
                    openRecallSearch();
                } else if (FeatureFlags.useRecallMenu()) {
                    openScreen(SDMMenuRecallActivity.class, isOverlay);
                }
                break;
            case "roadside-assistance":
                openRoadsideService(isOverlay);
                break;
            case "faq":
                String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                // The FAQ URL comes from content properties and is opened only if validateLink
                // accepts it, with the FAQ title passed along.
                if (validateLink(faqUrl, getString(R.string.app_menu_btn_faq))) {
                    AnalyticsTracker.trackVehicleScreen("faq", "support", null, null, "faq", false);
                    openWebView(getString(R.string.app_menu_btn_faq), faqUrl, isOverlay, false, false);
                }
                break;
            case "onboarding-experience":
                ConductorUtils.sendEventOnly("onboarding-experience");
                Intent introIntent = new Intent(this, SDMMenuOnBoardingActivity.class);
                introIntent.putExtra("isFromMenu", true);
                startActivity(introIntent);
                finishIfOverlay();
                break;
            case "quick-links":
                ConductorUtils.sendEventOnly("quick-link");
                startActivity(new Intent(this, SDMMenuQuickLinksActivity.class));
                finishIfOverlay();
                break;
            case "contact-mazda":
                startActivity(new Intent(this, SDMMenuContactActivity.class));
                finishIfOverlay();
                break;
            case "terms-&-conditions":
                // tacResponse may be null, so the URL is null-guarded before validateLink; the
                // second getTac call is reached only after validateLink has returned true.
                tacUrl = tacResponse != null ? tacResponse.getTac() : null;
                if (validateLink(tacUrl, getString(R.string.app_menu_btn_terms_conditions))) {
                    openWebView(getString(R.string.app_menu_btn_terms_conditions), tacResponse.getTac(), isOverlay, false, false);
                }
                break;
            case "privacy-policy":
                // The title switches to the privacy statement wording when the legal disclaimer
                // flag is on, and the same title goes to both validateLink and the web view.
                String privacyTitle = getString(FeatureFlags.showsLegalDisclaimer() ? R.string.app_menu_btn_privacy_statement : R.string.app_menu_btn_privacy_policy);
                noticeUrl = tacResponse != null ? tacResponse.getPrivacy() : null;
                if (validateLink(noticeUrl, privacyTitle)) {
                    openWebView(privacyTitle, tacResponse.getPrivacy(), isOverlay, false, false);
                }
                break;
            case "prospect-mode":
                // Available to guests too, unlike the account-bound branches; ProspectCallback
                // completes the navigation.
                joinProspect();
                break;
            case "check-my-offer":
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    submitCtaAction();
                } else {
                    showGuestModeUnavailable();
                }
                break;
            case "check-charge-status":
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    checkChargeStatus();
                } else {
                    showGuestModeUnavailable();
                }
                break;
        }
    }

    /**
     * ActionInfo fields carry button data: getTitle is the label, getAction the action key,
     * and getValue the argument (deep-link name, phone number or URL). An empty action leaves
     * the label showing but binds no click handler. index (0 or 1) is recorded with the tap as the
     * user segment.
     */
    private void bindCtaButton(Button button, ActionInfo action, int index) {
        // A null action leaves the button as it is, with no text change and no click handler.
        if (action != null) {
            button.setText(action.getTitle());
            if (TextUtils.isEmpty(action.getAction())) {
                return;
            }

            String actionKey = action.getAction();
            String deepLink = action.getValue();

            // Only three feature deep links are greyed out (alpha 0.3) and disabled when
            // isVehicleMismatch reports that the message targets other vehicles; every other
            // action stays enabled.
            boolean disableForMismatch = false;
            if (isVehicleMismatch(inboxMessage) && actionKey.equals("app-feature") && !TextUtils.isEmpty(deepLink)) {
                if (deepLink.equals("my-preferred-dealer") || deepLink.equals("schedule-service")
                        || deepLink.equals("onboarding-experience")) {
                    disableForMismatch = true;
                }
            }

            if (disableForMismatch) {
                button.setAlpha(0.3f);
                button.setEnabled(false);
            } else {
                button.setAlpha(1f);
                button.setEnabled(true);
            }

            // Every tap first records the message id, button title and slot index, then acts on
            // actionKey; a key not matched below only records the tap.
            Consumer<Object> clickHandler = tap -> {
                ConductorUtils.storeEntry(inboxMessage.getMessageId(), action.getTitle(), index);
                switch (actionKey) {
                    // Opens the store listing, finishes this screen and ends the whole process, so
                    // nothing after System.exit runs.
                    case "upgrade":
                        openPlayStoreApp();
                        finish();
                        System.exit(0);
                        break;
                    case "call":
                        // The button value is used as the phone number; ACTION_DIAL only fills the
                        // dialer, so no call permission is requested here, unlike
                        // dialPreferredDealer.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.getValue())));
                        finishIfOverlay();
                        break;
                    case "website":
                        openUrl(action.getValue(), isOverlay);
                        break;
                    case "maintenance":
                        // Scheduling opens only when SDMApplication reports page status 2; in any
                        // other status the tap just closes an overlay.
                        if (SDMApplication.getPageStatus() == 2) {
                            startActivity(new Intent(this, SDMServiceScheduleActivity.class));
                        }
                        finishIfOverlay();
                        break;
                    case "close":
                        finish();
                        break;
                    case "app-feature":
                        // Prospect mode works in any page status; other deep links need page
                        // status 2, and an empty value or another status simply closes this
                        // screen, overlay or not.
                        if (!TextUtils.isEmpty(deepLink) && (deepLink.equals("prospect-mode") || SDMApplication.getPageStatus() == 2)) {
                            navigateToLink(deepLink);
                        } else {
                            finish();
                        }
                        break;
                    case "migration-edit-profile":
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            openProfile(true);
                        }
                        break;
                    case "recall-call-dealer":
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            dialPreferredDealer();
                        }
                        break;
                    case "recall-request-service":
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            // Requests service for this message (base openServiceRequest).
                            openServiceRequest(null, inboxMessage, isOverlay);
                        }
                        break;
                    case "recall-schedule-service":
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else if (FeatureFlags.useRecallServiceRequest()) {
                            openServiceRequest(null, inboxMessage, isOverlay);
                        } else {
                            scheduleServiceFlow();
                        }
                        break;
                    case "recall-check-details":
                        SDMContentIntentParam intentParam;
                        // The recall content URL comes from the parsed parameters; the raw
                        // parameter string and message id are set on the intent param along with
                        // the recall flag.
                        if (validateLink(conductorParameters != null ? conductorParameters.getUrl() : null, getString(R.string.app_inbox_til_detail_recall_contents))) {
                            intentParam = new SDMContentIntentParam(getString(R.string.app_inbox_til_detail_recall_contents), conductorParameters != null ? conductorParameters.getUrl() : null, isOverlay, false);
                            intentParam.setRecall(true);
                            intentParam.setConductorParameters(inboxMessage.getParameters());
                            intentParam.setRecallMessageId(inboxMessage.getMessageId());
                            openContentIntent(intentParam);
                        }
                        break;
                    case "can300_enter_policy_number":
                        Intent intent = new Intent();
                        intent.setClass(SDMInboxConductorDetailActivity.this, SDMInboxInsuranceActivity.class);
                        intent.putExtra("can300Message", inboxMessage);
                        // Request code 138 is matched in onActivityResultHook, which closes this
                        // page when the insurance screen returns.
                        startActivityForResult(intent, 138);
                        break;
                }
            };

            // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
            // quick double tap cannot launch two screens or two requests.
            RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickHandler);
        }
    }

    /**
     * Reports a mismatch only when the message names both years and models, the selected vehicle
     * has both year and carline code, and neither value is found by substring search. Years
     * "2019,2020" and models "A1" against a 2021 "B2" give true; a 2020 "B2" gives false because
     * the year alone matches. Any missing piece gives false.
     */
    private boolean isVehicleMismatch(Message2 message) {
        boolean isMismatch = false;
        SDMUserVehicleItem currentVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (currentVehicle != null && message != null && !TextUtils.isEmpty(message.getParameters())) {
            SDMConductorParameters params = InboxHelper.parseConductorParameters(message.getParameters());
            if (params != null && params.getVehicle() != null) {
                String currentYear = currentVehicle.getMdlYear();
                String currentModel = currentVehicle.getCarlineCode();
                if (!TextUtils.isEmpty(params.getVehicle().getYears()) &&
                        !TextUtils.isEmpty(params.getVehicle().getModels()) &&
                        !TextUtils.isEmpty(currentYear) &&
                        !TextUtils.isEmpty(currentModel) &&
                        !params.getVehicle().getYears().contains(currentYear) &&
                        !params.getVehicle().getModels().contains(currentModel)) {
                    isMismatch = true;
                }
            }
        }
        return isMismatch;
    }

    /**
     * Asks for call permission, then runs checkVehicleAccess with null as its second action; the
     * dialer opens only if a preferred dealer with a phone number exists. A denied permission or a
     * dealer without a phone shows nothing.
     */
    private void dialPreferredDealer() {
        PermissionHelper.requestCallPermission(this, allowed -> {
            if (allowed)
                checkVehicleAccess(selectedVehicle, () -> {
                    SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                    if (dealer != null && !TextUtils.isEmpty(dealer.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + dealer.getPhone()));
                        startActivity(intent);
                    }
                }, null);
        });
    }

    /**
     * checkVehicleAccess chooses between two launches: the first opens the partner or preferred
     * dealer screen depending on the partner flag, the second opens the dealer map in search mode
     * with entrance 1. Both close an overlay afterwards.
     */
    private void openDealerOrPartner() {
        checkVehicleAccess(selectedVehicle, () -> {
            Intent intent = new Intent();
            intent.setClass(SDMInboxConductorDetailActivity.this, FeatureFlags.usePartnerDealer() ? SDMMyMazdaPartnerActivity.class : SDMMyPreferredDealerActivity.class);
            startActivity(intent);
            finishIfOverlay();
        }, () -> {
            Intent intent = new Intent();
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 1);
            intent.setClass(SDMInboxConductorDetailActivity.this, SDMDealerMapActivity.class);
            startActivity(intent);
            finishIfOverlay();
        });
    }

    /**
     * Each remote request below shows progress first and hands the result to its own callback
     * class, which finishes the navigation.
     */
    private void fetchVinInfo(String vin) {
        showProgress();
        new SDMRemoteViewModel(this).fetchMmeVinInformation(vin, new VinInfoCallback(this));
    }

    /**
     * Package-private and final because VinInfoCallback calls it after updating the vehicle.
     */
    final void fetchManuals() {
        showProgress();
        new SDMRemoteViewModel(this).fetchOwnerManuals(new ManualsCallback(this));
    }

    private void joinProspect() {
        showProgress();
        new SDMRemoteViewModel(this).fetchProspect(new ProspectCallback(this));
    }

    /**
     * Sends the CTA click event with the message id and posts the whole message to the offer
     * request; ServiceRequestCallback opens the returned URL.
     */
    private void submitCtaAction() {
        showProgress();
        ConductorUtils.sendEventWithPayload("message-click-click-on-cta", inboxMessage.getMessageId());
        new SDMRemoteViewModel(this).requestMyOffer(inboxMessage, new ServiceRequestCallback(this));
    }

    /**
     * The VIN check goes through the POI search view model; ChargeStatusCallback opens the charge
     * status screen on success.
     */
    private void checkChargeStatus() {
        showProgress();
        new SDMPoiSearchViewModel(this).validateVin(new ChargeStatusCallback(this));
    }

    /**
     * Inside the vehicle-access check, a preferred dealer with a service URL opens that URL, in
     * the in-app web page when the dealer-call flag is on and through openUrl otherwise; a missing
     * dealer or URL shows the unavailable notice. The second action opens the dealer map search,
     * as in openDealerOrPartner.
     */
    private void scheduleServiceFlow() {
        checkVehicleAccess(selectedVehicle, () -> {
            SDMDealerModel preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
            if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) {
                ConductorUtils.sendEventOnly("schedule-service");
                if (FeatureFlags.useDealerCall()) {
                    openWebPage(getString(R.string.app_menu_btn_schedule_service), preferredDealer.getServiceUrl(), isOverlay, false);
                } else {
                    openUrl(preferredDealer.getServiceUrl(), isOverlay);
                }
            } else {
                showScheduleServiceUnavailable();
            }
        }, () -> {
            Intent intent = new Intent(this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 1);
            startActivity(intent);
            finishIfOverlay();
        });
    }

    /**
     * Fills the can300 card with title, sent time and body, plus VIN, vehicle name and accept date
     * when the parameters parse. If they do not parse, only title, time and body are written.
     */
    private void bindCan300Detail() {
        can300TitleText.setText(inboxMessage.getTitle());
        can300TimeText.setText(DateFormatUtils.formatInboxDetailDate(new Date(inboxMessage.getSentDate())));

        SDMConductorParameters params = InboxHelper.parseConductorParameters(inboxMessage.getParameters());
        if (params != null) {
            String vin = null;
            Date acceptDate = null;

            // For line-complete and line-fail codes, the VIN comes from the first recipient of the
            // third-server message and the date from InboxHelper.extractPrefixRemainder of its
            // action and result codes, parsed as UTC.
            if (inboxMessage.getActionCode() != null &&
                    (inboxMessage.getActionCode().equals(InboxCodeEnum.CDT_INBOX_LINE_COMPLETE.actionCode()) ||
                            inboxMessage.getActionCode().equals(InboxCodeEnum.CDT_INBOX_LINE_FAIL.actionCode()))) {
                SDMConductorParameters.SDMThirdServerMessage msg = params.getThirdMessageData();
                if (msg != null) {
                    if (msg.getRecipients() != null && msg.getRecipients().size() > 0 && msg.getRecipients().get(0) != null) {
                        vin = msg.getRecipients().get(0).getVin();
                    }

                    String datePart = InboxHelper.extractPrefixRemainder(msg.getActionCode(), msg.getResultCode());
                    if (!TextUtils.isEmpty(datePart)) {
                        acceptDate = DateFormatUtils.parseUtcDate(datePart);
                    }
                }
            }

            // These fallbacks run when the codes differ or the message data gave nothing: the
            // parameter VIN, formatted for display, and the ISO accept date.
            if (TextUtils.isEmpty(vin)) {
                vin = VehicleHelper.formatVinForDisplay(params.getVin());
            }

            if (acceptDate == null && !TextUtils.isEmpty(params.getAcceptDate())) {
                acceptDate = DateFormatUtils.parseIsoDate(params.getAcceptDate());
            }

            // Empty results clear the fields instead of leaving layout text behind.
            if (!TextUtils.isEmpty(vin)) {
                can300VehicleVinText.setText(vin);
                // The vehicle name is set only when the VIN matches a registered vehicle; with no
                // match it keeps whatever it held.
                SDMUserVehicleItem matched = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);
                if (matched != null) {
                    can300VehicleNameText.setText(matched.getModelName());
                }
            } else {
                can300VehicleVinText.setText("");
                can300VehicleNameText.setText("");
            }

            if (acceptDate != null) {
                can300DetailDateText.setText(DateFormatUtils.formatInboxDate(acceptDate));
                can300DetailTimeText.setText(DateFormatUtils.formatInboxTime(acceptDate));
            } else {
                can300DetailDateText.setText("");
                can300DetailTimeText.setText("");
            }
        }
        // Runs even when the parameters fail to parse, so the body always appears.
        can300DetailText.setText(inboxMessage.getContent());
    }

    /**
     * When Play services are unavailable, an error dialog is shown whose first action closes the
     * screen; mapFragment stays null and no transaction is made.
     */
    private void showMapFragment() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            mapFragment = GoogleMapFragment.newInstance();
        } else {
            showDialog(R.string.app_dg_til_error, getString(R.string.app_dg_ctn_cannot_connect_network), R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        }
        if (mapFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so the container holds just this one map fragment.
            fragmentTransaction.replace(R.id.id_map_fragment, mapFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same settings as the detail web view: JavaScript and DOM storage on, default caching, and
     * zoom gestures without on-screen zoom controls.
     */
    private void loadGifWebView(String url) {
        WebSettings webSettings = gifWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        gifWebView.loadUrl(url);
        gifWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the dialer instead of loading; every other URL loads in this
                // same view, and returning true means the WebView does not handle the navigation
                // itself.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void bindMapSection() {
        showMapFragment();
        // getMap is non-null here because bindSections checks it before calling.
        mapTitleText.setText(inboxMessage.getMap().getTitle());
        mapMessageText.setText(inboxMessage.getMap().getName());
    }

    /**
     * isEdit is handed to UserProfileCallback, which picks the edit or read-only profile screen
     * once the user info loads.
     */
    private void openProfile(boolean isEdit) {
        showProgress();
        new SDMRemoteViewModel(this).fetchUserInfo(new UserProfileCallback(this, isEdit));
    }

    /**
     * Fills the newer recall card for both recall and campaign messages; it only sets text and the
     * VIN row, while bindSections decides which rows are visible.
     */
    private void bindRecallDetails() {
        recallTitleText.setText(inboxMessage.getTitle());
        recallTimeText.setText(DateFormatUtils.formatInboxDetailDate(new Date(inboxMessage.getSentDate())));

        // Only recall messages get a detail date, and it is the sent date formatted as a date
        // only.
        if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
            recallDetailDateText.setText(DateFormatUtils.formatInboxDate(new Date(inboxMessage.getSentDate())));
        }

        recallVinLayout.setVisibility(View.VISIBLE);  // 默认都存在，campaign会修改
        if (conductorParameters != null) {

            // The display-formatted VIN is used both as the shown text and as the lookup key for
            // the vehicle name.
            if (!TextUtils.isEmpty(conductorParameters.getVin())) {
                String vin = VehicleHelper.formatVinForDisplay(conductorParameters.getVin());
                recallVehicleVinText.setText(vin);
                SDMUserVehicleItem recallItem = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);
                if (recallItem != null) {
                    recallVehicleNameText.setText(recallItem.getModelName());
                }
            }
            // Recall messages show the recall id as the management number and the inbox body as
            // detail text; campaigns use the content field instead.
            if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
                recallManagementNoText.setText(conductorParameters.getRecallId());
                recallDetailText.setText(conductorParameters.getInboxBody());
            }
            // campaign时显示数据
            else if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Campaign.nativeType())) {
                recallDetailText.setText(conductorParameters.getContent()); // campaign时是conductorParameters.getContent()
            }
        }
        // campaign且没有vin时隐藏
        if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Campaign.nativeType())) {
            // A campaign with no parameters or no VIN loses the whole vehicle row, while a recall
            // keeps it even when empty.
            if (conductorParameters == null || TextUtils.isEmpty(conductorParameters.getVin())) {
                recallVinLayout.setVisibility(View.GONE);
            }

        }
    }

    // campaign数据
    private void bindCampaignDetails() {
        // Fills the older recall card used under the legal-disclaimer flag; the VIN label gets a
        // trailing colon, and the values stay blank when parameters are missing.
        recallVinLabel.setText(getString(R.string.app_add_vehicle_tf_vin) + ":");
        if (conductorParameters != null) {
            recallVinText.setText(conductorParameters.getVin());
            recallCampaignIdText.setText(conductorParameters.getCampaignId());
            recallCampaignNameText.setText(conductorParameters.getCampaignName());
        }

    }

    private void registerScrollListener() {
        // Sends the scrolled event and passes the message id to setUserId whenever the first
        // child's measured height equals scrollY plus the visible height, for example a 2400 child
        // with scrollY 1600 and height 800. It fires again on each later scroll change that lands
        // at the bottom.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View childAt = scrollView.getChildAt(0);
            if (childAt != null && childAt.getMeasuredHeight() == scrollView.getScrollY() + scrollView.getHeight()) {     //ScrollView已经滑动到最底部
                ConductorUtils.sendEventWithPayload("message-click-scrolled", inboxMessage.getMessageId());
                ConductorUtils.setUserId(inboxMessage.getMessageId());
            }
        });
    }

    /**
     * Writes the plain-text body. Migration messages replace the title and body with fixed strings
     * and hide the time; other messages show their own title, sent time and content.
     */
    private void bindBodyText() {
        if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Migration.nativeType())) {
            inboxTitleText.setText(getString(R.string.app_conductor_data_migration_til_verify_personal_details));
            inboxTimeText.setVisibility(View.GONE);
            if (!isOverlay) {
                String title = getString(R.string.app_inbox_lab_inbox_detail);
                String content = title + "\n\n" + getString(R.string.app_conductor_data_migration_ctn_verify_personal_details);
                SpannableString text = new SpannableString(content);
                // Spans split at title.length(): with a 6-character title, 0 to 6 is the black
                // 15sp heading and 6 to the end, including both newlines, is grey 13sp.
                text.setSpan(new ForegroundColorSpan(getColor(android.R.color.black)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(getColor(R.color.color757575)), title.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setSpan(new AbsoluteSizeSpan((int) AppUtils.spToPx(this, 15f)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setSpan(new AbsoluteSizeSpan((int) AppUtils.spToPx(this, 13f)), title.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                inboxDetailText.setText(text);
                return;
            } else {
                inboxDetailText.setText(getString(R.string.app_conductor_data_migration_ctn_verify_personal_details));
                inboxDetailText.setTextColor(getResources().getColor(R.color.color2B2B2B, null));
                return;
            }
        } else {
            inboxTitleText.setText(inboxMessage.getTitle());
            inboxTimeText.setVisibility(View.VISIBLE);
            inboxTimeText.setText(DateFormatUtils.formatInboxDetailDate(new Date(inboxMessage.getSentDate())));
            inboxDetailText.setText(inboxMessage.getContent());
        }
        // Reached only by non-migration messages, because both migration branches set their own
        // colour and return.
        inboxDetailText.setTextColor(getResources().getColor(R.color.color757575, null));
    }

    /**
     * Overlay mode hides the base title bar and shows the custom overlay header, coloured and
     * titled by native type: grey with an upper-cased migration title, red with the alert icon for
     * recalls, dark with the message title otherwise. Full-page mode uses the base bar with a back
     * arrow that finishes the screen.
     */
    private void bindTitleBar() {
        if (isOverlay) {
            titleView.setVisibility(View.GONE);
            overlayTitleLayout.setVisibility(View.VISIBLE);
            if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Migration.nativeType())) {
                overlayTitleLayout.setBackgroundColor(getResources().getColor(R.color.color757575, null));
                recallAlertImage.setVisibility(View.GONE);
                overlayTitleText.setText(getString(R.string.app_conductor_data_migration_til_verify_personal_details).toUpperCase());
                overlayCloseImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_conductor_push_close));
            } else if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
                overlayTitleLayout.setBackgroundColor(getResources().getColor(R.color.colorc31230, null));
                recallAlertImage.setVisibility(View.VISIBLE);
                // the new recall layout shows the message title
                overlayTitleText.setText(FeatureFlags.useNewRecallLayout() ? inboxMessage.getTitle() : getString(R.string.app_home_crm_til_recall_alert));
                overlayCloseImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_conductor_push_close));
            } else {
                overlayTitleLayout.setBackgroundColor(getResources().getColor(R.color.color2B2B2B, null));
                recallAlertImage.setVisibility(View.GONE);
                overlayTitleText.setText(!TextUtils.isEmpty(inboxMessage.getTitle()) ? inboxMessage.getTitle() : "");
                overlayCloseImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_menu_close));
            }
            adjustTextSize(overlayTitleText);
        } else {
            // The base title text is cleared because the message title appears in the content
            // instead.
            titleView.setVisibility(View.VISIBLE);
            overlayTitleLayout.setVisibility(View.GONE);
            setLeftIcon(R.mipmap.ic_arrow_left, true);
            setTitleText("");
            setLeftClickListener(this::finish);
        }
    }

    /**
     * Called only when getMedia is non-null, since bindSections checks that first.
     */
    private void bindVideo() {
        final MediaContent media = inboxMessage.getMedia();
        // getMediaType is null-checked before comparing; a null or other type hides both players
        // and leaves the video section empty.
        if (media.getMediaType() != null && media.getMediaType() == MediaContent.MediaType.Conductor_Video) {
            gifWebView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(media.getThumbnail())) {
                Glide.with(this).load(media.getThumbnail()).into(playerView);
            }
            bindClick(playerView, v -> {
                String videoUrl = media.getUrl();
                // URLs starting with the web-video prefix above open through openUrl; any other
                // URL, including an empty one, goes to the in-app player, which then closes an
                // overlay.
                if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("https://www.youtube.com")) {
                    openUrl(videoUrl, isOverlay);
                } else {
                    Intent intent = new Intent(SDMInboxConductorDetailActivity.this, SDMVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    startActivity(intent);
                    finishIfOverlay();
                }
            });
        } else if (media.getMediaType() != null && media.getMediaType() == MediaContent.MediaType.Conductor_GIF) {
            gifWebView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            loadGifWebView(media.getUrl());
        } else {
            gifWebView.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view, hides the inline titles in overlay mode, then binds content and starts
     * the scroll listener; isOverlay and inboxMessage must already be loaded.
     */
    private void bindViews() {
        titleView = findViewById(R.id.id_title_view);
        overlayTitleLayout = findViewById(R.id.id_inbox_overlay_title_layout);
        recallAlertImage = findViewById(R.id.id_recall_alert_image);
        overlayCloseImage = findViewById(R.id.id_overlay_close_image);
        overlayTitleText = findViewById(R.id.id_inbox_overlay_title_text);
        scrollView = findViewById(R.id.id_scroll_view);
        textContentLayout = findViewById(R.id.id_text_content_layout);
        inboxTitleText = findViewById(R.id.id_inbox_title_text);
        titleTimeDivider = findViewById(R.id.id_inbox_title_time_divider);
        inboxTimeText = findViewById(R.id.id_inbox_time_text);
        inboxDetailText = findViewById(R.id.id_inbox_detail_text);
        detailWebView = findViewById(R.id.id_inbox_detail_webview);
        inboxImage = findViewById(R.id.id_inbox_image);

        mapLayout = findViewById(R.id.id_map_layout);
        mapTitleText = findViewById(R.id.id_inbox_map_title_text);
        mapMessageText = findViewById(R.id.id_inbox_map_message_text);
        videoLayout = findViewById(R.id.id_video_layout);
        gifWebView = findViewById(R.id.id_inbox_gif_webview);
        playerView = findViewById(R.id.id_inbox_player_view);

        recallLayout = findViewById(R.id.id_inbox_recall_layout);
        recallTitleLayout = findViewById(R.id.id_inbox_recall_title_layout);
        recallVinLabel = findViewById(R.id.id_inbox_recall_vin_label);
        recallVinText = findViewById(R.id.id_inbox_recall_vin_text);
        recallCampaignIdText = findViewById(R.id.id_inbox_recall_campaign_id_text);
        recallCampaignNameText = findViewById(R.id.id_inbox_recall_campaign_name_text);

        // new recall
        newRecallLayout = findViewById(R.id.id_new_recall_layout);
        recallHeaderLayout = findViewById(R.id.id_recall_title_layout);
        recallTitleText = findViewById(R.id.id_recall_title_text);
        recallTimeText = findViewById(R.id.id_recall_time_text);

        recallVinLayout = findViewById(R.id.id_recall_vin_layout);
        recallVehicleNameText = findViewById(R.id.id_recall_vehicle_name_text);
        recallVehicleVinText = findViewById(R.id.id_recall_vehicle_vin_text);

        recallDetailDateLayout = findViewById(R.id.id_recall_detail_date_layout);
        recallDetailDateText = findViewById(R.id.id_recall_detail_date_text);

        recallManagementLayout = findViewById(R.id.id_recall_management_no_layout);
        recallManagementNoText = findViewById(R.id.id_recall_management_no_text);
        recallDetailText = findViewById(R.id.id_recall_detail_text);

        // can300
        can300ServiceLayout = findViewById(R.id.id_can300_service_layout);
        can300TitleLayout = findViewById(R.id.id_can300_title_layout);
        can300TitleText = findViewById(R.id.id_can300_title_text);
        can300TimeText = findViewById(R.id.id_can300_time_text);
        can300VehicleNameText = findViewById(R.id.id_can300_vehicle_name_text);
        can300VehicleVinText = findViewById(R.id.id_can300_vehicle_vin_text);
        can300DetailDateText = findViewById(R.id.id_can300_detail_date_text);
        can300DetailTimeText = findViewById(R.id.id_can300_detail_time_text);
        can300DetailText = findViewById(R.id.id_can300_detail_text);

        bottomLayout = findViewById(R.id.id_bottom_layout);
        recallLegalText = findViewById(R.id.id_inbox_recall_legal_text);
        ctaButton1 = findViewById(R.id.id_common_button1);
        ctaButton2 = findViewById(R.id.id_common_button2);

        // the overlay has its own title bar, so the inline titles are hidden
        int isVisible = isOverlay ? View.GONE : View.VISIBLE;
        inboxTitleText.setVisibility(isVisible);
        titleTimeDivider.setVisibility(isVisible);
        recallTitleLayout.setVisibility(isVisible);
        recallHeaderLayout.setVisibility(isVisible);
        can300TitleLayout.setVisibility(isVisible);

        // bindSections uses every view reference above, so it runs last, followed by the scroll
        // listener.
        bindSections();
        registerScrollListener();
    }

    /**
     * Asks the home screen captured at creation to refresh after 500 ms, posted to a Handler on
     * the current looper so it runs after this screen has finished. A missing or finishing host,
     * or any other activity type, is left alone.
     */
    private void refreshHomeScreen() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        if (hostActivity instanceof SDMCVHomeActivity) {
            new Handler().postDelayed((Runnable) ((SDMCVHomeActivity) hostActivity)::refreshRemoteFragment, 500);
        } else if (hostActivity instanceof SDMHomeActivity) {
            new Handler().postDelayed((Runnable) ((SDMHomeActivity) hostActivity)::refreshAlerts, 500);
        }
    }

    private void loadDetailWebView() {
        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        if (inboxMessage.getContentType() == MessageType.MESSAGE_HTML) {
            // HTML content is Base64-encoded from UTF-8 bytes without padding and loaded with the
            // base64 encoding, so characters such as # or % in the markup are not read as URL
            // syntax.
            detailWebView.loadData(Base64.encodeToString(String.valueOf(inboxMessage.getContent()).getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
        } else {
            // Only HTML or URL content reaches this method, so here content is a URL.
            detailWebView.loadUrl(inboxMessage.getContent());
        }
        detailWebView.setWebChromeClient(new WebChromeClient());
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page navigates to is recorded with the message id before it is
                // handled; .mp4 links open the in-app player and the rest load in place.
                ConductorUtils.storeValue(inboxMessage.getMessageId(), url);
                if (!TextUtils.isEmpty(url) && url.endsWith(".mp4")) {
                    Intent intent = new Intent(SDMInboxConductorDetailActivity.this, SDMVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", url);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void updateMapFragment() {
        MapLocation mapLocation = inboxMessage.getMap();
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).onConductorEvent(mapLocation);
        }
    }

    /**
     * Resets every section with hideAllSections, sets up the title bar, then takes exactly one
     * branch by native type. The campaign branch applies only when the campaign-as-recall flag is
     * on; otherwise campaigns fall through to the generic branch. The overlay close icon is wired
     * last, for every branch.
     */
    private void bindSections() {
        hideAllSections();
        bindTitleBar();
        ArrayList<ActionInfo> buttons;

        // migration修改个人信息
        if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Migration.nativeType())) {
            // Migration shows only the text body and one locally built edit-profile button.
            textContentLayout.setVisibility(View.VISIBLE);
            detailWebView.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
            newRecallLayout.setVisibility(View.GONE);
            can300ServiceLayout.setVisibility(View.GONE);
            bindBodyText();
            buttons = new ArrayList<>();
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setTitle(getString(R.string.app_profile_btn_edit_profile));
            actionInfo.setAction("migration-edit-profile");
            buttons.add(actionInfo);
            bottomLayout.setVisibility(View.VISIBLE);
            ctaButton1.setVisibility(View.GONE);
            // A lone button always goes in the second slot with index 0 and the first slot hidden;
            // the other branches do the same.
            bindCtaButton(ctaButton2, buttons.get(0), 0);

            // campaign处理，界面与recall detail一致，按钮不同
        } else if (FeatureFlags.showCampaignAsRecall() && inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Campaign.nativeType())) {
            // Campaigns reuse the new recall card without date, management number or legal text,
            // and get a single check-my-offer deep-link button.
            textContentLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
            can300ServiceLayout.setVisibility(View.GONE);
            newRecallLayout.setVisibility(View.VISIBLE);
            recallDetailDateLayout.setVisibility(View.GONE);
            recallManagementLayout.setVisibility(View.GONE);
            recallLegalText.setVisibility(View.GONE);
            bindRecallDetails();
            // check my offer
            buttons = new ArrayList<>();
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setTitle(getString(R.string.app_inbox_btn_check_my_offer));
            actionInfo.setAction("app-feature");
            actionInfo.setValue("check-my-offer");
            buttons.add(actionInfo);
            bottomLayout.setVisibility(View.VISIBLE);
            ctaButton1.setVisibility(View.GONE);
            bindCtaButton(ctaButton2, buttons.get(0), 0);
        } else if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
            textContentLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            can300ServiceLayout.setVisibility(View.GONE);

            // With neither recall flag set, both recall cards stay hidden from hideAllSections and
            // no buttons are bound.
            if (FeatureFlags.useNewRecallLayout()) {
                recallLayout.setVisibility(View.GONE);
                newRecallLayout.setVisibility(View.VISIBLE);
            } else if (FeatureFlags.showsLegalDisclaimer()) {
                recallLayout.setVisibility(View.VISIBLE);
                newRecallLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.useNewRecallLayout()) {
                recallDetailDateLayout.setVisibility(View.VISIBLE);
                recallManagementLayout.setVisibility(View.VISIBLE);
                recallLegalText.setVisibility(View.GONE);
                bindRecallDetails();

                // 组装按钮
                buttons = new ArrayList<>();
                ActionInfo actionInfo = new ActionInfo();
                // The first button calls the dealer or schedules service depending on the
                // dealer-call flag; the second opens the recall details page.
                if (FeatureFlags.useDealerCall()) {
                    actionInfo.setTitle(getString(R.string.app_map_dg_til_call_dealer));
                    actionInfo.setAction("recall-call-dealer");

                } else {
                    actionInfo.setTitle(getString(R.string.app_menu_btn_schedule_service));
                    actionInfo.setAction("recall-schedule-service");
                }
                buttons.add(actionInfo);

                ActionInfo actionInfo1 = new ActionInfo();
                actionInfo1.setTitle(getString(R.string.app_inbox_btn_check_details));
                actionInfo1.setAction("recall-check-details");
                buttons.add(actionInfo1);

                bottomLayout.setVisibility(View.VISIBLE);
                ctaButton1.setVisibility(View.VISIBLE);
                bindCtaButton(ctaButton1, buttons.get(0), 0);
                bindCtaButton(ctaButton2, buttons.get(1), 1);

            } else if (FeatureFlags.showsLegalDisclaimer()) {
                // Older card: campaign-style fields, an underlined legal link that opens a
                // disclaimer dialog, and a call-dealer button, plus a request-service button when
                // the user supports it.
                bindCampaignDetails();
                recallLegalText.setVisibility(View.VISIBLE);
                recallLegalText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
                recallLegalText.getPaint().setAntiAlias(true);//抗锯齿
                bindClick(recallLegalText, v -> showDialog(R.string.app_conductor_recall_lab_legal_disclaimer, R.string.app_conductor_recall_ctn_legal_disclaimer, R.string.app_ok, 0, null));

                // 按钮显示
                bottomLayout.setVisibility(View.VISIBLE);
                buttons = new ArrayList<>();
                ActionInfo actionInfo = new ActionInfo();
                actionInfo.setTitle(getString(R.string.app_map_dg_til_call_dealer));
                actionInfo.setAction("recall-call-dealer");
                buttons.add(actionInfo);
                // Without service-request support only the call button shows, in slot two;
                // otherwise call takes slot one and request-service slot two.
                if (!SDMAppDataUtil.getInstance().supportRequestServiceForUser()) {
                    ctaButton1.setVisibility(View.GONE);
                    bindCtaButton(ctaButton2, buttons.get(0), 0);
                } else {
                    ActionInfo actionInfo1 = new ActionInfo();
                    actionInfo1.setTitle(getString(R.string.app_menu_btn_request_service));
                    actionInfo1.setAction("recall-request-service");
                    buttons.add(actionInfo1);
                    ctaButton1.setVisibility(View.VISIBLE);
                    bindCtaButton(ctaButton1, buttons.get(0), 0);
                    bindCtaButton(ctaButton2, buttons.get(1), 1);
                }
            }
            // can300细节
        } else if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Can300_Insurance.nativeType())
                || inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Can300_Linkage_Stop.nativeType())) {
            // Both can300 types share one card; only the insurance type gets the policy-number
            // button, while linkage stop has no bottom bar.
            textContentLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
            newRecallLayout.setVisibility(View.GONE);
            can300ServiceLayout.setVisibility(View.VISIBLE);

            bindCan300Detail();

            if (inboxMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Can300_Insurance.nativeType())) {
                buttons = new ArrayList<>();
                ActionInfo actionInfo = new ActionInfo();
                actionInfo.setTitle(getString(R.string.app_inbox_btn_enter_insurance_number));
                actionInfo.setAction("can300_enter_policy_number");
                buttons.add(actionInfo);

                bottomLayout.setVisibility(View.VISIBLE);
                ctaButton1.setVisibility(View.GONE);
                bindCtaButton(ctaButton2, buttons.get(0), 0);

            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // Generic messages: HTML or URL content goes to the web view, anything else to the
            // text body; the image, map and media sections each appear only when the message has
            // them.
            recallLayout.setVisibility(View.GONE);
            newRecallLayout.setVisibility(View.GONE);
            if (inboxMessage.getContentType() == MessageType.MESSAGE_HTML || inboxMessage.getContentType() == MessageType.MESSAGE_URL) {
                textContentLayout.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);
                loadDetailWebView();
            } else {
                textContentLayout.setVisibility(View.VISIBLE);
                detailWebView.setVisibility(View.GONE);
                bindBodyText();
            }

            if (!TextUtils.isEmpty(inboxMessage.getImage())) {
                inboxImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(inboxMessage.getImage()).into(inboxImage);
            } else {
                inboxImage.setVisibility(View.GONE);
            }

            if (inboxMessage != null && inboxMessage.getMap() != null) {
                mapLayout.setVisibility(View.VISIBLE);
                bindMapSection();
            } else {
                mapLayout.setVisibility(View.GONE);
            }

            if (inboxMessage != null && inboxMessage.getMedia() != null) {
                videoLayout.setVisibility(View.VISIBLE);
                bindVideo();
            } else {
                videoLayout.setVisibility(View.GONE);
            }

            // Buttons come from the message itself; only lists of one or two are bound, filling
            // the slots as in the other branches.
            buttons = inboxMessage.getButtons();
            if (buttons != null && buttons.size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (buttons.size() == 1) {
                    ctaButton1.setVisibility(View.GONE);
                    bindCtaButton(ctaButton2, buttons.get(0), 0);
                } else if (buttons.size() == 2) {
                    ctaButton1.setVisibility(View.VISIBLE);
                    bindCtaButton(ctaButton1, buttons.get(0), 0);
                    bindCtaButton(ctaButton2, buttons.get(1), 1);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }

        // Closing the overlay refreshes the captured home screen before finishing; this
        // subscription has no throttle, unlike the CTA buttons.
        RxView.clicks(overlayCloseImage).subscribe((Consumer<Object>) tap -> {
            refreshHomeScreen();
            finish();
        });
    }

    /**
     * Every optional section is hidden first, so each branch of bindSections only turns on what it
     * needs.
     */
    private void hideAllSections() {
        textContentLayout.setVisibility(View.GONE);
        detailWebView.setVisibility(View.GONE);
        recallLayout.setVisibility(View.GONE);
        newRecallLayout.setVisibility(View.GONE);
        can300ServiceLayout.setVisibility(View.GONE);
        inboxImage.setVisibility(View.GONE);
        mapLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        recallLegalText.setVisibility(View.GONE);
    }

    /**
     * A camera move start forwards the message's map location to the fragment, if it implements
     * MapActionListener; the end and idle events do nothing.
     */
    @Override
    public void onCameraMoveStarted() {
        updateMapFragment();
    }

    @Override
    public void onCameraMoveEnded() {
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // returning from the insurance screen also closes this detail page
        if (requestCode == 138) {
            // Any result code triggers this, and the result handed back is always RESULT_OK with
            // isInsuranceDetail true; overridePendingTransition(0, 0) closes without an animation.
            Intent intent = new Intent();
            intent.putExtra("isInsuranceDetail", true);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail_conductor);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // loadIntentData must come before bindViews, because binding reads the message and
        // isOverlay.
        loadIntentData();
        bindViews();
    }

    /**
     * Package-private for the callback classes; full detail pages stay open under the screens they
     * launch.
     */
    final void finishIfOverlay() {
        if (isOverlay) {
            finish();
        }
    }

}
