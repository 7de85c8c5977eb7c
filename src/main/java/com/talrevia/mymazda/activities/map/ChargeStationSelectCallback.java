/*
 * Handles the user-status check that runs before a charge-point station detail is shown or
 * refreshed. With refreshOnly set, the open detail view's charge station panel is redrawn. Without
 * it, the detail for the tapped station opens at its list position, and it opens even when the
 * check fails.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;

class ChargeStationSelectCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;
    final boolean refreshOnly;
    final int position;
    final SDMCPChargeStationModel model;

    ChargeStationSelectCallback(SDMCVMapActivity activity, boolean refreshOnly, int position, SDMCPChargeStationModel model) {
        activity.super();
        this.activity = activity;
        this.refreshOnly = refreshOnly;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        // Refresh calls come from onActivityResultHook with position 0 and a null model, so the
        // model is not used on this path.
        if (refreshOnly) {
            if (activity.poiDetailView != null) activity.poiDetailView.updateChargeStation();
        } else {
            activity.showPoiDetail(position, model);
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // A failed refresh only hides progress; whatever the detail view shows stays as it was.
        if (!refreshOnly) activity.showPoiDetail(position, model);
    }


}
