package com.talrevia.mymazda.activities;

import sdm.app.common.listeners.DialogActionListener;

/**
 * Forwards both dialog buttons to the activity's geofenceCallback, read at click time. When none
 * is set, the buttons do nothing.
 */
class SendToCarDialogListener implements DialogActionListener {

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
