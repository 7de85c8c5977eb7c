package com.ralrerix.ushersdk;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.ArrayList;
import java.util.List;

final class ChuckInterceptorFactory {

  final ChuckInterceptor createChuckInterceptor(Context context,
                                          SessionSettings prefs) {
    ChuckInterceptor chucker = new ChuckInterceptor(context);
    chucker.retainDataFor(ChuckInterceptor.Period.ONE_WEEK);
    List<String> headers = new ArrayList<>();
    headers.add("Authorization");
    chucker.redactHeaders(headers);
    List<String> endpoints = new ArrayList<>();
    endpoints.add("appapi/v1/token/refresh");
    chucker.skipEndpoints(endpoints);
    // Only a stored "true" (any case) makes this true. A missing value or any other string leaves
    // it false.
    boolean logBody = Boolean.valueOf(prefs.getString("key_log_body"));
    chucker.logBody(logBody);
    chucker.showNotification(false);
    return chucker;
  }
}
