/*
 * Dialog callback whose first button leaves the register screen through its onBackPressed, which
 * also puts the app back into guest mode; the second button does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

class RegisterNavigateBackCallback implements PairActionCallback {
    final RegisterSignUpCallback signUpCallback;

    RegisterNavigateBackCallback(RegisterSignUpCallback callback) {
        this.signUpCallback = callback;
    }

    @Override
    public void onFirstAction() {
        this.signUpCallback.registerActivity.onBackPressed();
    }

    @Override
    public void onSecondAction() {
    }
}
