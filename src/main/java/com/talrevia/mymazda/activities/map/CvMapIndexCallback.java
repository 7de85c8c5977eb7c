/*
 * Forwards an index chosen in the UI to SDMCVMapActivity.requestRemote, together with the activity
 * it was built with.
 */
package com.talrevia.mymazda.activities.map;

import app.ui.IndexCallback;

public final class CvMapIndexCallback implements IndexCallback {
    private final SDMCVMapActivity activity;

    public CvMapIndexCallback(SDMCVMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexSelected(int index) {
        SDMCVMapActivity.requestRemote(this.activity, index);
    }
}
