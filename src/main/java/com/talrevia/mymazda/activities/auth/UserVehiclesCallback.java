/*
 * Handles the reload of the user's vehicles after a vehicle is added. It rereads the list from the
 * shared store, keeps or sets the selection, and redraws the activity with either the pager or the
 * empty state.
 */
package com.talrevia.mymazda.activities.auth;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class UserVehiclesCallback extends SDMBaseActivity.ApiCallback<SDMUserVehiclesResponse> {
    final SDMSelectVehicleActivity activity;

    UserVehiclesCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse response) {
        super.onSuccess(response);

        // The list is read back from the shared store rather than taken from the response.
        activity.vehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (activity.vehicleList != null && activity.vehicleList.size() > 0) {
            if (activity.selectedVehicle != null) {
                for (SDMUserVehicleItem vehicleItem : activity.vehicleList) {
                    // The selection is matched by non-empty VIN to the fresh list object. Without
                    // a match the old object stays selected, and it may no longer be in the list.
                    if (!TextUtils.isEmpty(activity.selectedVehicle.getVin()) && !TextUtils.isEmpty(vehicleItem.getVin()) && activity.selectedVehicle.getVin().equals(vehicleItem.getVin())) {
                        activity.selectedVehicle = vehicleItem;
                    }
                }
            } else {
                // With nothing selected, the first vehicle becomes the default.
                activity.selectedVehicle = activity.vehicleList.get(0);
            }
            activity.showVehicleContent();
        } else {
            // false skips the pending-invitation check that the first empty display performs.
            activity.showEmptyState(false);
        }
    }
}
