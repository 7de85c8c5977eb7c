package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

/**
 * OK sends the email code. Cancel clears the password and the keep-login tick.
 */
class CallbackListener implements PairActionCallback
{
    final KeepLoginCallback outer;

    CallbackListener(final KeepLoginCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onFirstAction() {
        outer.loginActivity.sendEmailOtp();
    }

    @Override
    public void onSecondAction() {
        outer.loginActivity.clearLoginFields(false);
    }
}
