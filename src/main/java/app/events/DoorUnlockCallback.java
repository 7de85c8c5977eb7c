/*
 * Handles the reply to the door-unlock request from GeneralRemoteFragment.doorUnlock. On success
 * it runs the base handling, sends the door-unlock event and shows the request dialog. On an API
 * error it runs the base handling and sends the matching error event.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.util.ConductorUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class DoorUnlockCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    DoorUnlockCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);

        // Event
        ConductorUtils.sendEventOnly("door-unlock");
        owner.showRemoteResult();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        // Event
        ConductorUtils.sendEventOnly("error-door-unlock");
    }
}
