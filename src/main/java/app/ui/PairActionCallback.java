/*
 * Declares two argument-less callbacks, onFirstAction and onSecondAction, for implementers.
 */
package app.ui;

/**
 * Pairaction 콜백
 */
public interface PairActionCallback {
  void onFirstAction();

  void onSecondAction();
}
