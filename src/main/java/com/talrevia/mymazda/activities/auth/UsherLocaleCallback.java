/*
 * Runs when switchCountry has set the usher server URL. On completion it applies the app locale to
 * the usher SDK, refreshes the country display, reloads the account policy and starts pre-init,
 * which ends by restarting the login screen. An error shows the SDK's message with an OK button
 * that closes the screen.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.LocaleUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;
import com.ralrerix.ushersdk.UsherSdk;

import java.util.Locale;

class UsherLocaleCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMLoginActivity loginActivity;

    UsherLocaleCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete() {
        LogUtil.debug("SDMLoginActivity", "usher set locale = " + LocaleUtils.getLocale());
        UsherSdk.getInstance().setLocale(Locale.forLanguageTag(LocaleUtils.getLocale()));
        loginActivity.updateCountryDisplay();
        loginActivity.loadAccountPolicy();
        loginActivity.preInitialize();
    }

    @Override
    public void onError(UsherException error) {
        loginActivity.showDialog(loginActivity.getString(R.string.app_dg_til_error),
                loginActivity.getUsherErrorMessage(error),
                R.string.app_ok, 0,
                new DialogCallback(this));
    }
}
