/*
 * Dismiss handler for the pre-init error dialog: the first (OK) button finishes the country
 * screen, and the second does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

class PreInitErrorDismissListener implements PairActionCallback {

  final PreInitCallback initCallback;

  PreInitErrorDismissListener(PreInitCallback initCallback) {
    this.initCallback = initCallback;
  }

  @Override
  public void onFirstAction() {
    initCallback.owner.finish();
  }

  @Override
  public void onSecondAction() {
    // do nothing
  }
}
