/*
 * Receives the result of the coupon request started by the preferred dealer screen. On a non-null
 * response it opens the service offers list with that screen's dealer. The response itself is not
 * passed on, because the list reads its coupons from SDMAppDataUtil.
 */
package com.talrevia.mymazda.activities.dealer;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

class ServiceOffersCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCouponsResponse> {
    private final SDMMyPreferredDealerActivity activity;

    ServiceOffersCallback(SDMMyPreferredDealerActivity activity) {
        // The qualified super call makes this activity the enclosing instance of the inner
        // RemoteResponseCallback.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCouponsResponse couponsResponse) {
        // The base handling runs before the offers screen is opened.
        super.onSuccess(couponsResponse);

        if (couponsResponse != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMServiceOffersActivity.class);
            intent.putExtra("dealer", activity.preferredDealer);
            activity.startActivity(intent);
        }
    }
}
