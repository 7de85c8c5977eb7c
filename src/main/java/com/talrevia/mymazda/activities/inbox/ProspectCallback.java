/*
 * Finishes the join-prospect flow of the inbox detail screen. On success it first stores the
 * returned prospect model and marks the app data as prospect, so that state is in place before the
 * next screen starts. It then opens prospect home flagged as coming from the menu and closes an
 * overlay detail screen.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;

class ProspectCallback extends SDMBaseActivity.RemoteResponseCallback<SDMProspectResponse> {
    final SDMInboxConductorDetailActivity activity;

    ProspectCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMProspectResponse response) {
        super.onSuccess(response);
        SDMAppDataUtil.getInstance().setProspectModel(response.getProspect());
        SDMAppDataUtil.getInstance().setProspect(true);
        Intent intent = new Intent();
        intent.setClass(this.activity, SDMProspectHomeActivity.class);
        intent.putExtra("isFromMenu", true);
        this.activity.startActivity(intent);
        this.activity.finishIfOverlay();
    }
}
