/*
 * Handles the dialog shown after a driver is removed. The first action puts the driver's internal
 * user id, as a string, in an OK result and finishes the detail screen; the second does nothing.
 */
package com.talrevia.mymazda.activities.driver;

import android.app.Activity;
import android.content.Intent;

import app.ui.PairActionCallback;

class RemoveSuccessListener implements PairActionCallback {
    final RemoveDriverCallback callback;

    RemoveSuccessListener(RemoveDriverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent();
        intent.putExtra("userId", callback.activity.driverInfo.getInternalUserId() + "");
        callback.activity.setResult(Activity.RESULT_OK, intent);
        callback.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
