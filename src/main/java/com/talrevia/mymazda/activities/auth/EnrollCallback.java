/*
 * On a successful enrollment reply, runs the base success handling first. It then returns
 * RESULT_OK with the response's contractWritten and enrollType values as extras and closes the
 * terms screen. Errors are left to the base RemoteResponseCallback.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;

class EnrollCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {
    EnrollCallback(SDMTermsConditionActivity activity) {
        activity.super();
        this.activity = activity;
    }
    final SDMTermsConditionActivity activity;

    @Override
    public void onSuccess(SDMCVTCResponse response) {
        super.onSuccess(response);

        Intent data = new Intent();
        data.putExtra("contractWritten", response.getAfterContractWritten());
        data.putExtra("enrollType", response.getEnrollType());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
