/*
 * Handles the dialog shown after a successful save: the first action just finishes the detail
 * screen, and the second does nothing.
 */
package com.talrevia.mymazda.activities.driver;

import app.ui.PairActionCallback;

class SaveSuccessListener implements PairActionCallback {
    final SaveSettingsCallback callback;

    SaveSuccessListener(SaveSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
