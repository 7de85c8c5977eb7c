/*
 * Receives the result of registering the Usher server URL. On completion it applies the saved
 * locale to the SDK and starts pre-init; on error it shows a dialog whose OK button closes the
 * country screen.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.LocaleUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;
import com.ralrerix.ushersdk.UsherSdk;

import java.util.Locale;

class UsherInitCallback extends SDMBaseActivity.CompleteUsherCallback {
  final SDMCountrySelectActivity owner;

  UsherInitCallback(SDMCountrySelectActivity ac) {
    ac.super();
    owner = ac;
  }

  @Override
  public void onError(UsherException e) {
    owner.showDialog(owner.getString(R.string.app_dg_til_error), owner.getUsherErrorMessage(e), R.string.app_ok, 0, new UsherErrorDismissListener(this));
  }

  @Override
  public void onComplete() {
    LogUtil.debug("SDMLoginActivity", "usher set locale = " + LocaleUtils.getLocale());
    // Done before startPreInit, so the SDK already holds the saved locale when pre-init begins.
    UsherSdk.getInstance().setLocale(Locale.forLanguageTag(LocaleUtils.getLocale()));

    owner.startPreInit();
  }
}
