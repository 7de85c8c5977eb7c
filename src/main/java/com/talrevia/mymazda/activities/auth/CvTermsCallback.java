/*
 * Closes the terms screen once the CV terms upload returns, whether it succeeded or failed. Both
 * paths hide progress and set RESULT_OK only when resultOk is true, so a failed upload never keeps
 * the user on the screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;

class CvTermsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {
    final SDMTermsConditionActivity activity;

    /**
     * In the upgrade flow this is false when an app-terms upload runs too, because that upload's
     * callback sets RESULT_OK itself.
     */
    final boolean resultOk;
    CvTermsCallback(SDMTermsConditionActivity activity, boolean resultOk) {
        activity.super();
        this.activity =  activity;
        this.resultOk = resultOk;
    }

    @Override
    public void onSuccess(SDMCVTCResponse response) {
        activity.hideProgress();
        if(resultOk) activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        if(resultOk) activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
