/*
 * Button handler for the delete-error dialog. The first button reloads the vehicle list and moves
 * to vehicle selection through the owning callback's activity. The second button does nothing.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.ui.PairActionCallback;

class DeleteRetryAction implements PairActionCallback {
        final DeleteVehicleCallback callback;

        DeleteRetryAction(DeleteVehicleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFirstAction() {
            callback.activity.goToVehicleSelect();
        }

        @Override
        public void onSecondAction() {
        }
    }
