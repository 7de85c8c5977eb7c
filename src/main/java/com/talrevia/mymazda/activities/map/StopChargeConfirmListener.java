/*
 * Confirms a stop-charge prompt: the first action tells the charge status screen to stop charging,
 * and the second action does nothing.
 */
package com.talrevia.mymazda.activities.map;

import app.ui.PairActionCallback;

class StopChargeConfirmListener implements PairActionCallback {

    final SDMCPChargeStatusActivity activity;

    StopChargeConfirmListener(SDMCPChargeStatusActivity activity) {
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
