/*
 * Dagger factory that builds a SdkVersionInterceptorHelper from an SDK version String and an
 * HttpsRequestBodySerializer, both fetched from providers on each get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkVersionProvider_Factory implements Factory<SdkVersionInterceptorHelper> {
  /**
   * A plain Provider<String>; which String it yields is set by the binding that supplies it.
   */
  private final Provider<String> sdkVersionProvider;

  private final Provider<HttpsRequestBodySerializer> bodySerializerProvider;

  public SdkVersionProvider_Factory(
      Provider<String> sdkVersionProvider,
      Provider<HttpsRequestBodySerializer> bodySerializerProvider) {
    this.sdkVersionProvider = sdkVersionProvider;
    this.bodySerializerProvider = bodySerializerProvider;
  }

  @Override
  public final SdkVersionInterceptorHelper get() {
    return new SdkVersionInterceptorHelper(sdkVersionProvider.get(), bodySerializerProvider.get());
  }

  /**
   * Static shortcut to the constructor; each call makes a new factory.
   */
  public static SdkVersionProvider_Factory create(
      Provider<String> sdkVersionProvider,
      Provider<HttpsRequestBodySerializer> bodySerializerProvider) {
    return new SdkVersionProvider_Factory(sdkVersionProvider, bodySerializerProvider);
  }
}
