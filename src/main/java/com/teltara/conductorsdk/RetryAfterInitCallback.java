/*
 * Finishes the retry that RetryOnInitCallback starts after error 600001. When the re-init
 * succeeds, it resends the stored request once with the caller's plain callback, so a second
 * 600001 is not retried. When the re-init fails, it reports the first request's original error
 * rather than the init error.
 */
package com.teltara.conductorsdk;

class RetryAfterInitCallback implements ResponseCallback {
  final RetryOnInitCallback retryCallback;
  final ConductorError originalError;
  RetryAfterInitCallback(RetryOnInitCallback retryCallback, ConductorError originalError) {
    this.retryCallback = retryCallback;
    this.originalError = originalError;
  }

  @Override
  public void onResponse(String response) {
    ResponseCallback callback = null;
    if (retryCallback.callbackRef != null && retryCallback.callbackRef.get() != null) {
      callback = (ResponseCallback) retryCallback.callbackRef.get();
    }
    retryCallback.api.new ServiceRequest(retryCallback.request, callback);
  }

  @Override
  public void onFailure(ConductorError errorResult) {
    if (retryCallback.callbackRef != null && retryCallback.callbackRef.get() != null) {
      ((ResponseCallback) retryCallback.callbackRef.get()).onFailure(originalError);
    }
  }
}
