/*
 * Opens the service offers screen for a dealer once its coupon request succeeds. The reply is
 * checked for null, but only the dealer is placed in the intent.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.dealer.SDMServiceOffersActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

class ServiceOffersCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMCouponsResponse> {

    final SDMCVMapActivity activity;
    final SDMDealerModel dealer;

    ServiceOffersCallback(SDMCVMapActivity activity, SDMDealerModel dealer) {
        activity.super();
        this.activity = activity;
        this.dealer = dealer;
    }

    @Override
    public void onSuccess(SDMCouponsResponse response) {
        super.onSuccess(response);
        if (response != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMServiceOffersActivity.class);
            intent.putExtra("dealer", dealer);
            activity.startActivity(intent);
        }
    }


}
