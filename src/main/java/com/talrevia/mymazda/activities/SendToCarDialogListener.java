/*
 * Forwards both buttons of the sent-to-car dialog to the host activity's geofenceCallback. That
 * field is read through the SendToCarResponseCallback at click time, and nothing happens while it
 * is null.
 */
package com.talrevia.mymazda.activities;

import app.ui.PairActionCallback;

class SendToCarDialogListener implements PairActionCallback {

    final SendToCarResponseCallback callback;

    SendToCarDialogListener(SendToCarResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        if (this.callback.activity.geofenceCallback != null) {
            this.callback.activity.geofenceCallback.onFirstAction();
        }
    }

    @Override
    public void onSecondAction() {
        if (this.callback.activity.geofenceCallback != null) {
            this.callback.activity.geofenceCallback.onSecondAction();
        }
    }
}
