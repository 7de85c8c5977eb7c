/*
 * Entry screen for users without a session, with a visitor path and an owner login path that both
 * depend on the terms and privacy agreements. On creation it sets the page status, binds both
 * buttons, runs an agreement check that may fetch terms info, and opens a pending push alert that
 * needs no login. checkAgreements is the hub: when an agreement is missing, it shows the terms
 * dialog if tacResponse is already held, and otherwise fetches the info through TacFetchCallback,
 * which stores it and reopens the dialog. A RESULT_OK return from a terms screen (request 109)
 * runs the check again.
 */
package com.talrevia.mymazda.activities.prospect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.TermsUtil;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.LogUtil;

import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMLoginTermsActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterEmailActivity;
import com.talrevia.mymazda.activities.home.SDMPushAlertActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMProspectWelcomeActivity extends SDMBaseActivity {

  /**
   * Set by TacFetchCallback on success. A non-null value lets showTermsDialog run without another
   * fetch, and it is passed to the terms detail screen.
   */
  SDMTacResponse tacResponse;

  private Button visitorButton;
  private Button ownerButton;

  // Shows a pending push alert that does not require login
  private void openPendingPushAlert() {
    RemoteMessage previousMsg = SDMAppDataUtil.getInstance().getPushMessage();
    // The alert screen opens only when the stored message has a msgId key, the SDK is available
    // and authLogin is exactly "0"; any other authLogin value opens nothing.
    if (previousMsg != null
        && previousMsg.getData().containsKey("msgId")
        && ConductorUtils.isSdkAvailable()) {
      String loginVal = previousMsg.getData().get("authLogin");
      if (!TextUtils.isEmpty(loginVal) && "0".equals(loginVal)) {
        Intent intent = new Intent(this, SDMPushAlertActivity.class);
        startActivity(intent);
      }
    }
  }

  private void fetchProspect() {
    showProgress();
    // On success ProspectFetchCallback takes over, storing the prospect and moving to the prospect
    // home screen.
    new SDMRemoteViewModel(this).fetchProspect(new ProspectFetchCallback(this));
  }

  private void bindClickListeners() {
    bindClick(visitorButton, v -> {
      // When isMarketMJO holds, the visitor button starts registration by email verification and
      // is also blocked by any pending terms update; otherwise it enters guest mode as a prospect.
      if (FeatureFlags.isMarketMJO()) {
        if (checkAgreements(false, true)) {
          // Next page
          SDMAppDataUtil.getInstance().setGuest(false);
          ConductorUtils.setLocale("registration-process");
          Intent intent = new Intent();
          intent.setClass(this, SDMVerifyEnterEmailActivity.class);
          startActivity(intent);
        }
      } else {
        if (checkAgreements(false, false)) {
          // Enter guest mode
          SDMAppDataUtil.getInstance().setGuest(true);
          SDMAppDataUtil.getInstance().setProspect(true);
          SDMAppDataUtil.getInstance().clearDataForLogin();

          fetchProspect();
        }
      }
    });

    bindClick(ownerButton, v -> {
      if (checkAgreements(false, false)) {
        SDMAppDataUtil.getInstance().setGuest(false);
        Intent intent = new Intent(this, SDMLoginActivity.class);
        // Passes needFetchTc as false, the same extra this screen reads in initViews.
        intent.putExtra("needFetchTc", false);
        startActivity(intent);
        finish();
      }
    });
  }

  private void setPageStatusWelcome() {
    SDMApplication.setPageStatus(1);
  }

  private void initViews() {

    visitorButton = findViewById(R.id.id_prospect_visitor_button);
    ownerButton = findViewById(R.id.id_prospect_owner_button);

    bindClickListeners();
    // Terms info is fetched when the intent asks for it (the default is true) or when none is
    // saved. For example, needFetchTc false with saved info gives isFetchTC false. The flag only
    // matters when both agreements are already given, because a missing agreement fetches or
    // prompts regardless.
    boolean needFetch = getIntent().getBooleanExtra("needFetchTc", true);
    LogUtil.debug("SDMLoginActivity", "need fetch tc : " + needFetch);
    SDMTacResponse savedTac = SDMAppDataUtil.getInstance().getTacInfo();
    boolean isFetchTC = needFetch || savedTac == null;
    checkAgreements(isFetchTC, false);

    openPendingPushAlert();
  }

  /**
   * Package-private so TacFetchCallback can reopen it after a fetch. When isMarketMnaoMmeMa holds,
   * it opens the full terms screen only if TermsUtil reports a missing agreement. Other markets
   * get a dialog whose View Details button opens the terms detail screen.
   */
  final void showTermsDialog() {
    if (FeatureFlags.isMarketMnaoMmeMa()) {
      boolean end = TermsUtil.isAgreementMissing();

      if (end) {
        ConductorUtils.setLocale("agree-app-terms-process");
        Intent intent = new Intent(this, SDMTermsConditionActivity.class);
        intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_FIRST_AGREE);
        startActivityForResult(intent, 109);
      }
    } else {
      String title;
      String content;
      // This method is only reached with at least one agreement missing, so agreed terms mean
      // privacy is the gap. The dialog then uses the privacy title (the privacy statement under
      // MME) and logs the popup screen.
      if (!SDMAppDataUtil.getInstance().isAgreeTerms()) {
        ConductorUtils.setLocale("agree-app-terms-process");
        title = getString(R.string.app_menu_btn_terms_conditions);
        content = getString(R.string.app_login_dg_ctn_agree_terms);
      } else {
        AnalyticsTracker.trackVehicleScreen("Privacy Policy",
            "login", null, null,
            "terms_conditions_popup", false);

        if (FeatureFlags.isMarketMME()) {
          title = getString(R.string.app_menu_btn_privacy_statement);
          content = getString(R.string.app_login_dg_ctn_agree_privacy_policy);
        } else {
          title = getString(R.string.app_menu_btn_privacy_policy);
          content = getString(R.string.app_login_dg_ctn_agree_terms);
        }
      }

      // The chosen title is substituted into the content string as its format argument.
      content = AppUtils.formatString(content, title);
      showDialog(title, content,
          R.string.app_login_dg_btn_view_details, R.string.app_cancel, new PairActionCallback() {
            @Override
            public void onFirstAction() {
              Intent intent = new Intent(SDMProspectWelcomeActivity.this,
                  SDMLoginTermsActivity.class);
              intent.putExtra("termInfo", tacResponse);
              // Uses the same request code 109 as the full terms screen, so either screen's OK
              // result reruns checkAgreements.
              startActivityForResult(intent, 109);
            }

            @Override
            public void onSecondAction() {
            }
          });
    }
  }

  /**
   * Returns whether the user may proceed: both agreements must be given, and with needCheckUpdate
   * no terms update may be pending. Missing agreements trigger a prompt as a side effect and
   * return false. For example, terms agreed, privacy not and tacResponse null give a fetch with
   * progress and a return of false.
   */
  private boolean checkAgreements(boolean needFetchTermsInfo, boolean needCheckUpdate) {
    boolean isAgreeTerms = SDMAppDataUtil.getInstance().isAgreeTerms();
    boolean isAgreePrivacy = SDMAppDataUtil.getInstance().isAgreePolicy();
    boolean needUpdate = false;

    if (isAgreeTerms && isAgreePrivacy) {
      if (needFetchTermsInfo) {
        fetchTacInfo(false);
      }

      if (needCheckUpdate) {
        // Terms have already been agreed; check whether any agreement needs an update.
        needUpdate = TermsUtil.hasAnyTacUpdate();
        // The update dialog's action navigates to email verification by itself, so returning false
        // stops the caller from navigating a second time.
        if (needUpdate) {
          showDialogWithAction(1, () -> {
            SDMAppDataUtil.getInstance().setGuest(false);
            ConductorUtils.setLocale("registration-process");
            Intent intent = new Intent();
            intent.setClass(SDMProspectWelcomeActivity.this, SDMVerifyEnterEmailActivity.class);
            startActivity(intent);
          });
        }
      }
    } else {
      if (tacResponse != null) {
        showTermsDialog();
      } else {
        // No terms info is held yet, so fetch it with progress; TacFetchCallback shows the dialog
        // once it arrives.
        fetchTacInfo(true);
      }
    }

    if (needCheckUpdate) {
      return isAgreeTerms && isAgreePrivacy && !needUpdate;
    } else {
      return isAgreeTerms && isAgreePrivacy;
    }
  }

  private void fetchTacInfo(boolean showProgress) {
    if (showProgress) {
      showProgress();
    }
    new SDMRemoteViewModel(this).fetchTermsAndConditions(
        new TacFetchCallback(this, showProgress));
  }


  @Override
  public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
    super.onActivityResultHook(requestCode, resultCode, data);

    // Only RESULT_OK from request 109 rechecks; a cancelled terms screen leaves the user here with
    // both buttons still gated.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 109:
          checkAgreements(false, false);
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_prospect_welcome);

    StatusBarUtil.setColor(this, ContextCompat.getColor(this,
        android.R.color.black));
    setPageStatusWelcome();
    initViews();
  }
}
