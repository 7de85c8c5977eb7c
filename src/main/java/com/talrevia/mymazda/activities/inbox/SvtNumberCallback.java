/*
 * Receives the tracking call number that is fetched when none was cached. It caches the number in
 * the app data singleton and dials it through the detail screen.
 */
package com.talrevia.mymazda.activities.inbox;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;

class SvtNumberCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSVTMobileNumberResponse> {
    final SDMInboxDetailActivity activity;

    SvtNumberCallback(SDMInboxDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMSVTMobileNumberResponse response) {
        super.onSuccess(response);
        // An empty number leaves the cache unchanged and opens no dialer.
        if (!TextUtils.isEmpty(response.getSvtCallNumber())) {
            SDMAppDataUtil.getInstance().setSvtCallNumber(response.getSvtCallNumber());
            activity.dialNumber(response.getSvtCallNumber());
        }
    }
}
