/*
 * Handles a successful find-my-car response for SDMPushAlertActivity.openCvMap. After the base
 * success handling, it opens the map screen with entrance 3 and finishes the alert screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class CvMapCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMPushAlertActivity activity;

    CvMapCallback(SDMPushAlertActivity activity) {
        // activity.super() makes the given activity the enclosing instance of this inner callback
        // class.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse data) {
        super.onSuccess(data);
        Intent intent = new Intent();
        intent.putExtra("entrance", 3);
        intent.setClass(activity, SDMCVMapActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
