/*
 * OK on the pre-init error dialog from LoginPreInitCallback finishes the login screen; the second
 * button has no action.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

class ErrorDialogListener implements PairActionCallback
{
    final LoginPreInitCallback outer;

    ErrorDialogListener(final LoginPreInitCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onFirstAction() {
        outer.loginActivity.finish();
    }

    @Override
    public void onSecondAction() {
    }
}
