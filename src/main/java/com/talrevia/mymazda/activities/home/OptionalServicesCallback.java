/*
 * Ends the subscription refresh the menu starts for optional services: success and API error both
 * hide the progress indicator and open the optional services plan screen.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMOptionalServicesPlanActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class OptionalServicesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMMenuActivity activity;

    OptionalServicesCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse result) {
        // onSuccess does not call super.onSuccess here; it hides progress itself, so a failed
        // refresh and a good one end on the same screen.
        activity.hideProgress();
        activity.openScreen(SDMOptionalServicesPlanActivity.class, true);
    }

    @Override
    public void onApiError(SDMCommonError result) {
        activity.hideProgress();
        activity.openScreen(SDMOptionalServicesPlanActivity.class, true);
    }
}
