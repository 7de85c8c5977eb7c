/*
 * Drives vehicle enrollment as a row of step views indexed by stepIndex: a start view, then
 * numbered steps ending with requesting and entering a vehicle OTP, with one extra view before the
 * request step for 18TCU vehicles. The Start button runs line and plan checks for TCU-supported
 * vehicles through separate callback classes. checkTermsAgreement then collects consents on a
 * terms screen or through chained dialogs, and contract, countdown or line dialogs decide whether
 * to advance to step 1. Later Next presses request and verify the OTP, and the callbacks share
 * state through package-private fields and call back into goToStep, reloadVehicles and
 * onBackPressed.
 */
package com.talrevia.mymazda.activities.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionActivity;
import com.talrevia.mymazda.components.enrollment.SDMEnrollMJOStep2View;
import com.talrevia.mymazda.components.enrollment.SDMEnrollPdfShowPop;
import com.talrevia.mymazda.components.enrollment.SDMEnrollStartView;
import com.talrevia.mymazda.components.enrollment.SDMEnrollStep1View;
import com.talrevia.mymazda.components.enrollment.SDMEnrollStep2View;
import com.talrevia.mymazda.components.enrollment.SDMEnrollStep3View;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.RecipientType;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;
import lib.statusbar.StatusBarUtil;

public class SDMEnrollStepActivity extends SDMBaseActivity {

    /**
     * Index into stepViews, stepLabels and stepTextIds; 0 is the start view and the highest index
     * is OTP entry (4 for 18TCU vehicles, 3 otherwise). Callers change it before calling goToStep.
     */
    int stepIndex = 0;
    /**
     * String resource ids of the step titles, parallel to stepLabels; entry 0 is a placeholder
     * because the start view shows no title.
     */
    private int[] stepTextIds;
    /**
     * Formatted "n/total" labels per step; entry 0 is empty for the start view.
     */
    private String[] stepLabels;

    private ImageView closeImage;
    private LinearLayout titleLayout;
    private TextView stepText, titleText;

    private SDMEnrollStartView startView;
    private SDMEnrollStep1View step1View;
    private SDMEnrollStep2View step2View;
    private SDMEnrollMJOStep2View mjoStep2View;
    /**
     * Package-private so the OTP callbacks can start its countdown and show its error state.
     */
    SDMEnrollStep3View step3View;
    private TextView timerText;
    private LinearLayout dotLayout;
    private ImageView step1Dot, step2Dot, step3Dot, step4Dot;
    private Button previousButton, nextButton;

    /**
     * Vehicle read from the "enrollVehicle" extra; OTP, event and countdown-timestamp calls use
     * its VIN in display format, while remote fetches pass the raw VIN.
     */
    SDMUserVehicleItem enrollVehicle;
    /**
     * Read from the intent; when true, back navigation reloads vehicles even before terms are
     * accepted, and the activity always starts at step 0.
     */
    private boolean fromAddVehicle;
    /**
     * True after the terms screen returns OK or consents are submitted successfully;
     * checkTermsAgreement uses it to skip relaunching the terms screen, and onBackPressed uses it
     * to choose reloading vehicles over finishing.
     */
    boolean termsAccepted;
    /**
     * UTC ISO timestamps of each consent dialog answer; an empty or null value means that dialog
     * still has to be shown, which is how checkTermsAgreement knows where to resume.
     */
    String privacyConsent, primaryConsent, ecallConsent, helpnetConsent, ubiConsent;
    /**
     * Answers to the UBI and eCall dialogs, 1 for the first button and 0 for the second; they stay
     * null when that dialog was never shown and are sent that way.
     */
    private Integer ubiFlag, ecallFlag;

    /**
     * False only when the activity opens directly at step 1 (see readIntentExtras); then Previous
     * on step 1 finishes instead of returning to the start view.
     */
    private boolean freshEntry = true;
    /**
     * Progress dots, one per numbered step: four for 18TCU vehicles, three otherwise.
     */
    private ImageView[] stepDots;
    /**
     * The vehicle's terms flag taken at launch; stays false when no vehicle was passed.
     */
    private boolean agreeTerms;
    /**
     * Take-over mode, first read from the intent, then replaced with enrollType == 1 from the
     * terms result or consent reply for TCU-supported vehicles; it picks the plan check over the
     * line check at Start and chooses the dialog after the contract.
     */
    boolean fromTakeOver;
    /**
     * Views shown one at a time, indexed by stepIndex.
     */
    private View[] stepViews;

    private void initViews(){
        closeImage = (ImageView) findViewById(R.id.id_close_image);
        titleLayout = (LinearLayout) findViewById(R.id.id_title_layout);
        stepText = (TextView) findViewById(R.id.id_enroll_step_text);
        titleText = (TextView) findViewById(R.id.id_enroll_title_text);

        startView = (SDMEnrollStartView)findViewById(R.id.id_enroll_vehicle_view);
        step1View = (SDMEnrollStep1View)findViewById(R.id.id_enroll_step1_view);
        step2View = (SDMEnrollStep2View) findViewById(R.id.id_enroll_step2_view);
        mjoStep2View = (SDMEnrollMJOStep2View) findViewById(R.id.id_enroll_mjo_step2_view);
        step3View = (SDMEnrollStep3View)findViewById(R.id.id_enroll_step3_view);
        // The timer text lives inside the OTP entry view; it is hidden here and again on every
        // goToStep.
        timerText = step3View.findViewById(R.id.id_timer_text);
        timerText.setVisibility(View.GONE);

        dotLayout = (LinearLayout) findViewById(R.id.id_dot_layout);
        step1Dot = (ImageView) findViewById(R.id.id_enroll_step1_dot);
        step2Dot = (ImageView) findViewById(R.id.id_enroll_step2_dot);
        step3Dot = (ImageView) findViewById(R.id.id_enroll_step3_dot);
        step4Dot = (ImageView) findViewById(R.id.id_enroll_step4_dot);
        previousButton = (Button) findViewById(R.id.id_enroll_previous_button);
        nextButton = (Button) findViewById(R.id.id_enroll_next_button);

        // The 18TCU layout puts mjoStep2View at index 2, so the OTP request view moves to index 3
        // and code entry to index 4; the Next handler depends on these positions.
        if (enrollVehicle != null && enrollVehicle.is18TCU()) {
            stepLabels = new String[]{"", formatStepLabel("1/4"), formatStepLabel("2/4"),
                    formatStepLabel("3/4"), formatStepLabel("4/4")};
            stepTextIds = new int[]{0, R.string.app_enroll_step1_stil_turn_ignition_on,
                    R.string.app_enroll_step2_stil_activate_helpnet_mjo,
                    R.string.app_enroll_step2_stil_request_authorization_code,
                    R.string.app_enroll_step3_stil_enter_authorization_code};
            stepViews = new View[]{startView, step1View, mjoStep2View, step2View, step3View};
            stepDots = new ImageView[]{step1Dot, step2Dot, step3Dot, step4Dot};
        } else {
            stepLabels = new String[]{"", formatStepLabel("1/3"), formatStepLabel("2/3"), formatStepLabel("3/3")};
            stepTextIds = new int[]{0, R.string.app_enroll_step1_stil_turn_ignition_on,
                    R.string.app_enroll_step2_stil_request_authorization_code,
                    R.string.app_enroll_step3_stil_enter_authorization_code};
            stepViews = new View[]{startView, step1View, step2View, step3View};
            stepDots = new ImageView[]{step1Dot, step2Dot, step3Dot};
        }

        // opMode 2 matches neither animation branch, so the first step shown (0 or 1 from
        // readIntentExtras) appears without animation.
        goToStep(2);

        // click listeners
        bindClickListeners();
    }

    private void updateStepIndicators() {
        if (enrollVehicle != null && enrollVehicle.is18TCU()) {
            step4Dot.setVisibility(View.VISIBLE);
        } else {
            step4Dot.setVisibility(View.GONE);
        }

        // Dots before stepIndex are selected: at step 2 with three dots, dots 0 and 1 are selected
        // and dot 2 is not. At step 0 every dot is made invisible.
        for (int i=0;i<stepDots.length;i++) {
            if (stepIndex == 0) {
                stepDots[i].setVisibility(View.INVISIBLE);
            } else {
                stepDots[i].setVisibility(View.VISIBLE);
                if (i < stepIndex) {
                    stepDots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_register_indicator_selected));
                } else {
                    stepDots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_register_indicator_unselected));
                }
            }
        }
    }

    private void updateStepText() {
        try {
            // The bounds check keeps stepIndex inside the arrays of the current layout; any
            // exception from the text lookup is printed and ignored.
            if (stepIndex >= 0 && stepLabels.length > stepIndex) {
                if (!TextUtils.isEmpty(stepLabels[stepIndex])) {
                    stepText.setVisibility(View.VISIBLE);
                    stepText.setText(stepLabels[stepIndex]);
                } else {
                    stepText.setVisibility(View.INVISIBLE);
                }
                titleText.setText(getString(stepTextIds[stepIndex]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the step-value format string with a label such as "2/3".
     */
    private String formatStepLabel(String value) {
        return AppUtils.formatString(getString(R.string.app_enroll_stil_step_value), value);
    }

    private void bindClickListeners() {
        bindClick(closeImage, view -> {
            onBackPressed();
        });

        // The OTP view reports whether its input is ready; a disabled Next is drawn at half alpha.
        step3View.setOnNextEnable(enable -> {
            nextButton.setEnabled(enable);
            nextButton.setAlpha(enable ? 1.0f : 0.5f);
        });
        // A resend asks for a new OTP without changing the step, because UsherVerifyCallback
        // advances only when isResend is false.
        step3View.setOnResendClickListener(() -> {
            sendVehicleVerification(true);
        });
        
        previousButton.setOnClickListener(view -> {
            // When the activity opened at step 1 there is no start view behind it, so Previous
            // closes the activity.
            if (FeatureFlags.isTcuSupported(enrollVehicle) && !freshEntry && stepIndex == 1) {
                finish();
            } else {
                // Previous is hidden at step 0, so this button cannot push stepIndex below 0;
                // opMode 0 slides the earlier view in from the left.
                stepIndex--;
                goToStep(0);
            }
        });
        nextButton.setOnClickListener(view -> {
            // The same index means different things for 18TCU and other vehicles because of the
            // extra view at index 2.
            switch (stepIndex) {
                case 0:
                    AnalyticsTracker.trackPoiAction("connected_services", null, null,
                            enrollVehicle.getMdlYear()+enrollVehicle.getCarlineCode(), enrollVehicle.getCarlineDesc(), null, null, "cv_enroll", "enrollment", "cta", "start");
                    // next button of start view is the "Start" button
                    if (FeatureFlags.isTcuSupported(enrollVehicle)) {
                        // Take-over enrollments go straight to the plan check; other TCU
                        // enrollments check the line first, and LineStatusCallback may go on to
                        // the plan check.
                        if (fromTakeOver) {
                            checkPlanStatus();
                        } else {
                            checkLineStatus();
                        }
                    } else {
                        // Vehicles without TCU support go directly to the terms check.
                        runAfterDismiss(() -> checkTermsAgreement());
                    }
                    break;
                case 1:
                    stepIndex++;
                    goToStep(1);
                    break;
                case 2:
                    // For 18TCU vehicles index 2 is the extra view, so Next only advances;
                    // otherwise this is the OTP request step.
                    if (enrollVehicle != null && enrollVehicle.is18TCU()) {
                        stepIndex++;
                        goToStep(1);
                    } else {
                        sendVehicleVerification(false);
                    }
                    break;
                case 3:
                    // Index 3 is the OTP request step for 18TCU vehicles and code entry otherwise.
                    if (enrollVehicle != null && enrollVehicle.is18TCU()) {
                        sendVehicleVerification(false);
                    } else {
                        submitVerificationCode();
                    }
                    break;
                case 4:
                    submitVerificationCode();
                    break;
            }
        });
    }

    private void checkLineStatus() {
        showProgress();
        // LineStatusCallback continues the flow from the reply.
        new SDMRemoteViewModel(this).fetchLineStatus(enrollVehicle.getVin(), new LineStatusCallback(this));
    }

    /**
     * Package-private so LineStatusCallback can call it; BasePlanStatusCallback chooses between
     * the no-plan dialog and the terms check.
     */
    final void checkPlanStatus() {
        showProgress();
        new SDMRemoteViewModel(this).fetchPlanStatus(enrollVehicle.getVin(), new BasePlanStatusCallback(this));
    }

    /**
     * Re-entrant consent driver: each call shows the first missing item and returns, and dialog
     * answers call it again until nothing is missing, when it advances to step 1. A vehicle that
     * already agreed skips all of this and goes to the enrollment countdown.
     */
    final void checkTermsAgreement() {
        if (enrollVehicle.isAgreeTerms()) {
            runEnrollCountdown(true);
        } else {
            ConductorUtils.setUserProperty("enroll-process", "show-terms");
            // With the terms screen, one OK result stands for all consents; it arrives in
            // onActivityResultHook under request code 128.
            if (FeatureFlags.usesTermsScreen()) {
                if (!termsAccepted) {
                    ConductorUtils.setLocale("agree-cvenroll-terms-process");
                    Intent intent = new Intent(SDMEnrollStepActivity.this, SDMTermsConditionActivity.class);
                    intent.putExtra("enrollVin", enrollVehicle.getVin());
                    intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_ENROLL);
                    // Returning here keeps the step from advancing until the terms screen reports
                    // back.
                    startActivityForResult(intent, 128);
                    return;
                }
            } else {
                // Dialog order is primary, privacy, UBI, eCall, Helpnet; UBI, eCall and Helpnet
                // appear only when the service, vehicle or market applies.
                if (TextUtils.isEmpty(primaryConsent)) {
                    ConductorUtils.setLocale("agree-cvenroll-terms-process");
                    DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_PRIMARY, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            primaryConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            checkTermsAgreement();
                        }

                        @Override
                        public void onSecondAction() {
                            // Declining primary clears every consent, so the next attempt begins
                            // again at the primary dialog.
                            primaryConsent = null;
                            privacyConsent = null;
                            ubiConsent = null;
                            ecallConsent = null;
                            helpnetConsent = null;
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(privacyConsent)) {
                    DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_PRIVACY, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            privacyConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            // Recurses only if a later dialog will apply; otherwise it submits
                            // now. Example: no Helpnet market, no UBI service and no eCall support
                            // leads to submitConsents right after privacy.
                            if (FeatureFlags.isHelpnetMarket() || FeatureFlags.hasCvUbiService() || enrollVehicle.supportEcall()) {
                                checkTermsAgreement();
                            } else {
                                submitConsents();
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // Declining privacy keeps primary, so a later attempt resumes at the
                            // privacy dialog.
                            privacyConsent = null;
                            ubiConsent = null;
                            ecallConsent = null;
                            helpnetConsent = null;
                        }
                    });
                    return;
                }
                if (FeatureFlags.hasCvUbiService() && TextUtils.isEmpty(ubiConsent)) {
                    DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_UBI, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            ubiConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            ubiFlag = 1;
                            if (enrollVehicle.supportEcall() || FeatureFlags.isHelpnetMarket()) {
                                checkTermsAgreement();
                            } else {
                                submitConsents();
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // Both buttons record a timestamp and only ubiFlag differs, so
                            // declining UBI still lets enrollment continue.
                            ubiConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            ubiFlag = 0;
                            if (enrollVehicle.supportEcall() || FeatureFlags.isHelpnetMarket()) {
                                checkTermsAgreement();
                            } else {
                                submitConsents();
                            }
                        }
                    });
                    return;
                }
                if (enrollVehicle.supportEcall() && TextUtils.isEmpty(ecallConsent)) {
                    DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_ECALL, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            ecallConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            ecallFlag = 1;
                            if (FeatureFlags.isHelpnetMarket()) {
                                checkTermsAgreement();
                            } else {
                                submitConsents();
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // As with UBI, the second button still counts as an answer, with
                            // ecallFlag 0.
                            ecallConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            ecallFlag = 0;
                            if (FeatureFlags.isHelpnetMarket()) {
                                checkTermsAgreement();
                            } else {
                                submitConsents();
                            }
                        }
                    });
                    return;
                }
                if (FeatureFlags.isHelpnetMarket() && TextUtils.isEmpty(helpnetConsent)) {
                    DialogHelper.showTacDialog(this, TacEnum.SDM_TAC_CV_HELPNET, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            helpnetConsent = DateFormatUtils.getCurrentUtcIsoDateTime();
                            // Helpnet is the last dialog, so accepting it always submits.
                            submitConsents();
                        }

                        @Override
                        public void onSecondAction() {
                            // Declining Helpnet clears only its own timestamp; earlier answers are
                            // kept for the next attempt.
                            helpnetConsent = null;
                        }
                    });
                    return;
                }
            }

            // move to step1
            advanceStep();
        }
    }

    /**
     * Decides what follows accepted terms, from either the terms screen result or
     * ContractConsentCallback. In Helpnet markets a non-empty contract document is first shown in
     * a popup and showBlockedDialog runs when it is dismissed, or at once without one; elsewhere
     * TCU enrollments not in take-over mode show the establish-line dialog, and all others advance
     * to step 1.
     */
    void showContractDialog(String pdf) {
        if (FeatureFlags.isHelpnetMarket()) {
            // TextUtils.isEmpty also treats null as empty, which covers a missing
            // "contractWritten" extra.
            if (!TextUtils.isEmpty(pdf)) {
                BasePopupWindow popup = new SDMEnrollPdfShowPop(SDMEnrollStepActivity.this, pdf);
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        showBlockedDialog();
                    }
                });
                popup.showPopupWindow();
            } else {
                showBlockedDialog();
            }
        } else {
            if (FeatureFlags.isTcuSupported(enrollVehicle) && !fromTakeOver) {
                showEstablishLineDialog();
            } else {
                advanceStep();
            }
        }
    }

    /**
     * Moves forward one step with the slide-from-right animation.
     */
    private void advanceStep() {
        stepIndex++;
        goToStep(1);
    }

    /**
     * Shows a countdown dialog of at most 120 seconds whose first button advances to step 1. With
     * navigateToProcess true it resumes from the per-VIN timestamp saved earlier: a timestamp
     * 45,500 ms old gives 120 - 45 = 75 seconds, while no timestamp (0) or one at least 120,000 ms
     * old advances at once without a dialog. With false it saves the current time and shows the
     * full 120 seconds.
     */
    private void runEnrollCountdown(boolean navigateToProcess) {
        int second = 120;
        PairActionCallback pairActionCallback;
        if (navigateToProcess) {
            long enrollTimestamp = SDMAppDataUtil.getInstance().getEnrollTimeStamp(VehicleHelper.formatVinForDisplay(enrollVehicle.getVin()));
            long interval = (new Date()).getTime() - enrollTimestamp;
            if (enrollTimestamp == 0 || interval >= (120 * 1000)) {
                advanceStep();
                return;
            }
            second = second - (int) (interval / 1000);

            pairActionCallback = new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    advanceStep();
                }

                @Override
                public void onSecondAction() {
                }
            };
        } else {
            // Saving the time here lets a later entry with an already-agreed vehicle resume this
            // countdown instead of restarting it.
            SDMAppDataUtil.getInstance().setEnrollTimeStamp(VehicleHelper.formatVinForDisplay(enrollVehicle.getVin()), System.currentTimeMillis());

            pairActionCallback = new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    advanceStep();
                }

                @Override
                public void onSecondAction() {
                }
            };
        }
        DialogHelper.showCountdownDialog(this, second, pairActionCallback);
    }

    /**
     * Requests an OTP sent to the vehicle; resend is passed to UsherVerifyCallback, which advances
     * the step only on a first request.
     */
    private void sendVehicleVerification(boolean resend) {
        showProgress();
        new SDMUsherViewModel(this).requestOtp(VehicleHelper.formatVinForDisplay(enrollVehicle.getVin()), RecipientType.VEHICLE, OtpPurpose.VERIFY_VEHICLE,
                new UsherVerifyCallback(this, resend));
    }

    private void submitVerificationCode() {
        showProgress();
        // The running code countdown is stopped before verification starts; OtpSubmitCallback
        // handles the result.
        step3View.cancelCountDown();
        new SDMUsherViewModel(this).verifyOtp(step3View.getInputCode(), VehicleHelper.formatVinForDisplay(enrollVehicle.getVin()), RecipientType.VEHICLE, OtpPurpose.VERIFY_VEHICLE,
                new OtpSubmitCallback(this));
    }

    /**
     * Sends every consent timestamp and flag in one call, with null for dialogs not shown;
     * ContractConsentCallback clears the timestamps on an API error.
     */
    private void submitConsents() {
        showProgress();
        new SDMRemoteViewModel(this).submitCvTerms(enrollVehicle, enrollVehicle.getVin(), primaryConsent,
                "", privacyConsent, helpnetConsent, ubiConsent, ubiFlag, ecallConsent, ecallFlag, new ContractConsentCallback(this));
    }

    /**
     * Must run before initViews, which reads enrollVehicle and stepIndex.
     */
    private void readIntentExtras() {
        termsAccepted = false;

        enrollVehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("enrollVehicle");
        fromTakeOver = getIntent().getBooleanExtra("fromTakeOver", false);
        fromAddVehicle = getIntent().getBooleanExtra("fromAddVehicle", false);
        if (enrollVehicle != null) {
            agreeTerms = enrollVehicle.isAgreeTerms();
        }
        // A TCU vehicle that already agreed to terms, opened without take-over or add-vehicle,
        // starts at step 1 and skips the start view and terms; every other entry starts at the
        // start view.
        if (FeatureFlags.isTcuSupported(enrollVehicle) && agreeTerms && !fromTakeOver && !fromAddVehicle) {
            freshEntry = false;
            stepIndex = 1;
        } else {
            freshEntry = true;
            stepIndex = 0;
        }

        if (FeatureFlags.usesTermsScreen()) {
            // With the terms screen in use, the stored consent timestamps and UBI status are
            // cleared on each launch.
            SDMAppDataUtil.getInstance().setCvTermsTimestamp(null);
            SDMAppDataUtil.getInstance().setCvPrivacyTimestamp(null);
            SDMAppDataUtil.getInstance().setCvUBITimestamp(null);
            SDMAppDataUtil.getInstance().setCvUBIStatus(null);
            SDMAppDataUtil.getInstance().setCvHelpnetTimestamp(null);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_enroll_step);

        int statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary);
        StatusBarUtil.setColor(this, statusBarColor);

        ConductorUtils.setLocale("enroll-process");

        // The layout must exist before initViews looks up views, and the intent extras must be
        // read before it picks the layout arrays.
        readIntentExtras();
        initViews();
    }

    /**
     * Shows only stepViews[stepIndex] and hides the rest. opMode 0 (back) slides the new view in
     * from the left and the view just after it out to the right; opMode 1 (forward) slides it in
     * from the right and the view just before it out to the left; any other value switches without
     * animation. Example: going from 1 to 2 with opMode 1 animates view 2 in and view 1 out.
     */
    private void animateStepChange(int opMode) {
        for(int i=0;i<stepViews.length;i++) {
            if (i == stepIndex) {
                stepViews[i].setVisibility(View.VISIBLE);
                if (opMode == 0) {
                    stepViews[stepIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enroll_step_in_from_left));
                } else if (opMode == 1) {
                    stepViews[stepIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enroll_step_in_from_right));
                }
            } else {
                stepViews[i].setVisibility(View.GONE);
                if (opMode == 0 && i - stepIndex == 1) {
                    stepViews[i].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enroll_step_out_to_right));
                } else if (opMode == 1 && stepIndex - i == 1) {
                    stepViews[i].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enroll_step_out_to_left));
                }
            }
        }
    }

    /**
     * Package-private so callbacks can advance; expects stepIndex to be updated already. Sets
     * views, dots, title, close icon and the Next button text and state for the current step.
     */
    final void goToStep(int opMode) {
        animateStepChange(opMode);
        updateStepIndicators();
        timerText.setVisibility(View.GONE);
        // The start view hides the title, dots and Previous, so the user cannot go back from index
        // 0.
        if (stepIndex == 0) {
            AnalyticsTracker.trackScreen("enroll start", "connected_services", null, "", "cv_enroll", enrollVehicle);
            titleLayout.setVisibility(View.GONE);
            closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_enroll_start_close));
            dotLayout.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            nextButton.setText(getString(R.string.app_enroll_btn_start));
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        } else {
            updateStepText();
            titleLayout.setVisibility(View.VISIBLE);
            closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_enroll_step_close));
            dotLayout.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);

            switch (stepIndex) {
                case 1:
                    ConductorUtils.setUserProperty("enroll-process", "enroll-step1");
                    AnalyticsTracker.trackScreen("enroll step1", "connected_services", null, "", "cv_enroll_step1", enrollVehicle);
                    nextButton.setText(getString(R.string.app_next));
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1.0f);
                    break;
                case 2:
                    ConductorUtils.setUserProperty("enroll-process", "enroll-step2");
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1.0f);
                    if (enrollVehicle != null && enrollVehicle.is18TCU()) {
                        nextButton.setText(getString(R.string.app_next));
                    } else {
                        AnalyticsTracker.trackScreen("enroll step2", "connected_services", null, "", "cv_enroll_step2", enrollVehicle);
                        nextButton.setText(getString(R.string.app_enroll_btn_request));
                    }
                    break;
                case 3:
                    ConductorUtils.setUserProperty("enroll-process", "enroll-step3");
                    // For 18TCU vehicles index 3 is the OTP request step; otherwise it is code
                    // entry and Submit depends on the code length.
                    if (enrollVehicle != null && enrollVehicle.is18TCU()) {
                        nextButton.setText(getString(R.string.app_enroll_btn_request));
                        nextButton.setEnabled(true);
                        nextButton.setAlpha(1.0f);
                        break;
                    } else {
                        AnalyticsTracker.trackScreen("enroll step3", "connected_services", null, "", "cv_enroll_step3", enrollVehicle);
                        nextButton.setText(getString(R.string.app_submit));
                        // The code check runs only while the OTP view is visible; an empty code or
                        // one of any length but six disables Submit until setOnNextEnable reports
                        // otherwise.
                        if (step3View != null && step3View.getVisibility() == View.VISIBLE) {
                            String code = step3View.getInputCode();
                            if (TextUtils.isEmpty(code) || code.length() != 6) {
                                nextButton.setEnabled(false);
                                nextButton.setAlpha(0.5f);
                            } else {
                                nextButton.setEnabled(true);
                                nextButton.setAlpha(1.0f);
                            }
                        }
                        break;
                    }
                case 4:
                    // Index 4 exists only in the 18TCU layout and applies the same six-character
                    // rule.
                    ConductorUtils.setUserProperty("enroll-process", "enroll-step4");
                    nextButton.setText(getString(R.string.app_submit));
                    if (step3View != null && step3View.getVisibility() == View.VISIBLE) {
                        String code = step3View.getInputCode();
                        if (TextUtils.isEmpty(code) || code.length() != 6) {
                            nextButton.setEnabled(false);
                            nextButton.setAlpha(0.5f);
                        } else {
                            nextButton.setEnabled(true);
                            nextButton.setAlpha(1.0f);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Stops the OTP countdown when the activity pauses; only another OTP request starts it
        // again.
        if (step3View != null) {
            step3View.cancelCountDown();
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // 128 is the request code used to launch the terms screen in checkTermsAgreement; any
        // result other than OK changes nothing.
        if (requestCode == 128) {
            if (resultCode == Activity.RESULT_OK) {
                termsAccepted = true;
                ConductorUtils.sendEventWithData("vehicle-enroll-agree-terms-success", VehicleHelper.formatVinForDisplay(enrollVehicle.getVin()));
                ConductorUtils.sendEvent("agree-cvenroll-terms-process");
                String pdf = "";
                int type = 0;
                // Without result data the contract is empty and the enroll type is 0, which clears
                // take-over mode for TCU vehicles.
                if (data != null) {
                    pdf = data.getStringExtra("contractWritten");
                    type = data.getIntExtra("enrollType", 0);
                }
                if (FeatureFlags.isTcuSupported(enrollVehicle)) {
                    fromTakeOver = type == 1;
                }
                showContractDialog(pdf);
            }
        }
    }

    /**
     * Its Close button reloads vehicles, ending enrollment on the vehicle selection screen.
     */
    private void showEstablishLineDialog() {
        showDialog(R.string.app_enroll_dg_til_establish_line, R.string.app_enroll_dg_ctn_establish_line,
                R.string.app_push_dg_btn_close, 0, new PairActionCallback() {
                    public void onFirstAction() {
                        reloadVehicles();
                    }

                    public void onSecondAction() {
                    }
                });
    }

    /**
     * Runs after the Helpnet contract step. TCU vehicles in take-over mode get a not-available
     * dialog naming the VIN and then a vehicle reload, other TCU vehicles get the establish-line
     * dialog, and vehicles without TCU support start a fresh 120-second countdown that leads to
     * step 1.
     */
    private void showBlockedDialog() {
        if (FeatureFlags.isTcuSupported(enrollVehicle)) {
            if (fromTakeOver) {
                showDialog(R.string.app_add_vehicle_dg_til_vin_validation_result, R.mipmap.ic_unavailable,
                        R.string.app_add_vehicle_dg_til_take_over_not_available, 0,
                        AppUtils.formatString(getString(R.string.app_add_vehicle_ctn_another_user_enrolled), enrollVehicle.getVin()),
                        R.string.app_ok, 0,
                        new PairActionCallback() {
                            public void onFirstAction() {
                                reloadVehicles();
                            }

                            public void onSecondAction() {

                            }
                        });
            } else {
                showEstablishLineDialog();
            }
        } else {
            runEnrollCountdown(false);
        }
    }

    /**
     * Package-private for the callbacks; on success VehicleListCallback opens vehicle selection
     * and finishes this activity.
     */
    final void reloadVehicles() {
        showProgress();
        new SDMRemoteViewModel(this).fetchVehicleData(new VehicleListCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Also reached from the line and plan dialogs. After terms are accepted, or when entered
        // from add-vehicle, the vehicle list is refreshed before leaving; otherwise the activity
        // just closes.
        if (termsAccepted || fromAddVehicle) {
           reloadVehicles();
        } else {
            finish();
        }
    }
}
