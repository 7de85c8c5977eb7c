/*
 * Handles the reply to a preferred-dealer update. On success it stores the dealer as the app's
 * preferred dealer and, when that dealer is a sub-dealer, leaves the search screen. If the caller
 * set fromPreferDealer, the choice goes back as a result with mode 5 and an empty title; otherwise
 * a dealer screen picked by the market flag is opened. Errors get the base callback's handling,
 * since onApiError is not overridden.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;
import android.content.Intent;

import app.address.FeatureFlags;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyPreferredDealerActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class PreferredDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDealerSearchActivity activity;
    final SDMDealerModel dealer;

    PreferredDealerCallback(SDMDealerSearchActivity activity, SDMDealerModel dealer) {
        activity.super();
        this.activity = activity;
        this.dealer = dealer;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        SDMAppDataUtil.getInstance().setPreferredDealer(dealer);
        // A dealer that is not a sub-dealer is still stored, but the search screen stays open.
        if (dealer.isSubDealer()) {
            if (activity.fromPreferDealer) {
                Intent intent = new Intent();
                intent.putExtra("searchTitle", "");
                intent.putExtra("searchMode", 5);
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                // The market flag picks which dealer screen follows, and the search activity
                // finishes afterwards in both branches.
                Intent intent = FeatureFlags.isMmeOrMaAlt() ?
                        new Intent(activity, SDMMyMazdaPartnerActivity.class):
                        new Intent(activity, SDMMyPreferredDealerActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

}
