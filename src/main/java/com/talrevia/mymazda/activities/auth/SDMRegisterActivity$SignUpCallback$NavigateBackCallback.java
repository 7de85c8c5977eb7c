package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

/**
 * Runs from the expired-session dialog. Only the first button does anything.
 */
class SDMRegisterActivity$SignUpCallback$NavigateBackCallback implements PairActionCallback {
    final SDMRegisterActivity$SignUpCallback signUpCallback;

    SDMRegisterActivity$SignUpCallback$NavigateBackCallback(SDMRegisterActivity$SignUpCallback callback) {
        this.signUpCallback = callback;
    }

    /**
     * Leaves through onBackPressed, which also returns the app to guest mode.
     */
    @Override
    public void onFirstAction() {
        this.signUpCallback.registerActivity.onBackPressed();
    }

    @Override
    public void onSecondAction() {
    }
}
