/*
 * Second step after a password sign-in, branching on the answer from hasPassword. True stops the
 * login and shows a reset dialog handled by ChangePasswordListener. False, and also any SDK error,
 * goes on to verifyPassword, so a failed check here never blocks the login.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;

class PasswordCheckCallback extends SDMBaseActivity.SingleUsherCallback<Boolean> {
    final SDMLoginActivity loginActivity;

    PasswordCheckCallback(SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(Boolean r) {
        if (r) {
            loginActivity.hideProgress();
            loginActivity.showDialog(R.string.app_profile_btn_change_password, R.string.app_login_dg_ctn_temporary_password,
                    R.string.app_settings_lab_reset, R.string.app_cancel, new ChangePasswordListener(this));
        } else {
            loginActivity.verifyPassword();
        }
    }

    @Override
    public void onError(UsherException error) {
        loginActivity.verifyPassword();
    }
}
