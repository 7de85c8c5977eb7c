/*
 * Dismiss handler for the Usher error dialog: its first button finishes the country screen, and
 * its second does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

class UsherErrorDismissListener implements PairActionCallback {
  final UsherInitCallback initCallback;

  UsherErrorDismissListener(UsherInitCallback usherInitCallback) {
    this.initCallback = usherInitCallback;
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
