/*
 * Receives dealers found near the device location and passes at most the first three to the
 * activity's pick list. An empty or missing list, or an API error, leaves the screen unchanged.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

import java.util.List;

class NearbyDealersCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMEditVehicleActivity activity;

    NearbyDealersCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        if (response.getDealers() != null && response.getDealers().size() > 0) {
            List<SDMDealerModel> dealers = response.getDealers();
            // Caps the list at three; for example, five dealers become the first three. subList
            // returns a view over the response list.
            if (dealers.size() > 3) {
                dealers = dealers.subList(0, 3);
            }
            activity.showNearbyDealers(dealers);
        }
    }

    /**
     * Errors are swallowed without any dialog or retry.
     */
    @Override
    public void onApiError(SDMCommonError error) {
    }
}
