/*
 * Decides after a user info request whether the terms screen must be shown. Success and API error
 * follow the same path, and progress is hidden first. If forceCheck is set or TermsUtil reports
 * that CV consent is needed, all dialogs are closed and SDMTermsConditionActivity starts for the
 * upgrade scene with request code 126. Otherwise the activity's pendingCallback, if present, is
 * dismissed.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.address.TermsUtil;

import com.talrevia.mymazda.activities.auth.SDMTermsConditionActivity;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class TermsConditionCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {

    final SDMBaseActivity activity;
    /**
     * When true, the terms screen opens whatever needsCvConsent returns.
     */
    final boolean forceCheck;
    /**
     * Passed to the terms screen as inPageStatus.
     */
    final int pageStatus;

    TermsConditionCallback(SDMBaseActivity activity, boolean forceCheck, int tacPageStatus) {
        activity.super();
        this.activity = activity;
        this.forceCheck = forceCheck;
        this.pageStatus = tacPageStatus;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();

        if (forceCheck || TermsUtil.needsCvConsent()) {
            // Open dialogs are closed before the terms screen starts.
            activity.dismissAllDialogs();
            Intent intent = new Intent(activity, SDMTermsConditionActivity.class);
            intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_UPGRADE);
            intent.putExtra("inPageStatus", this.pageStatus);
            // The result comes back to the activity's onActivityResult under request code 126.
            activity.startActivityForResult(intent, 126);
        } else {
            // Without a pending callback this branch does nothing more.
            if (activity.pendingCallback != null) {
                activity.pendingCallback.onDismiss();
            }
        }
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        activity.hideProgress();

        if (forceCheck || TermsUtil.needsCvConsent()) {
            activity.dismissAllDialogs();
            Intent intent = new Intent(activity, SDMTermsConditionActivity.class);
            intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_UPGRADE);
            intent.putExtra("inPageStatus", this.pageStatus);
            activity.startActivityForResult(intent, 126);
        } else {
            if (activity.pendingCallback != null) {
                activity.pendingCallback.onDismiss();
            }
        }
    }
}
