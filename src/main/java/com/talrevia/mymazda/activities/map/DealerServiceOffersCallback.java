/*
 * Turns a loaded coupons response into navigation. The constructor keeps the map activity and the
 * dealer it was created for. After the base success handling, onSuccess starts
 * SDMServiceOffersActivity for that dealer.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.dealer.SDMServiceOffersActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

/**
 * Opens the service offers screen for the dealer once its coupons load. A null response opens
 * nothing.
 */
class DealerServiceOffersCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCouponsResponse> {
    final SDMDealerMapActivity activity;
    final SDMDealerModel model;

    DealerServiceOffersCallback(SDMDealerMapActivity activity, SDMDealerModel model) {
        activity.super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(SDMCouponsResponse data) {
        super.onSuccess(data);
        if (data != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMServiceOffersActivity.class);
            // Only the dealer goes into the intent, not the loaded coupons, and the map is not
            // finished, so it stays beneath the offers screen.
            intent.putExtra("dealer", model);
            activity.startActivity(intent);
        }
    }
}
