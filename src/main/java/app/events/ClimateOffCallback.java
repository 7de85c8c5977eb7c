/*
 * Handles the reply to the climate-off request. After the base handling it records a "climate-off"
 * event and shows the request-sent dialog, or records "error-climate-off" on an API error.
 */
package app.events;

import app.myvehicle.BaseFragment;
import app.util.ConductorUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class ClimateOffCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final ClimateControlFragment fragment;

    ClimateOffCallback(ClimateControlFragment fragment) {
        // ResponseCallback is an inner class of BaseFragment, so fragment.super() supplies this
        // fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        ConductorUtils.sendEventOnly("climate-off");
        fragment.showRequestSentDialog();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        ConductorUtils.sendEventOnly("error-climate-off");
    }
}
