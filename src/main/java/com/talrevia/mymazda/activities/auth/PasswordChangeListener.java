/*
 * Buttons of the password-policy dialog shown by PasswordPolicyCallback. The first records the
 * change action, clears the password and keep-login tick and opens the change-password screen; the
 * second has no action.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.activities.profile.SDMChangePasswordActivity;

class PasswordChangeListener implements PairActionCallback
{
    final PasswordPolicyCallback outer;

    PasswordChangeListener(final PasswordPolicyCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onFirstAction() {
        AnalyticsTracker.trackAction("login",
                null, null, "require_password_change_popup",
                "popup", "cta", "change");
        // Fields are cleared before leaving, so the rejected password is no longer in the form on
        // return.
        outer.loginActivity.clearLoginFields(false);
        Intent changePwdIntent = new Intent(outer.loginActivity, SDMChangePasswordActivity.class);
        outer.loginActivity.startActivity(changePwdIntent);
    }

    @Override
    public void onSecondAction() {
    }
}
