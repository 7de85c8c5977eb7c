/*
 * Answers the charge-status check started by checkCpChargeStatus, and success only redraws the
 * fragment's notification pager.
 */
package app.events;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;

class ChargeStatusCallback extends BaseFragment.ResponseCallback<SDMCPChargeStatusResponse> {
    final GeneralRemoteFragment owner;

    ChargeStatusCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    /**
     * API errors are swallowed here: the base handling is not called and nothing is shown.
     */
    @Override
    public void onApiError(SDMCommonError error) {

    }

    @Override
    public void onSuccess(SDMCPChargeStatusResponse response) {
        owner.refreshNotifications();
    }
}
