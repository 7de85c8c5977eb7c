/*
 * Completes the SVT settings request from the inbox detail screen. It stores the first returned
 * setting in the app data singleton and then opens the SVT services screen with no extras.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMSVTServicesActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;

class SvtServicesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSVTServiceResponse> {
    final SDMInboxDetailActivity activity;

    SvtServicesCallback(SDMInboxDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMSVTServiceResponse response) {
        super.onSuccess(response);
        var serviceModel = new SDMSVTServiceModel();
        // A null reply, a null list or an empty list falls back to the fresh SDMSVTServiceModel
        // above, so a non-null model is always stored.
        if (response != null && response.getIgonSettings() != null && response.getIgonSettings().size() > 0) {
            serviceModel = response.getIgonSettings().get(0);
        }
        SDMAppDataUtil.getInstance().setSvtServiceModel(serviceModel);
        Intent intent = new Intent(activity, SDMSVTServicesActivity.class);
        activity.startActivity(intent);
    }
}
