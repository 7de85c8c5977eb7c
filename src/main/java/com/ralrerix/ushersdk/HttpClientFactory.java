/*
 * Builds OkHttpClient instances from prepared builders; both methods just call build.
 */
package com.ralrerix.ushersdk;

import okhttp3.OkHttpClient;

final class HttpClientFactory {

  final OkHttpClient buildHttpClient(OkHttpClient.Builder clientBuilder) {
    return clientBuilder.build();
  }

  final OkHttpClient buildSecureHttpClient(OkHttpClient.Builder clientBuilder) {
    return clientBuilder.build();
  }
}
