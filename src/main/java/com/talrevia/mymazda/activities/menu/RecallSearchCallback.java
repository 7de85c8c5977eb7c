/*
 * Callback for a recall lookup that, on success, opens SDMMenuRecallDetailActivity with the recall
 * response attached as an extra.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;

class RecallSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRecallResponse> {
    final SDMMenuRecallActivity activity;

    RecallSearchCallback(SDMMenuRecallActivity activity) {
        // Qualified superclass constructor call that makes the given activity the enclosing
        // instance of this inner RemoteResponseCallback.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRecallResponse data) {
        super.onSuccess(data);
        Intent intent = new Intent(activity,
                SDMMenuRecallDetailActivity.class);
        // The key "recall" must match the one SDMMenuRecallDetailActivity passes to
        // getSerializableExtra, or the detail screen receives null.
        intent.putExtra("recall", data);
        activity.startActivity(intent);
    }
}
