/*
 * Handles the result of the close-request call started by
 * SDMRoadsideRequestListActivity.closeRequests. On success it shows a success dialog, and the
 * dialog's first button runs CloseSuccessListener with the response.
 */
package com.talrevia.mymazda.activities.rsa;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.roadside.SDMRoadsideCloseResponse;

class CloseRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRoadsideCloseResponse> {
    final SDMRoadsideRequestListActivity activity;

    CloseRequestCallback(SDMRoadsideRequestListActivity activity) {
        // the base callback is an inner class of the activity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRoadsideCloseResponse response) {
        super.onSuccess(response);
        // The listener gets this callback, not the activity, and reaches the list, adapter and
        // byVin through its activity field.
        this.activity.showDialog(R.string.app_dg_til_success, R.string.app_rsa_dg_ctn_success_updated, R.string.app_ok, 0, new CloseSuccessListener(this, response));
    }
}
