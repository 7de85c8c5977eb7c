/*
 * Dagger factory with no dependencies: create() always returns the one static instance, while
 * get() makes a new serializer on each call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class HttpsRequestBodySerializer_Factory implements Factory<HttpsRequestBodySerializer> {
  private static final HttpsRequestBodySerializer_Factory INSTANCE = new HttpsRequestBodySerializer_Factory();

  public static HttpsRequestBodySerializer_Factory create() {
    return INSTANCE;
  }

  @Override
  public HttpsRequestBodySerializer get() {
    return new HttpsRequestBodySerializer();
  }
}
