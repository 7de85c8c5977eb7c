/*
 * Forwards an index chosen in the UI to SDMDriverAlertLocationMapActivity.sendRemoteCommandFor,
 * along with the activity passed to the constructor.
 */
package com.talrevia.mymazda.activities.map;

import app.ui.IndexCallback;

public final class DriverAlertIndexCallback implements IndexCallback {
    private final SDMDriverAlertLocationMapActivity activity;

    public DriverAlertIndexCallback(SDMDriverAlertLocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexSelected(int index) {
        SDMDriverAlertLocationMapActivity.sendRemoteCommandFor(this.activity, index);
    }
}
