package com.talrevia.mymazda.activities.map;

import app.ui.PairActionCallback;

/**
 * Dialog callback where the first button stops charging and the second does nothing.
 */
class ChargeStatusCallback implements PairActionCallback {

    final SDMCPChargeStatusActivity activity;

    ChargeStatusCallback(SDMCPChargeStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.stopCharge();
    }

    @Override
    public void onSecondAction() {

    }
}
