/*
 * Handles the reply to the engine-stop request from GeneralRemoteFragment.engineStop. On success
 * it sends the engine-stop event and shows the request dialog. On an error it runs the base
 * handling and sends the error event.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.util.ConductorUtils;

import com.talrevia.mymazda.constants.RemoteEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class EngineStopCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    EngineStopCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);

        // The countdown is cancelled and pendingRemote is set, so the next onEngineStatusChanged
        // shows the stopped labels.
        owner.cancelEngineTimer();
        owner.pendingRemote = RemoteEnum.SDM_REMOTE_ENGINE_STOP;

        // Event
        ConductorUtils.sendEventOnly("engine-stop");
        owner.showRemoteResult();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        // Event
        ConductorUtils.sendEventOnly("error-engine-stop");
    }
}
