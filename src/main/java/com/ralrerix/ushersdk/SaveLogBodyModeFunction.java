/*
 * Takes a log body mode repository and a body filter and rejects a null for either with a
 * NullPointerException that names the argument.
 */
package com.ralrerix.ushersdk;

public final class SaveLogBodyModeFunction {

  public SaveLogBodyModeFunction(
      LogBodyModeRepository logBodyModeRepository,
      ChuckInterceptorBodyFilter chuckInterceptorBodyFilter) {
    // Checks run in parameter order, so when both are null the repository message is thrown.
    if (logBodyModeRepository == null) {
      throw new NullPointerException("Argument logBodyModeRepository can not be null");
    }
    if (chuckInterceptorBodyFilter == null) {
      throw new NullPointerException("Argument chuckInterceptorBodyFilter can not be null");
    }
  }
}
