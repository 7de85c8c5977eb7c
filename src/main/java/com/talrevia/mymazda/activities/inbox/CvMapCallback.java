/*
 * Handles the reply to the find-my-car request sent from the inbox detail screen. After the base
 * callback has handled a successful reply, it opens the map screen with an "entrance" extra of 3.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class CvMapCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMInboxDetailActivity activity;

    CvMapCallback(SDMInboxDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        var intent = new Intent();
        intent.putExtra("entrance", 3);
        intent.setClass(activity, SDMCVMapActivity.class);
        activity.startActivity(intent);
    }
}
