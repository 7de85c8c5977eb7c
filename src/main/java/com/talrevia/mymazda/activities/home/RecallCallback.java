/*
 * Stores the recall reply for the selected vehicle as the home recall alert and refreshes the home
 * notification list. When the request came from tapping a recall alert, it also opens the recall
 * detail screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuRecallDetailActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;

class RecallCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRecallResponse>
{

    final SDMHomeActivity activity;

    /**
     * True only for loads started by tapping a recall alert through loadRecall(true). Background
     * refreshes pass false, so they show no progress and skip the base error handling.
     */
    final boolean isUseProgress;

    RecallCallback(SDMHomeActivity activity, boolean isUseProgress)
    {
        activity.super();
        this.activity = activity;
        this.isUseProgress = isUseProgress;
    }

    @Override
    public void onApiError(SDMCommonError error)
    {
        if (isUseProgress) super.onApiError(error);
        //clear SDMRecallResponse
        SDMInboxDataUtil.getInstance().setMnaoRecallAlert(null);
        activity.refreshNotifications();
    }

    @Override
    public void onSuccess(SDMRecallResponse data)
    {
        if (isUseProgress)
        {
            activity.hideProgress();
            Intent intent = new Intent(activity, SDMMenuRecallDetailActivity.class);
            intent.putExtra("recall", data);
            activity.startActivity(intent);
        }

        // This runs on both paths, so a tap-driven load also updates the stored alert and the
        // visible list.
        SDMInboxDataUtil.getInstance().setMnaoRecallAlert(data);
        activity.refreshNotifications();
    }
}
