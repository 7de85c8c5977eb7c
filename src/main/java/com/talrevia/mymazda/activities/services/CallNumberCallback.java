/*
 * Handles the reply to the call-number request that SDMSVTServicesActivity sends when no number is
 * cached yet. A non-empty number is stored in the shared app data, so later taps reuse it, and
 * then opened in the dialer.
 */
package com.talrevia.mymazda.activities.services;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;

class CallNumberCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSVTMobileNumberResponse> {

    final SDMSVTServicesActivity activity;

    CallNumberCallback(SDMSVTServicesActivity activity) {
        // The qualified super call binds the inherited inner callback class to this activity as
        // its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMSVTMobileNumberResponse response) {
        super.onSuccess(response);
        if (!TextUtils.isEmpty(response.getSvtCallNumber())) {
            SDMAppDataUtil.getInstance().setSvtCallNumber(response.getSvtCallNumber());
            activity.dialCallNumber(response.getSvtCallNumber());
        }
    }

}
