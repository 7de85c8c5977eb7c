/*
 * Hides progress when a contents request ends, then calls loadContents for the stored vehicle if
 * openContents is set. Success and API error run the same steps, so the response body is never
 * read.
 */
package com.talrevia.mymazda.activities;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;

class ContentsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMContentsResponse> {

    final SDMBaseActivity activity;
    final boolean openContents;
    final SDMUserVehicleItem vehicle;

    ContentsCallback(SDMBaseActivity activity, boolean openContents, SDMUserVehicleItem vehicle) {
        activity.super();
        this.activity = activity;
        this.openContents = openContents;
        this.vehicle = vehicle;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // An API error still opens the contents when requested, so a failed refresh does not block
        // the user.
        if (openContents) {
            this.activity.loadContents(vehicle);
        }
    }

    @Override
    public void onSuccess(SDMContentsResponse response) {
        activity.hideProgress();
        if (openContents) {
            this.activity.loadContents(vehicle);
        }
    }
}
