/*
 * Listener for the line-open dialog; the first button defers to the activity's onBackPressed,
 * leaving enrollment, and the second does nothing.
 */
package com.talrevia.mymazda.activities.enrollment;

import app.ui.PairActionCallback;

class LineOpenDialogListener implements PairActionCallback {

    final LineStatusCallback callback;

    LineOpenDialogListener(LineStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.onBackPressed();
    }

    @Override
    public void onSecondAction() {

    }
}
