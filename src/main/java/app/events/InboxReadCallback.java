/*
 * Completes markInboxRead: on success the item is marked read in SDMInboxDataUtil and the pager is
 * redrawn, whether or not progress was shown.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.address.InboxHelper;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

class InboxReadCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;
    /**
     * True only when markInboxRead showed a progress dialog; only then does success run the base
     * handling and an error call dismissProgress.
     */
    final boolean showResult;
    final SDMInboxInfo inboxInfo;

    InboxReadCallback(GeneralRemoteFragment owner, boolean showResult, SDMInboxInfo inboxInfo) {
        owner.super();
        this.owner = owner;
        this.showResult = showResult;
        this.inboxInfo = inboxInfo;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        if (showResult) {
            owner.dismissProgress();
        }
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        if (showResult) {
            super.onSuccess(response);
        }

        SDMInboxDataUtil.getInstance().readHomeAlertInboxInfo(inboxInfo.getInboxId());
        owner.refreshNotifications();

        // remoteListener is told only for items whose action type is in the health-report code
        // set.
        if (owner.remoteListener != null && inboxInfo.getActionType() != null
                && InboxHelper.getHealthReportCode().contains(inboxInfo.getActionType())) {
            owner.remoteListener.onCancel();
        }
    }
}
