/*
 * Dialog callback for the message shown after a successful registration. The first button opens
 * SDMSelectVehicleActivity with fromFlag set to 1 in a new task, and the CLEAR_TASK flag removes
 * the existing task's activities, so back does not return to registration. The second button does
 * nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;

class RegisterNavigateToVehicleSelectionCallback implements PairActionCallback {
    final RegisterSignUpCallback signUpCallback;

    RegisterNavigateToVehicleSelectionCallback(RegisterSignUpCallback callback) {
        this.signUpCallback = callback;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent();
        intent.putExtra("fromFlag", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this.signUpCallback.registerActivity, SDMSelectVehicleActivity.class);
        this.signUpCallback.registerActivity.startActivity(intent);
    }

    @Override
    public void onSecondAction() {
    }
}
