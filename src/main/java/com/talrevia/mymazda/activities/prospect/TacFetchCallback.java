/*
 * Receives the terms and conditions fetch for the welcome screen. When withProgress is set, the
 * fetch was user-facing: it hides the spinner, stores the response on the activity and reopens the
 * terms dialog. A background fetch only stores the response.
 */
package com.talrevia.mymazda.activities.prospect;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class TacFetchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {

  final SDMProspectWelcomeActivity activity;
  final boolean withProgress;

  TacFetchCallback(SDMProspectWelcomeActivity activity, boolean withProgress) {
    activity.super();
    this.activity = activity;
    this.withProgress = withProgress;
  }


  @Override
  public void onSuccess(SDMTacResponse tacResponse) {
    if (withProgress) {
      activity.hideProgress();
    }

    if (tacResponse != null) {
      activity.tacResponse = tacResponse;
      if (withProgress) {
        activity.showTermsDialog();
      }
    }
  }

  @Override
  public void onApiError(SDMCommonError error) {
    // Any API error clears the saved terms info, so the next welcome screen's initViews fetches
    // again.
    SDMAppDataUtil.getInstance().setTacInfo(null);
    if (withProgress) {
      super.onApiError(error);
    } else {
      activity.showCommonError(error);
    }
  }


}
