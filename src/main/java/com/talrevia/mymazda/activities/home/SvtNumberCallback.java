/*
 * Receives the SVT mobile number fetched by requestSvtNumber. After the base handling, a non-empty
 * number is cached in SDMAppDataUtil, so later taps dial without fetching, and it is dialed
 * through the activity.
 */
package com.talrevia.mymazda.activities.home;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;

class SvtNumberCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSVTMobileNumberResponse> {
    final SDMPushAlertActivity activity;

    SvtNumberCallback(SDMPushAlertActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMSVTMobileNumberResponse data) {
        super.onSuccess(data);
        // An empty number leads to nothing further, and the alert screen stays open.
        if (!TextUtils.isEmpty(data.getSvtCallNumber())) {
            SDMAppDataUtil.getInstance().setSvtCallNumber(data.getSvtCallNumber());
            activity.dialNumber(data.getSvtCallNumber());
        }
    }
}
