/*
 * Receives the pre-init result for the country screen. Success fetches remote files, marks
 * pre-init done and resets the inbox, then either loads terms or goes to the next screen. An API
 * error shows a dialog whose OK button closes the screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.InboxBootstrap;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class PreInitCallback extends SDMBaseActivity.RemoteResponseCallback<SDMPreInitResponse> {
  final SDMCountrySelectActivity owner;

  PreInitCallback(SDMCountrySelectActivity ac) {
    // The qualified superclass call binds the inner callback class to this activity as its
    // enclosing instance.
    ac.super();
    owner = ac;
  }

  @Override
  public void onSuccess(SDMPreInitResponse preInitResponse) {
    super.onSuccess(preInitResponse);
    owner.requestRemoteData();
    owner.setPreInitDone(true);
    InboxBootstrap.resetInbox();

    if (FeatureFlags.isMarketMnaoMmeMa()) {
      owner.fetchTermsAndConditions();
    } else {
      SDMCountrySelectActivity.openNextScreen(owner, true);
    }
  }

  @Override
  public void onApiError(SDMCommonError error) {
    owner.hideProgress();

    // A dialog appears only if the activity allows it and the error carries a non-empty message,
    // but progress is hidden either way.
    if (owner.shouldShowError(error) && error != null && !TextUtils.isEmpty(error.getError())) {
      String title;
      if (!TextUtils.isEmpty(error.getTitle())) {
        title = error.getTitle();
      } else {
        title = owner.getString(R.string.app_dg_til_error);
      }
      DialogHelper.showTwoButtonDialog(owner, title, error.getError(), owner.getString(R.string.app_ok), "", new PreInitErrorDismissListener(this));
    }
  }
}
