/*
 * Ends the service history flow used outside the MME and MA markets by opening the service history
 * screen, whether the request succeeds or fails.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMServiceHistoryActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;

class ServiceHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceHistoryResponse> {
    final SDMMyServiceActivity activity;

    ServiceHistoryCallback(SDMMyServiceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // On failure the stored service history response is cleared first, so no earlier response
        // is left in storage when the screen opens.
        SDMAppDataUtil.getInstance().setServiceHistoryResponse(null);
        Intent intent = new Intent(activity, SDMServiceHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSuccess(SDMServiceHistoryResponse response) {
        super.onSuccess(response);
        // No data goes into the intent, and unlike the error path the stored response is not
        // touched here.
        Intent intent = new Intent(activity, SDMServiceHistoryActivity.class);
        activity.startActivity(intent);
    }
}
