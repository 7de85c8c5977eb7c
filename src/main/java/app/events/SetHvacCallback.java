/*
 * Links applying HVAC settings to starting climate: once the settings update succeeds, the
 * fragment sends its climate-on request.
 */
package app.events;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

class SetHvacCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final ClimateControlFragment fragment;

    SetHvacCallback(ClimateControlFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        fragment.sendClimateOnRequest();
    }
}
