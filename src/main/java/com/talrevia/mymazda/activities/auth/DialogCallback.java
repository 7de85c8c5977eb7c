/*
 * OK on the usher server error dialog from UsherLocaleCallback closes the login screen; the other
 * button does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

class DialogCallback implements PairActionCallback
{
    final UsherLocaleCallback outer;

    DialogCallback(final UsherLocaleCallback outer)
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
