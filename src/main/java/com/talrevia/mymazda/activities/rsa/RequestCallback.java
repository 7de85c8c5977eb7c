/*
 * Handles a successful roadside submission: the base callback processes the response first, then
 * the review activity shows a success dialog whose OK action, SuccessNavigation, carries this
 * callback and the response onward.
 */
package com.talrevia.mymazda.activities.rsa;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.roadside.SDMRoadsideRequestResponse;

//handles the response of the roadside request submission
class RequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRoadsideRequestResponse> {
    final SDMRoadSideReviewActivity activity;

    RequestCallback(SDMRoadSideReviewActivity activity) {
        // Qualified super call: the base callback is an inner class of the base activity, so the
        // review activity becomes its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRoadsideRequestResponse response) {
        super.onSuccess(response);
        //show success dialog to confirm request
        activity.showDialog(R.string.app_dg_til_success, R.string.app_rsa_dg_ctn_success_request, R.string.app_ok, 0, new SuccessNavigation(this, response));
    }
}
