/*
 * Handles the reply to the engine-start request from GeneralRemoteFragment.engineStart. On success
 * it sends the engine-start event and shows the request dialog. On an error it runs the base
 * handling and sends the error event.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.util.ConductorUtils;

import com.talrevia.mymazda.constants.RemoteEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class EngineStartCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    EngineStartCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);

        // Any running countdown is dropped and pendingRemote is set, so the next
        // onEngineStatusChanged shows the running labels and starts a fresh 15-minute timer.
        owner.cancelEngineTimer();
        owner.pendingRemote = RemoteEnum.SDM_REMOTE_ENGINE_START;

        // Event
        ConductorUtils.sendEventOnly("engine-start");
        owner.showRemoteResult();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        // Event
        ConductorUtils.sendEventOnly("error-engine-start");
    }
}
