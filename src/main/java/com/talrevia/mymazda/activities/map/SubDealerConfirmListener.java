/*
 * Answers a sub-dealer prompt on the dealer search screen; only the first action does anything.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import app.address.VehicleHelper;
import app.ui.PairActionCallback;

class SubDealerConfirmListener implements PairActionCallback {

    final SDMDealerSearchActivity activity;

    SubDealerConfirmListener(SDMDealerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        // Entrance 0 finishes the screen with result -1 (RESULT_OK), search mode 5 and an empty
        // title; any other entrance selects the default dealer instead.
        if (activity.entrance == 0) {
            Intent intent = new Intent();
            intent.putExtra("searchTitle", "");
            intent.putExtra("searchMode", 5);
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            activity.selectPreferredDealer(VehicleHelper.createDefaultDealer());
        }
    }

    @Override
    public void onSecondAction() {

    }
}
