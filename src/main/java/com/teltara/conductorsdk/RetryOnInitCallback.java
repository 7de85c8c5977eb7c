/*
 * Wraps the caller's callback for a normal request so that server error code 600001 triggers one
 * recovery: initApp runs again without uploading crash logs, and RetryAfterInitCallback then
 * resends the request. Replies and every other failure, including failures of init requests
 * themselves, go straight to the caller's callback if it is still reachable. The code comparison
 * ignores letter case.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

class RetryOnInitCallback implements ResponseCallback {
  final ConductorRequests api;
  final WeakReference callbackRef;
  // Keeps the caller's callback strongly reachable until the reply, and any resend, arrives.
  final Object heldCallback;
  final String request;
  RetryOnInitCallback(ConductorRequests api, WeakReference callbackRef, String request) {
    this.api = api;
    this.callbackRef = callbackRef;
    this.heldCallback = callbackRef != null ? callbackRef.get() : null;
    this.request = request;
  }

  @Override
  public void onResponse(String response) {
    if (callbackRef != null && callbackRef.get() != null) {
      ((ResponseCallback) callbackRef.get()).onResponse(response);
    }
  }

  @Override
  public void onFailure(final ConductorError errorResult) {
    // Init requests are excluded, so a 600001 returned by init cannot start another init.
    if (request.contains("service.app.init")
        || errorResult == null
        || TextUtils.isEmpty(errorResult.getCode())
        || !errorResult.getCode().equalsIgnoreCase("600001")) {
      if (callbackRef != null && callbackRef.get() != null) {
        ((ResponseCallback) callbackRef.get()).onFailure(errorResult);
      }
      return;
    }
    // Error code 600001: run app init again, then resend the original request.
    api.initApp(false, new RetryAfterInitCallback(RetryOnInitCallback.this, errorResult));
  }
}
