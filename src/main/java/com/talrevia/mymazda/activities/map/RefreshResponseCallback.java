/*
 * After a find-my-car refresh succeeds, switches the detail panel to the car-location view and
 * selects the alert location on the map again.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class RefreshResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMDriverAlertLocationMapActivity activity;

    RefreshResponseCallback(SDMDriverAlertLocationMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse sdmBaseResponse) {
        super.onSuccess(sdmBaseResponse);
        // False selects the car-location mode, which reads the car location just stored in the
        // shared app data.
        activity.updateViews(false);
        if (activity.mapController != null) {
            activity.mapController.onDealerSelected(activity.driverAlertLocation);
        }

    }

}
