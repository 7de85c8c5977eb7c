/*
 * Receives the recalls for the selected VIN requested by fetchRecallAlert. It keeps
 * SDMInboxDataUtil's recall alert in line with the latest reply and redraws the pager after each
 * reply.
 */
package app.events;

import android.content.Intent;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.activities.menu.SDMMenuRecallDetailActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;

class RecallAlertCallback extends BaseFragment.ResponseCallback<SDMRecallResponse> {
    final GeneralRemoteFragment owner;
    /**
     * True for a tap on the recall card. Then errors get base handling, and success dismisses
     * progress and opens SDMMenuRecallDetailActivity with the response.
     */
    final boolean isClick;

    RecallAlertCallback(GeneralRemoteFragment owner, boolean isClick) {
        owner.super();
        this.owner = owner;
        this.isClick = isClick;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        if (isClick) {
            super.onApiError(error);
        }

        // A failed fetch clears the stored recall, so its card disappears.
        SDMInboxDataUtil.getInstance().setMnaoRecallAlert(null);
        owner.refreshNotifications();
    }

    @Override
    public void onSuccess(SDMRecallResponse response) {
        if (isClick) {
            owner.dismissProgress();

            Intent intent = new Intent(owner.getActivity(), SDMMenuRecallDetailActivity.class);
            intent.putExtra("recall", response);
            owner.startActivity(intent);
        }

        SDMInboxDataUtil.getInstance().setMnaoRecallAlert(response);
        owner.refreshNotifications();
    }
}
