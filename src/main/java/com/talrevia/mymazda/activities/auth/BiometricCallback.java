/*
 * Handles the result of listening for a fingerprint. A SUCCESS status resumes the saved usher
 * session as login type 1 through signInWithSavedSession. Any other status, or an SDK error, sends
 * the user back to the password field with the keyboard shown.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.FingerprintVerificationResult;
import com.ralrerix.ushersdk.UsherException;

class BiometricCallback extends SDMBaseActivity.FingerprintCallback<FingerprintVerificationResult> {
    final SDMLoginActivity loginActivity;

    BiometricCallback(final SDMLoginActivity loginActivity)
    {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(FingerprintVerificationResult result)
    {
        LogUtil.debug("signInWithBiometrics", "result = " + result);
        if (result.getStatus() == FingerprintVerificationResult.Status.SUCCESS) {
            loginActivity.signInWithSavedSession(1);
        } else {
            // A non-SUCCESS result sends no analytics event, unlike onError below. The keyboard is
            // raised 100 ms later from the password view's queue.
            loginActivity.passwordInput.requestFocus();
            loginActivity.passwordInput.postDelayed(() -> AppUtils.showKeyboard(loginActivity), 100);
        }
    }

    @Override
    public void onError(UsherException error) {
        ConductorUtils.sendEventOnly("error-biometrics-login");
        loginActivity.passwordInput.requestFocus();
        loginActivity.passwordInput.postDelayed(() -> AppUtils.showKeyboard(loginActivity), 100);
    }
}
