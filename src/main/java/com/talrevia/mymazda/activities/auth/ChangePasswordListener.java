/*
 * Buttons of the dialog PasswordCheckCallback shows when hasPassword reports true. The first
 * clears the password and keep-login tick and opens the change-password screen; the second does
 * nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.activities.profile.SDMChangePasswordActivity;

class ChangePasswordListener implements PairActionCallback
{
    final PasswordCheckCallback outer;

    ChangePasswordListener(final PasswordCheckCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onFirstAction() {
        outer.loginActivity.clearLoginFields(false);
        Intent changePwdIntent = new Intent(outer.loginActivity, SDMChangePasswordActivity.class);
        outer.loginActivity.startActivity(changePwdIntent);
    }

    @Override
    public void onSecondAction() {
    }
}
