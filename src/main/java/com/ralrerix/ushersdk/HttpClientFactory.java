package com.ralrerix.ushersdk;

import j.b0;

/**
 * Both methods build the builder as given. Any difference comes from how the caller configured it.
 */
final class HttpClientFactory {

  final b0 buildHttpClient(b0.b_2 clientBuilder) {
    return clientBuilder.a();
  }

  final b0 buildSecureHttpClient(b0.b_2 clientBuilder) {
    return clientBuilder.a();
  }
}
