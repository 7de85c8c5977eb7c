/*
 * Closes the terms screen after the app-terms upload started by declineTerms returns. Success
 * records status 2 with setNeedUploadAppTermsStatus before finishing. An API error finishes the
 * same way, with RESULT_OK, but leaves that status untouched, so the caller always receives
 * RESULT_OK.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;

class UploadTermsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse>  {
    UploadTermsCallback(SDMTermsConditionActivity activity) {
      activity.super();
      this.activity = activity;
  }
    final SDMTermsConditionActivity activity;


    @Override
    public void onSuccess(SDMBaseResponse response) {
        SDMUserDataUtil.getInstance().setNeedUploadAppTermsStatus(2);
        activity.hideProgress();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
