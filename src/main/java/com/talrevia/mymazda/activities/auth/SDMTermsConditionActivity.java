/*
 * Shows up to six terms items for one agreement scene, taken from the agreeScene extra, and
 * records the user's consent. readIntentExtras loads the scene, the status and any stored
 * timestamps. loadTermViews then builds selectedTacs and binds item i to termViews[i]. Each toggle
 * goes through saveTermChoice, which stamps or clears a time and re-checks whether Agree may be
 * enabled. Agree first stores choices locally via saveAgreements, then either finishes or sends a
 * remote request whose callback finishes the screen. Decline depends on the scene: return to
 * country selection, close, offer to unsubscribe the vehicle, or log out.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.TermsUtil;
import app.ui.PairActionCallback;
import app.util.ConductorUtils;
import app.util.CrashlyticsConfig;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.login.SDMTermView;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMNeedUploadTermsType;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMTermsConditionActivity extends SDMBaseActivity  {
    private static final String TAG = "SDMTermsConditionActivity";
    /**
     * Sent with each detail screen launch and matched again in onActivityResultHook, so results
     * from other screens are ignored.
     */
    private static final int TERMS_DETAIL_REQUEST_CODE = 125;


    private TextView warningText;
    private TextView agreeText;
    private ScrollView termScrollView;
    private SDMTermView termView1;
    private SDMTermView termView2;
    private SDMTermView termView3;
    private SDMTermView termView4;
    private SDMTermView termView5;
    private SDMTermView termView6;
    /**
     * Six fixed slots. Slot i always displays selectedTacs.get(i), and onActivityResultHook relies
     * on that index match.
     */
    private SDMTermView[] termViews;
    private ImageView notEndImage;
    private Button declineButton;
    private Button agreeButton;

    private SDMTacResponse tacResponse;
    /**
     * Required extra: loadTermViews, saveAgreements and the decline handler all switch on it.
     */
    private TacAgreeEnum agreeScene;
    /**
     * Read from the intent with a default of 0. Several CV checks only proceed when it is exactly
     * 0.
     */
    private int inPageStatus;

    // model data
    private List<TacEnum> selectedTacs = new ArrayList<>();
    /**
     * Each timestamp holds a UTC time when its item is checked and "" when it is not. Code tests
     * consent with TextUtils.isEmpty rather than with a flag.
     */
    private String termsTimestamp = "";
    private String privacyTimestamp = "";
    private String analyticsTimestamp = "";
    private String marketTimestamp = "";

    private String cvTermsTimestamp = "";
    private String cvPrivacyTimestamp = "";
    private String cvUbiTimestamp = "";
    private String cvHelpnetTimestamp = "";
    /**
     * Set to 1 or 0 by saveTermChoice. Outside the enroll scene it stays null until the UBI item
     * is toggled.
     */
    private @Nullable
    Integer ubiStatus;

    /**
     * Never loaded from storage; only set by toggling the secondary item, then sent by
     * submitInvitation or submitCvTerms.
     */
    private String cvSecondaryTimestamp = "";
    private @Nullable
    String enrollVin;
    String invitationVin;
    String invitationCode;
    String availableService;

    /**
     * Counts terms, privacy and marketing but not analytics. In the upgrade scene this decides
     * whether the app-terms upload is sent.
     */
    private boolean hasAppTerms() {
        if (selectedTacs != null && selectedTacs.size() > 0
                && (selectedTacs.contains(TacEnum.SDM_TAC_TERMS) || selectedTacs.contains(TacEnum.SDM_TAC_PRIVARY) || selectedTacs.contains(TacEnum.SDM_TAC_MAEKETING) )) {
            return true;
        }

        return false;
    }
    /**
     * Counts CV primary, privacy, helpnet and secondary but not UBI.
     */
    private boolean hasCvTerms() {
        if (selectedTacs != null && selectedTacs.size() > 0
                && ( selectedTacs.contains(TacEnum.SDM_TAC_CV_PRIMARY) ||
                selectedTacs.contains(TacEnum.SDM_TAC_CV_PRIVACY) ||
                selectedTacs.contains(TacEnum.SDM_TAC_CV_HELPNET) ||
                selectedTacs.contains(TacEnum.SDM_TAC_CV_SECONDARY)) ) {
            return true;
        }

        return false;
    }

    private void bindClickListeners() {
        // click listeners
        termScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateScrollHint();
            }
        });

        // throttleFirst drops further taps within one second of the first, so a double tap cannot
        // start two flows or two requests.
        RxView.clicks(declineButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    switch (agreeScene) {
                        // Clears the local config and opens country selection, then falls through
                        // with no break so this screen also finishes.
                        case SDM_TC_FIRST_AGREE:
                            SDMAppDataUtil.getInstance().setLocalConfig(null);
                            startActivity(new Intent(SDMTermsConditionActivity.this, SDMCountrySelectActivity.class));
                        case SDM_TC_SWITCH_COUNTRY:
                        case SDM_TC_INVITATION:
                        case SDM_TC_ENROLL:
                            SDMTermsConditionActivity.this.finish();
                            break;
                        // Offers to unsubscribe only when the CV state feature is active and a CV
                        // primary or privacy item is listed; otherwise declining logs out
                        // directly.
                        case SDM_TC_UPGRADE:
                            if (FeatureFlags.isCvStateActive() && (selectedTacs != null && selectedTacs.size() > 0
                                    && (selectedTacs.contains(TacEnum.SDM_TAC_CV_PRIMARY) || selectedTacs.contains(TacEnum.SDM_TAC_CV_PRIVACY)))) {
                                showUnsubscribeDialog();
                            } else {
                                SDMTermsConditionActivity.this.logout((String)null);
                            }
                            break;
                        default:
                            break;
                    }
                });
        RxView.clicks(agreeButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    // Runs first for every scene, so local choices are stored before any remote
                    // request is made.
                    saveAgreements();
                    if (agreeScene == TacAgreeEnum.SDM_TC_FIRST_AGREE || agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                        ConductorUtils.sendEvent("agree-app-terms-process");
                    } else if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                        // Enroll and invitation return here; their callbacks set the result and
                        // finish the screen once the server replies.
                        enrollCv();
                        return;
                    } else if (agreeScene == TacAgreeEnum.SDM_TC_INVITATION) {
                        submitInvitation();
                        return;
                    } else if (agreeScene == TacAgreeEnum.SDM_TC_UPGRADE) {
                        // When the status is not allowed, control falls to the generic RESULT_OK
                        // and finish at the end.
                        if (TermsUtil.isAllowedForStatus(inPageStatus)) {
                            boolean shouldUploadTerms = hasAppTerms();
                            // CV terms are only uploaded when inPageStatus is 0, the same
                            // condition loadTermViews uses before adding CV items.
                            boolean shouldUploadCv = inPageStatus == 0 && hasCvTerms();
                            if (shouldUploadTerms) {
                                declineTerms();
                            }
                            if (shouldUploadCv) {
                                // When both uploads run, resultOk is false, so only
                                // UploadTermsCallback sets RESULT_OK.
                                submitCvTerms(!shouldUploadTerms);
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                    // Reached by the first-agree and switch-country scenes, and by the upgrade
                    // scene when its status is not allowed.
                    setResult(Activity.RESULT_OK);
                    SDMTermsConditionActivity.this.finish();
                });
    }

    private void readIntentExtras() {
        tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        // tacResponse is read from shared app data, not from the intent. saveAgreements takes the
        // version numbers from it.
        agreeScene = (TacAgreeEnum) getIntent().getSerializableExtra("agreeScene");
        inPageStatus = getIntent().getIntExtra("inPageStatus", 0);
        // For a country switch, previously stored app timestamps are preloaded so loadTermViews
        // can show those items as already checked.
        if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
            termsTimestamp = SDMAppDataUtil.getInstance().getTermsTimestamp();
            privacyTimestamp = SDMAppDataUtil.getInstance().getPrivacyTimestamp();
            analyticsTimestamp = SDMAppDataUtil.getInstance().getAnalyticsTimestamp();
            marketTimestamp = SDMAppDataUtil.getInstance().getMarketConsentTimestamp();
        } if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
            enrollVin = getIntent().getStringExtra("enrollVin");
            cvTermsTimestamp = SDMAppDataUtil.getInstance().getCvTermsTimestamp();
            cvPrivacyTimestamp = SDMAppDataUtil.getInstance().getCvPrivacyTimestamp();
            cvUbiTimestamp = SDMAppDataUtil.getInstance().getCvUBITimestamp();
            cvHelpnetTimestamp = SDMAppDataUtil.getInstance().getCvHelpnetTimestamp();
            ubiStatus = SDMAppDataUtil.getInstance().getCvUBIStatus();
        } if (agreeScene == TacAgreeEnum.SDM_TC_INVITATION) {
            invitationVin = getIntent().getStringExtra("invitationVin");
            invitationCode = getIntent().getStringExtra("invitationCode");
            availableService = getIntent().getStringExtra("availableService");
        }
    }

    private void initViews() {
        warningText = findViewById(R.id.id_tc_warning_text);

        agreeText = findViewById(R.id.id_tac_please_agree_text);
        termScrollView = findViewById(R.id.id_term_scroll_view);

        termView1 = findViewById(R.id.id_tac_1_view);
        termView2 = findViewById(R.id.id_tac_2_view);
        termView3 = findViewById(R.id.id_tac_3_view);
        termView4 = findViewById(R.id.id_tac_4_view);
        termView5 = findViewById(R.id.id_tac_5_view);
        termView6 = findViewById(R.id.id_tac_6_view);
        termViews = new SDMTermView[] {termView1, termView2, termView3, termView4, termView5, termView6};

        notEndImage = findViewById(R.id.id_not_end_image);

        declineButton = findViewById(R.id.id_decline_tc_btn);
        agreeButton = findViewById(R.id.id_agree_tc_btn);

        // Agree starts dimmed and disabled; updateAgreeButton enables it once every visible item
        // meets its condition.
        agreeButton.setAlpha(0.3f);
        agreeButton.setEnabled(false);

        // The warning text is hidden for enroll and invitation and shown for the app-terms scenes.
        boolean isEnrollOrInvitationScene = agreeScene == TacAgreeEnum.SDM_TC_ENROLL || agreeScene == TacAgreeEnum.SDM_TC_INVITATION;
        warningText.setVisibility(isEnrollOrInvitationScene ? View.GONE : View.VISIBLE);
        // Invitation uses the secondary-terms prompt; every other scene uses the user-terms
        // prompt.
        int agreeTextId = agreeScene == TacAgreeEnum.SDM_TC_INVITATION ? R.string.app_terms_conditions_lab_agree_secondary_terms : R.string.app_terms_conditions_lab_agree_user_terms;
        agreeText.setText(getString(agreeTextId));

        loadTermViews();

        // Delayed 200 ms so the scroll view and its content have been laid out; before layout
        // their heights are 0 and the hint would be wrong.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateScrollHint();
            }
        },200);

        bindClickListeners();
    }

    private void saveAgreements() {
        // Persists what was chosen for the scene. Remote uploads are started separately by the
        // agree handler.
        switch (agreeScene) {
            case SDM_TC_FIRST_AGREE:
            case SDM_TC_SWITCH_COUNTRY:
                // TERMS
                if (!TextUtils.isEmpty(termsTimestamp)) {
                    SDMAppDataUtil.getInstance().setAgreeTerms(true);
                    SDMAppDataUtil.getInstance().setTermsVersion(tacResponse.getTacVersion());
                    SDMAppDataUtil.getInstance().setTermsTimestamp(termsTimestamp);
                }

                // PRIVACY
                if (!TextUtils.isEmpty(privacyTimestamp)) {
                    SDMAppDataUtil.getInstance().setAgreePolicy(true);
                    SDMAppDataUtil.getInstance().setPrivacyVersion(tacResponse.getPrivacyVersion());
                    SDMAppDataUtil.getInstance().setPrivacyTimestamp(privacyTimestamp);
                }

                // ANALYTICS
                if (FeatureFlags.isAnalyticsConsentMarket()) {
                    if (!TextUtils.isEmpty(analyticsTimestamp)) {
                        CrashlyticsConfig.setCrashlyticsEnabled(true);
                        SDMAppDataUtil.getInstance().setAllowGoogleAnalytics(true);
                        SDMAppDataUtil.getInstance().setAnalyticsVersion(tacResponse.getAppAnalyticsVersion());
                        SDMAppDataUtil.getInstance().setAnalyticsTimestamp(analyticsTimestamp);
                    } else {
                        CrashlyticsConfig.setCrashlyticsEnabled(false);
                        SDMAppDataUtil.getInstance().setAllowGoogleAnalytics(false);
                    }
                }

                // MARKETTING
                if (FeatureFlags.isMarketingConsentMarket()) {
                    // Stores marketing consent status 2 when the marketing timestamp is non-empty
                    // and 1 when it is empty. The version and the timestamp, even an empty one,
                    // are stored in both cases.
                    if (! TextUtils.isEmpty(marketTimestamp)) {
                        SDMAppDataUtil.getInstance().setAllowMaketingConsentStatus( 2 );
                    } else {
                        SDMAppDataUtil.getInstance().setAllowMaketingConsentStatus( 1 );
                    }
                    SDMUserDataUtil.getInstance().setUploadInitialCategorySetting( false );
                    SDMAppDataUtil.getInstance().setMarketConsentVersion(tacResponse.getMarketConsentVersion());
                    SDMAppDataUtil.getInstance().setMarketConsentTimestamp(marketTimestamp);
                }

                // Only when both terms and privacy were agreed are the upload flags queued, with
                // analytics and marketing added per market.
                if (!TextUtils.isEmpty(termsTimestamp) && !TextUtils.isEmpty(privacyTimestamp)) {
                    SDMNeedUploadTermsType termsType = new SDMNeedUploadTermsType();
                    termsType.setNeedUploadAppTerms(true);
                    termsType.setNeedUploadAppPrivacy(true);
                    if (FeatureFlags.isAnalyticsConsentMarket()) {
                        termsType.setNeedUploadUserAnalytics(true);
                    }
                    if (FeatureFlags.isMarketingConsentMarket()) {
                        termsType.setNeedUploadMarketingConsent(true);
                    }
                    SDMAppDataUtil.getInstance().setNeedUploadTermsType(termsType);
                }

                break;
            // Nothing to store here: in the enroll scene saveTermChoice already wrote each CV
            // timestamp and the UBI status as the user toggled them.
            case SDM_TC_ENROLL:
                break;
            case SDM_TC_INVITATION:
                // no save local
                break;
            case SDM_TC_UPGRADE:
                // A pending marketing consent counts as an update even when no terms version
                // changed.
                boolean isMarketingPending = TermsUtil.isMarketingConsentPending(inPageStatus);
                boolean hasTacUpdates = TermsUtil.hasAnyTacUpdate() || isMarketingPending;
                if (hasTacUpdates) {
                    // Marketing values are stored only if the marketing item was listed.
                    // showGuestModeUnavailable receives the status and the pending flag.
                    if (selectedTacs.contains(TacEnum.SDM_TAC_MAEKETING)) {
                    if (!TextUtils.isEmpty(marketTimestamp)) {
                        SDMAppDataUtil.getInstance().setAllowMaketingConsentStatus(2);
                    } else {
                        SDMAppDataUtil.getInstance().setAllowMaketingConsentStatus(1);
                    }
                        SDMUserDataUtil.getInstance().setUploadInitialCategorySetting( false );
                        SDMAppDataUtil.getInstance().setMarketConsentVersion(tacResponse.getMarketConsentVersion());
                        SDMAppDataUtil.getInstance().setMarketConsentTimestamp(marketTimestamp);
                        showGuestModeUnavailable(inPageStatus, isMarketingPending);
                    }
                    // Hands the terms and privacy timestamps, and whether marketing was shown, to
                    // TermsUtil to record consent.
                    TermsUtil.updateTermsConsent(termsTimestamp, privacyTimestamp, selectedTacs.contains(TacEnum.SDM_TAC_MAEKETING));
                }
                break;
        }
    }

    /**
     * Sends the enroll VIN with the CV terms, privacy, helpnet and UBI timestamps and the UBI
     * status, passing "" for the secondary timestamp. EnrollCallback handles the reply.
     */
    private void enrollCv() {
        showProgress();
        new SDMRemoteViewModel(this).submitCvTerms(null, enrollVin, cvTermsTimestamp, "",
                cvPrivacyTimestamp, cvHelpnetTimestamp, cvUbiTimestamp, ubiStatus, "", null, new EnrollCallback(this));
    }

    /**
     * Sends only the secondary timestamp for the invitation VIN, with every other timestamp as "".
     * InvitationCallback returns the invitation extras.
     */
    private void submitInvitation() {
        showProgress();
        new SDMRemoteViewModel(this).submitCvTerms(null, invitationVin, "", cvSecondaryTimestamp, "",
                "", "", null, "", null, new InvitationCallback(this) );
    }

    private void showUnsubscribeDialog() {
        // The vehicle is captured when the dialog opens, and the confirm action unsubscribes that
        // same vehicle.
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        DialogHelper.showVehicleWarningDialog(SDMTermsConditionActivity.this, selectedVehicle,
            SDMTermsConditionActivity.this.getString(R.string.app_terms_conditions_dg_til_state_tac_unsubscribe),

                SDMTermsConditionActivity.this.getString(R.string.app_terms_conditions_dg_stil_state_tac_unsubscribe),

                SDMTermsConditionActivity.this.getString(R.string.app_terms_conditions_dg_ctn_state_tac_unsubscribe),

                SDMTermsConditionActivity.this.getString(R.string.app_cancel),

                SDMTermsConditionActivity.this.getString(R.string.app_terms_conditions_dg_btn_state_tac_unsubscribe),

                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        // cancel
                        cancelCv(selectedVehicle);
                    }
                });
    }

    /**
     * Enables Agree only if every visible item passes. Analytics, marketing and UBI items must
     * report isSelected(); all other items must report isAgreed(). The first failing item stops
     * the scan.
     */
    private void updateAgreeButton() {
        // update View
        boolean hasRead = true;
        for (SDMTermView termView : termViews) {
            if (termView.getVisibility() == View.VISIBLE) {
                if (termView.getTacEnum() == TacEnum.SDM_TAC_ANALYTICS
                    || termView.getTacEnum() == TacEnum.SDM_TAC_MAEKETING
                    || termView.getTacEnum() == TacEnum.SDM_TAC_CV_UBI
                ) {
                    if (!termView.isSelected()) {
                        hasRead = false;
                        break;
                    }
                } else if (!termView.isAgreed()) {
                    hasRead = false;
                    break;
                }
            }
        }

        if (hasRead) {
            agreeButton.setAlpha(1.0f);
            agreeButton.setEnabled(true);
        } else {
            agreeButton.setAlpha(0.3f);
            agreeButton.setEnabled(false);
        }
    }

    /**
     * Hides the hint when the content's bottom is within 20 px of the visible bottom. For example,
     * with content bottom 1000, view height 600, scrollY 390 and no padding, diff is
     * 1000-(600+390)=10, which is below 20, so the image becomes INVISIBLE.
     */
    private void updateScrollHint() {
        // The last child of the ScrollView is taken as the scrolled content.
        View contentView = termScrollView.getChildAt(termScrollView.getChildCount() - 1);

        int diff = (contentView.getBottom()-(termScrollView.getHeight()+ termScrollView.getScrollY()- contentView.getPaddingTop() - contentView.getPaddingBottom()));

        notEndImage.setVisibility(diff < 20 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Uploads the app terms through updateAppTerms. UploadTermsCallback sets RESULT_OK and
     * finishes on success or error.
     */
    private void declineTerms() {
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(SDMTermsConditionActivity.this);
        remoteViewModel.updateAppTerms(new UploadTermsCallback(this));
    }

    /**
     * Rebuilds selectedTacs from scratch on each call, so running it again from onNewIntent does
     * not duplicate items.
     */
    private void loadTermViews() {
        selectedTacs = new ArrayList<>();

        switch (agreeScene) {
            case SDM_TC_FIRST_AGREE:
            case SDM_TC_SWITCH_COUNTRY:
                selectedTacs.add(TacEnum.SDM_TAC_TERMS);
                selectedTacs.add(TacEnum.SDM_TAC_PRIVARY);
                if (FeatureFlags.isAnalyticsConsentMarket()) {
                    selectedTacs.add(TacEnum.SDM_TAC_ANALYTICS);
                }
                if (FeatureFlags.isMarketingConsentMarket()) {
                    selectedTacs.add(TacEnum.SDM_TAC_MAEKETING);
                }
                break;
            case SDM_TC_ENROLL:
                selectedTacs.add(TacEnum.SDM_TAC_CV_PRIMARY);
                selectedTacs.add(TacEnum.SDM_TAC_CV_PRIVACY);
                if (FeatureFlags.hasCvUbiService()) {
                    selectedTacs.add(TacEnum.SDM_TAC_CV_UBI);
                }
                if (FeatureFlags.isHelpnetMarket()) {
                    selectedTacs.add(TacEnum.SDM_TAC_CV_HELPNET);
                }
                break;
            case SDM_TC_INVITATION:
                selectedTacs.add(TacEnum.SDM_TAC_CV_SECONDARY);
                break;
            case SDM_TC_UPGRADE:
                // Upgrade scene: only app items whose version changed are listed, plus marketing
                // when its consent is pending.
                if (TermsUtil.hasAnyTacUpdate() || TermsUtil.isMarketingConsentPending(inPageStatus)) {
                    if (TermsUtil.hasTacVersionChanged(TacEnum.SDM_TAC_TERMS)) {
                    selectedTacs.add(TacEnum.SDM_TAC_TERMS);
                }                if (TermsUtil.hasTacVersionChanged(TacEnum.SDM_TAC_PRIVARY)) {
                    selectedTacs.add(TacEnum.SDM_TAC_PRIVARY);
                }                if (TermsUtil.isMarketingConsentPending(inPageStatus) || TermsUtil.hasTacVersionChanged(TacEnum.SDM_TAC_MAEKETING)) {
                    selectedTacs.add(TacEnum.SDM_TAC_MAEKETING);
                }
                }
                SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
                // CV items are added only for an enrolled CV vehicle with CV terms updates, an
                // allowed status and inPageStatus 0. That caps the upgrade list at six items, the
                // number of slots.
                if (TermsUtil.isAllowedForStatus(inPageStatus) && inPageStatus == 0 && selectedVehicle != null && selectedVehicle.isCVVehicle() && selectedVehicle.isEnrolled() && TermsUtil.hasCvTermsUpdate()) {
                    // Primary drivers may get CV primary, privacy and helpnet items; any other
                    // driver gets at most the secondary item.
                    if (selectedVehicle.isPrimaryDriver()) {
                        if (TermsUtil.isCvTacRequired(TacEnum.SDM_TAC_CV_PRIMARY)) {
                            selectedTacs.add(TacEnum.SDM_TAC_CV_PRIMARY);
                        }
                        if (TermsUtil.isCvTacRequired(TacEnum.SDM_TAC_CV_PRIVACY)) {
                            selectedTacs.add(TacEnum.SDM_TAC_CV_PRIVACY);
                        }
                        if (FeatureFlags.isHelpnetMarket() && TermsUtil.hasCvTacUpdate(TacEnum.SDM_TAC_CV_HELPNET)) {
                            selectedTacs.add(TacEnum.SDM_TAC_CV_HELPNET);
                        }
                    } else {
                        if (TermsUtil.hasCvTacUpdate(TacEnum.SDM_TAC_CV_SECONDARY)) {
                            selectedTacs.add(TacEnum.SDM_TAC_CV_SECONDARY);
                        }
                    }
                }
                break;
        }

        // Shows the first selectedTacs.size() slots and hides the rest. With four items, slots 0
        // to 3 are visible and 4 and 5 are GONE.
        for (int i = 0; i < termViews.length; i++) {
            if (i < selectedTacs.size()) {
                termViews[i].setVisibility(View.VISIBLE);
            } else {
                termViews[i].setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < selectedTacs.size(); i++) {
            TacEnum tacEnum = selectedTacs.get(i);
            // Guards the array: any item beyond the sixth would get no view.
            if (termViews.length > i) {
                termViews[i].setTerms(agreeScene, tacEnum, inPageStatus);

                // setChecked
                if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                    if (tacEnum == TacEnum.SDM_TAC_TERMS) {
                        termViews[i].setChecked(!TextUtils.isEmpty(termsTimestamp));
                    } else if (tacEnum == TacEnum.SDM_TAC_PRIVARY) {
                        termViews[i].setChecked(!TextUtils.isEmpty(privacyTimestamp));
                    } else if (tacEnum == TacEnum.SDM_TAC_ANALYTICS) {
                        // Analytics and marketing pass the timestamp string itself to setChecked,
                        // not a boolean.
                        termViews[i].setChecked(analyticsTimestamp);
                    } else if (tacEnum == TacEnum.SDM_TAC_MAEKETING) {
                        termViews[i].setChecked(marketTimestamp);
                    }
                } else if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                    if (tacEnum == TacEnum.SDM_TAC_CV_PRIMARY) {
                        termViews[i].setChecked(!TextUtils.isEmpty(cvTermsTimestamp));
                    } else if (tacEnum == TacEnum.SDM_TAC_CV_PRIVACY) {
                        termViews[i].setChecked(!TextUtils.isEmpty(cvPrivacyTimestamp));
                    } else if (tacEnum == TacEnum.SDM_TAC_CV_UBI) {
                        // The UBI item takes the Integer status, which can be null.
                        termViews[i].setChecked(ubiStatus);
                    } else if (tacEnum == TacEnum.SDM_TAC_CV_HELPNET) {
                        termViews[i].setChecked(!TextUtils.isEmpty(cvHelpnetTimestamp));
                    }
                }

                // Each detail tap opens the detail screen for that item. Its answer comes back
                // through onActivityResultHook.
                termViews[i].setOnDetailClickListener(() -> {
                    Intent intent = new Intent(SDMTermsConditionActivity.this, SDMTermsConditionDetailActivity.class);
                    intent.putExtra("tacEnum", tacEnum);
                    startActivityForResult(intent, TERMS_DETAIL_REQUEST_CODE);
                });

                // The lambda captures this item's tacEnum, so each toggle updates the matching
                // timestamp.
                termViews[i].setOnCheckedChangeListener(isChecked -> saveTermChoice(isChecked, tacEnum));
            }
        }
        // Refreshes Agree after the rebuild, because the set of visible items may have changed.
        updateAgreeButton();
    }

    /**
     * Turns a toggle into a timestamp: the current UTC time if checked, "" if not. The scenes that
     * load values in readIntentExtras also persist their changes at once.
     */
    private void saveTermChoice(boolean isChecked, TacEnum tacEnum) {
        switch (tacEnum) {
            case SDM_TAC_TERMS:
                termsTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_TERMS : " + termsTimestamp);
                // Only the switch-country scene writes app timestamps immediately; other scenes
                // keep them in fields until saveAgreements or an upload.
                if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                    SDMAppDataUtil.getInstance().setTermsTimestamp(termsTimestamp);
                }
                break;
            case SDM_TAC_PRIVARY:
                privacyTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_PRIVARY : " + privacyTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                    SDMAppDataUtil.getInstance().setPrivacyTimestamp(privacyTimestamp);
                }
                break;
            case SDM_TAC_ANALYTICS:
                analyticsTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_ANALYTICS : " + analyticsTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                    SDMAppDataUtil.getInstance().setAnalyticsTimestamp(analyticsTimestamp);
                }
                break;
            case SDM_TAC_MAEKETING:
                marketTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_MAEKETING : " + marketTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_SWITCH_COUNTRY) {
                    SDMAppDataUtil.getInstance().setMarketConsentTimestamp(marketTimestamp);
                }
                break;
            case SDM_TAC_CV_PRIMARY:
                cvTermsTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_CV_PRIMARY : " + cvTermsTimestamp);
                // The CV timestamps are written immediately only in the enroll scene, which is why
                // saveAgreements stores nothing for enrollment.
                if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                    SDMAppDataUtil.getInstance().setCvTermsTimestamp(cvTermsTimestamp);
                }
                break;
            case SDM_TAC_CV_PRIVACY:
                cvPrivacyTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_CV_PRIVACY : " + cvPrivacyTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                    SDMAppDataUtil.getInstance().setCvPrivacyTimestamp(cvPrivacyTimestamp);
                }
                break;
            case SDM_TAC_CV_UBI:
                // The UBI timestamp is set to the current time whether the item is checked or
                // unchecked; the choice itself goes into ubiStatus as 1 or 0.
                cvUbiTimestamp = timestampOf(true);
                ubiStatus = (isChecked ? 1 : 0);
                LogUtil.debug(TAG, "SDM_TAC_CV_UBI : " + cvUbiTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                    SDMAppDataUtil.getInstance().setCvUBITimestamp(cvUbiTimestamp);
                    SDMAppDataUtil.getInstance().setCvUBIStatus(ubiStatus);
                }
                break;
            case SDM_TAC_CV_HELPNET:
                cvHelpnetTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_CV_HELPNET : " + cvHelpnetTimestamp);
                if (agreeScene == TacAgreeEnum.SDM_TC_ENROLL) {
                    SDMAppDataUtil.getInstance().setCvHelpnetTimestamp(cvHelpnetTimestamp);
                }
                break;
            case SDM_TAC_CV_SECONDARY:
                // The secondary timestamp is kept only in the field and is sent by
                // submitInvitation or submitCvTerms.
                cvSecondaryTimestamp = timestampOf(isChecked);
                LogUtil.debug(TAG, "SDM_TAC_CV_SECONDARY : " + cvSecondaryTimestamp);
                break;
        }
        // Every toggle ends by re-evaluating Agree.
        updateAgreeButton();
    }

    /**
     * A null vehicle does nothing: no progress is shown and no request is sent. Otherwise
     * CancelCvCallback handles the reply.
     */
    private void cancelCv(SDMUserVehicleItem vehicle) {
        if (vehicle != null) {
            showProgress();
            new SDMRemoteViewModel(SDMTermsConditionActivity.this).unsubscribeVehicle(false, SDMAppDataUtil.getInstance().getInternalUserId(), vehicle, new CancelCvCallback(this,vehicle ));
        }
    }

    /**
     * Chooses the dialog text from the error code and falls back to the error's own title and
     * text. Its single OK button always logs out.
     */
    void showError(SDMCommonError error) {
        String title;
        String detail;
        // Each branch checks for null first, so a null error reaches the final branch with a
        // generic title and a null detail.
        if (error != null && error.getErrorCode() == HttpCodeEnum.NO_NETWORK_ERROR.errorCode()) {
            title = getString(R.string.app_dg_til_no_internet);
            detail = getString(R.string.app_dg_ctn_connect_internet);
        } else if (error != null && error.getErrorCode() == HttpCodeEnum.TIME_OUT_ERROR.errorCode()) {
            title = getString(R.string.app_dg_til_error);
            // In contact-phone markets, the timeout text includes the configured customer phone
            // number.
            if (FeatureFlags.isContactPhoneMarket()) {
                detail = AppUtils.formatString(SDMTermsConditionActivity.this.getString(R.string.app_dg_ctn_cannot_connect_network_contact_mazda), SDMConfigDataUtil.getInstance().getCustomerPhone());
            } else {
                detail = getString(R.string.app_dg_ctn_cannot_connect_network);
            }
        } else if (error != null && (error.getErrorCode() == HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode() || error.getErrorCode() == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode())) {
            title = getString(R.string.app_dg_til_session_time_out);
            detail = getString(R.string.app_dg_ctn_session_time_out);
        } else {
            // The error's own title is used when it is non-empty; otherwise the generic error
            // title is shown.
            title = error != null && !TextUtils.isEmpty(error.getTitle()) ? error.getTitle() : getString(R.string.app_dg_til_error);
            detail = error != null ? error.getError() : null;
        }

        showDialog(title, detail, R.string.app_ok, 0,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        SDMTermsConditionActivity.this.logout((String)null);
                    }

                    @Override
                    public void onSecondAction() {

                    }
                });
    }

    /**
     * The empty string marks an unchecked item throughout the timestamp fields.
     */
    private String timestampOf(boolean isChecked) {
        return isChecked ? DateFormatUtils.getCurrentUtcIsoDateTime() : "";
    }

    /**
     * Sends the CV terms, secondary, privacy and helpnet timestamps; resultOk decides whether
     * CvTermsCallback sets RESULT_OK before finishing.
     */
    private void submitCvTerms(boolean resultOk) {
        showProgress();
        new SDMRemoteViewModel(this).submitCvTermsWithFlags(cvTermsTimestamp, cvSecondaryTimestamp, cvPrivacyTimestamp, cvHelpnetTimestamp, null, false, null, false, new CvTermsCallback( SDMTermsConditionActivity.this, resultOk ));
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        if (requestCode == TERMS_DETAIL_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            TacEnum tacEnum = (TacEnum) data.getSerializableExtra("tacEnum");
            boolean isAllow = data.getBooleanExtra("isAllow", true);
            // Each matching index marks termViews[i] checked and records the choice, using the
            // same index pairing set up by loadTermViews.
            for (int i = 0; i < selectedTacs.size(); i++) {
                if (tacEnum == selectedTacs.get(i)) {
                    termViews[i].setChecked(isAllow);
                    saveTermChoice(isAllow, tacEnum);
                }
            }
        }
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        readIntentExtras();
        initViews();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadTermViews();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateScrollHint();
            }
        },200);
    }

}
