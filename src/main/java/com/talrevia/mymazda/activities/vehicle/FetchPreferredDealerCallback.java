/*
 * Handles the preferred-dealer lookup for a VIN and decides how the dealer section is filled. A
 * single dealer code leads to one detail request, or to a default dealer when it is a sub dealer.
 * For MA, a list leads to one detail request per entry, or to a single request when two entries
 * are the same dealer. With no usable dealer, or on error, it hides progress and falls back to
 * searching for dealers near the device location.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.VehicleHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerResponse;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;

import java.util.List;

class FetchPreferredDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGetPreferredDealerResponse> {
    final SDMEditVehicleActivity activity;

    FetchPreferredDealerCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMGetPreferredDealerResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getPreferredDealerCode())) {
            // Sub dealers get no detail request. A default dealer model from VehicleHelper is
            // shown directly instead.
            if (response.isSubDealer()) {
                activity.hideProgress();
                activity.preferDealer = VehicleHelper.createDefaultDealer();
                activity.refreshDealerViews();
            } else {
                // The type is null, so SaveDealerSelectionCallback stores the result as the
                // service dealer.
                activity.loadPreferredDealer(null, response.getDistributorCode(),
                        response.getPreferredDealerCode(), false);
            }
        } else if (FeatureFlags.isMarketMA() && response != null && response.getPreferredDealer() != null
                && response.getPreferredDealer().size() > 0) {    //preferred dealer field is a list.
            List<SDMPreferredDealerModel> dealerList = response.getPreferredDealer();
            // When both entries are the same dealer, one request is enough. true tells
            // SaveDealerSelectionCallback to store the result as both service and sales dealer.
            if (dealerList.size() == 2 && dealerList.get(0).isSameDealer(dealerList.get(1))) {
                //only call one api to get dealer information
                SDMPreferredDealerModel item = dealerList.get(0);
                activity.loadPreferredDealer(item.getPreferredDealerType(), item.getDistributorCode(),
                        item.getDealerCode(), true);
            } else {
                //call the api for each dealer
                for (SDMPreferredDealerModel item : response.getPreferredDealer()) {
                    // Each result is stored by its type: "sales" fills the sales dealer and any
                    // other type fills the service dealer.
                    activity.loadPreferredDealer(item.getPreferredDealerType(), item.getDistributorCode(),
                            item.getDealerCode(), false);
                }
            }
        } else {
            // No dealer is on record, so dealers are searched near the device location.
            activity.hideProgress();
            activity.startLocationUpdates();
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // A failed lookup shows no dialog; the screen falls back to the nearby search.
        activity.hideProgress();
        activity.startLocationUpdates();
    }
}
