/*
 * Receives one dealer's details from loadPreferredDealer and stores the dealer on the activity and
 * on its vehicle item as service dealer, sales dealer or both. It then updates the app vehicle
 * list and redraws the dealer views. A null response or an API error falls back to the
 * nearby-dealer search instead.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SaveDealerSelectionCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerModel> {
    /**
     * Set when two preferred entries were the same dealer, so the single response fills both
     * slots.
     */
    final boolean bothDealers;
    final String dealerType;
    final SDMEditVehicleActivity activity;

    SaveDealerSelectionCallback(SDMEditVehicleActivity activity, boolean bothDealers, String dealerType) {
        activity.super();
        this.activity = activity;
        this.bothDealers = bothDealers;
        this.dealerType = dealerType;
    }

    @Override
    public void onSuccess(SDMDealerModel response) {
        super.onSuccess(response);
        if (response != null) {
            if (bothDealers) {
                activity.salesDealer = response;
                activity.preferDealer = response;
                activity.vehicleItem.setSalesDealer(activity.salesDealer);
                activity.vehicleItem.setPreferDealer(activity.preferDealer);
            } else {
                // Only a type equal to "sales", ignoring case, fills the sales dealer. A null,
                // empty or other type fills the service dealer.
                if (!TextUtils.isEmpty(dealerType) && dealerType.equalsIgnoreCase("sales")) {
                    activity.salesDealer = response;
                    activity.vehicleItem.setSalesDealer(activity.salesDealer);
                } else {
                    activity.preferDealer = response;
                    activity.vehicleItem.setPreferDealer(activity.preferDealer);
                }
            }

            // Keeps the shared vehicle list in step with the dealers just set, before the views
            // are redrawn.
            SDMAppDataUtil.getInstance().updateUserVehicleList(activity.vehicleItem);
            activity.refreshDealerViews();
        } else {
            // Progress is not hidden on this path; the nearby search runs from the location
            // callback.
            activity.startLocationUpdates();
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.startLocationUpdates();
    }
}
