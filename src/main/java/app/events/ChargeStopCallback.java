/*
 * Handles the reply to the charge-stop request from GeneralRemoteFragment.stopCharge. On success
 * it runs the base handling, sends the charge-stop event and shows the request dialog. On an API
 * error it runs the base handling and sends the matching error event.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.util.ConductorUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class ChargeStopCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    ChargeStopCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);

        // Event
        ConductorUtils.sendEventOnly("charge-stop");
        owner.showRemoteResult();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        // Event
        ConductorUtils.sendEventOnly("error-charge-stop");
    }
}
