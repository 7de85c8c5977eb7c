/*
 * OK handler of the updated-vehicle dialog. It reports RESULT_OK to the caller and closes the edit
 * screen through the owning callback's activity; the second button does nothing.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.app.Activity;

import app.ui.PairActionCallback;

class UpdateVehicleDoneAction implements PairActionCallback {
        final UpdateVehicleCallback callback;

        UpdateVehicleDoneAction(UpdateVehicleCallback callback) {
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
