/*
 * Handles the coupon lookup for the preferred dealer: a non-null response opens the service offers
 * screen, which is given the activity's current preferred dealer rather than the response.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.dealer.SDMServiceOffersActivity;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

class CouponsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCouponsResponse> {
    final SDMMyServiceActivity activity;

    CouponsCallback(SDMMyServiceActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so the activity must be
        // supplied as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCouponsResponse response) {
        super.onSuccess(response);
        if (response != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMServiceOffersActivity.class);
            intent.putExtra("dealer", activity.preferredDealer);
            activity.startActivity(intent);
        }
    }
}
