/*
 * Acts on the stop-request dialog: the first button sets RESULT_OK and finishes the charge status
 * activity, and the second button does nothing.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;

import app.ui.PairActionCallback;

class StopChargeDialogListener implements PairActionCallback {
    final StopChargeCallback callback;

    StopChargeDialogListener(final StopChargeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
