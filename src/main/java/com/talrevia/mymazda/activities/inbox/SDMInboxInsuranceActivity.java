/*
 * Runs a two-step consent screen for an inbox insurance message. In step one the user must tick a
 * terms box before accepting. In step two the user must enter a policy number before verifying.
 * Reject sends consent 0 straight from step one, and verify sends consent 1 with the entered
 * policy number. The message passed in the launching intent supplies a parameter string, and a VIN
 * is pulled from it into the request when present. The server's result code then chooses what
 * follows: a dialog, an immediate close, or a reset to step one so the user can try again.
 */
package com.talrevia.mymazda.activities.inbox;
import lib.statusbar.StatusBarUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InboxHelper;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AppUtils;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.Message2;


/**
 * InboxInsuranceActivity
 *
 */
public class SDMInboxInsuranceActivity extends SDMBaseActivity {

    // Controls
    private ImageView closeImage;
    private TextView step1Text;
    /**
     * The two step layouts are shown one at a time; every toggle in this class sets one VISIBLE
     * and the other GONE.
     */
    RelativeLayout step1Layout;
    private LinearLayout termsCheckLayout;
    ImageView termsCheckImage;
    private Button rejectButton;
    Button acceptButton;

    private TextView step2Text;
    RelativeLayout step2Layout;
    SDMInputView policyInputView;
    private Button previousButton;
    Button verifyButton;
    /**
     * Set once in readIntentExtras and read only in submitConsent; it may be null, and then the
     * request is sent without a VIN.
     */
    private Message2 conductorMessage;

    /**
     * initViews
     */
    private void initViews() {
        closeImage = findViewById(R.id.id_insurance_close_image);
        step1Layout = findViewById(R.id.id_step_1_layout);
        step1Text = findViewById(R.id.id_insurance_step1_text);
        // Both step labels use the same format string, filled with "1/2" here and with "2/2" for
        // step two.
        step1Text.setText(AppUtils.formatString(getString(R.string.app_enroll_stil_step_value), "1/2"));
        termsCheckLayout = findViewById(R.id.id_term_check_layout);
        termsCheckImage = findViewById(R.id.id_insurance_terms_check);
        rejectButton = findViewById(R.id.id_reject_button);
        acceptButton = findViewById(R.id.id_accept_button);
        // Accept starts dimmed to 0.4 alpha and disabled until the terms box is ticked; everywhere
        // this class changes the enabled state, it changes the alpha to match.
        acceptButton.setAlpha(0.4f);
        acceptButton.setEnabled(false);
        // step 2
        step2Layout = findViewById(R.id.id_step_2_layout);
        step2Text = findViewById(R.id.id_insurance_step2_text);
        step2Text.setText(AppUtils.formatString(getString(R.string.app_enroll_stil_step_value), "2/2"));
        policyInputView = findViewById(R.id.id_insurance_input_view);
        previousButton = findViewById(R.id.id_previous_button);
        verifyButton = findViewById(R.id.id_verify_button);
        // Verify likewise stays disabled until the policy field has text.
        verifyButton.setAlpha(0.4f);
        verifyButton.setEnabled(false);
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        // Listeners are bound only after every lookup above, because the lambdas read these
        // fields.
        bindClickListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // If the extra is absent the cast yields null, which submitConsent allows for.
        conductorMessage = (Message2) intent.getSerializableExtra("can300Message");
    }

    /**
     * setListeners
     */
    private void bindClickListeners() {
        bindClick(closeImage, v -> closeScreen());
        termsCheckLayout.setOnClickListener(v -> {
            // The check image's selected state is the only record of whether the terms are
            // accepted; each tap flips it and moves the accept button between enabled and dimmed.
            termsCheckImage.setSelected(!termsCheckImage.isSelected());
            if (termsCheckImage.isSelected()) {
                acceptButton.setAlpha(1f);
                acceptButton.setEnabled(true);
            } else {
                acceptButton.setAlpha(0.4f);
                acceptButton.setEnabled(false);
            }
        });
        // Reject sends consent 0 at once, skipping step two and sending no policy number.
        bindClick(rejectButton, v -> submitConsent(0));
        // Accept only moves to step two; nothing is sent until verify.
        bindClick(acceptButton, v -> {
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.VISIBLE);
        });
        policyInputView.setTextChangeListener(s -> {
            // Reads the text from the view rather than from s; any non-empty text enables verify,
            // including only spaces, because isEmpty checks length alone.
            if (!TextUtils.isEmpty(policyInputView.getText())) {
                verifyButton.setAlpha(1f);
                verifyButton.setEnabled(true);
            } else {
                verifyButton.setAlpha(0.4f);
                verifyButton.setEnabled(false);
            }
        });
        // Going back keeps the terms tick and the typed policy number, so accept is still enabled
        // on return.
        bindClick(previousButton, v -> {
            step1Layout.setVisibility(View.VISIBLE);
            step2Layout.setVisibility(View.GONE);
        });
        // Verify sends consent 1, which also attaches the policy number.
        bindClick(verifyButton, v -> submitConsent(1));
    }

    /**
     * submitConsent
     */
    private void submitConsent(int consent) {
        showProgress();
        SDMInboxInsuranceRequest insuranceRequest = new SDMInboxInsuranceRequest();
        // consent is 0 for reject and 1 for verify.
        insuranceRequest.setConsentflg(consent);
        // The VIN is added only when the message exists, its parameter string is non-empty and
        // parsing gives a non-empty VIN; otherwise the request goes out without one.
        if (conductorMessage != null && !TextUtils.isEmpty(conductorMessage.getParameters())) {
            SDMConductorParameters parameters = InboxHelper.parseConductorParameters(conductorMessage.getParameters());
            if (parameters != null && !TextUtils.isEmpty(parameters.getVin())) {
                insuranceRequest.setVin(VehicleHelper.formatVinForDisplay(parameters.getVin()));
            }
        }
        // The policy number is attached only for consent 1.
        if (consent == 1) {
            insuranceRequest.setPolicynumber(policyInputView.getText());
        }
        insuranceRequest.setConsentdate(DateFormatUtils.getUtcDateCompact());
        // A new view model is made for each call; errors go to the inherited
        // RemoteResponseCallback handling, because only onSuccess is overridden here.
        new SDMRemoteViewModel(this).fetchInboxInsurance(insuranceRequest,
                new RemoteResponseCallback<SDMInboxInsuranceResponse>() {
                    @Override
                    public void onSuccess(SDMInboxInsuranceResponse result) {
                        // The base success handling runs before the result code is examined.
                        super.onSuccess(result);
                        String resultCode = result.getResultCode();
                        // A null or empty code, or any code other than "0" to "4", matches no
                        // case, so no dialog appears and the screen stays open.
                        if (!TextUtils.isEmpty(resultCode)) {
                            switch (resultCode) {
                                // The success dialog has one close button, and it finishes the
                                // screen.
                                case "0":
                                    // successful
                                    showDialog(R.string.app_insurance_dg_til_success,
                                            R.mipmap.ic_request_sent,
                                            R.string.app_insurance_dg_til_success,
                                            0,
                                            R.string.app_insurance_dg_ctn_success,
                                            R.string.app_insurance_dg_btn_close,
                                            0,
                                            new PairActionCallback() {
                                                @Override
                                                public void onFirstAction() {
                                                    closeScreen();
                                                }

                                                @Override
                                                public void onSecondAction() {

                                                }
                                            });
                                    break;
                                // Code 1 closes the screen with no dialog.
                                case "1":
                                    closeScreen();
                                    break;
                                // Code 2 shows the already-agreed error dialog, and its OK closes
                                // the screen.
                                case "2":
                                    showDialog(R.string.app_insurance_dg_til_error,
                                            R.mipmap.ic_unavailable,
                                            R.string.app_insurance_dg_stil_error,
                                            0,
                                            R.string.app_insurance_dg_ctn_already_agreed,
                                            R.string.app_ok,
                                            0,
                                            new PairActionCallback() {
                                                @Override
                                                public void onFirstAction() {
                                                    closeScreen();
                                                }

                                                @Override
                                                public void onSecondAction() {

                                                }
                                            });
                                    break;
                                // Code 3 shows the cannot-cancel error dialog, and its OK closes
                                // the screen.
                                case "3":
                                    showDialog(R.string.app_insurance_dg_til_cannot_cancel,
                                            R.mipmap.ic_unavailable,
                                            R.string.app_insurance_dg_stil_error,
                                            0,
                                            R.string.app_insurance_dg_ctn_cannot_cancel,
                                            R.string.app_ok,
                                            0,
                                            new PairActionCallback() {
                                                @Override
                                                public void onFirstAction() {
                                                    closeScreen();
                                                }

                                                @Override
                                                public void onSecondAction() {

                                                }
                                            });
                                    break;
                                case "4":
                                    // policy numbers don't match
                                    showDialog(R.string.app_insurance_dg_til_not_match,
                                            R.mipmap.ic_unavailable,
                                            R.string.app_insurance_dg_stil_error,
                                            0,
                                            R.string.app_insurance_dg_ctn_not_match,
                                            R.string.app_insurance_dg_btn_retry,
                                            R.string.app_insurance_dg_btn_try_later,
                                            new PairActionCallback() {
                                                @Override
                                                public void onFirstAction() {
                                                    // Retry returns to step one and undoes all progress:
                                                    // the terms box is unticked, accept is dimmed, the
                                                    // policy field is cleared and verify is dimmed, so
                                                    // the user must tick and type again.
                                                    step1Layout.setVisibility(View.VISIBLE);
                                                    step2Layout.setVisibility(View.GONE);
                                                    termsCheckImage.setSelected(false);
                                                    acceptButton.setAlpha(0.4f);
                                                    acceptButton.setEnabled(false);
                                                    policyInputView.setText("");
                                                    verifyButton.setAlpha(0.4f);
                                                    verifyButton.setEnabled(false);
                                                }

                                                @Override
                                                public void onSecondAction() {
                                                    closeScreen();
                                                }
                                            });
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_inbox_insurance);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Intent extras are read before the views are set up; conductorMessage is consulted only
        // later, in submitConsent.
        readIntentExtras();
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation on every finish, including closeScreen and back.
        overridePendingTransition(0, 0);
    }

    /**
     * The single exit path used by the close icon, the dialogs and the back key.
     */
    final void closeScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is sent through closeScreen rather than the default handling, so it finishes the
        // same way as the close icon.
        closeScreen();
    }
}
