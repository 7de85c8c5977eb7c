/*
 * Dagger factory that wraps a SdkVersionInterceptorHelper in a new SdkVersionInterceptor per get()
 * call; SdkVersionProvider_Factory is a factory that makes such helpers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkVersionRequestInterceptor_Factory implements Factory<SdkVersionInterceptor> {
  private final Provider<SdkVersionInterceptorHelper> sdkVersionInterceptorHelperProvider;

  public SdkVersionRequestInterceptor_Factory(
      Provider<SdkVersionInterceptorHelper> sdkVersionInterceptorHelperProvider) {
    this.sdkVersionInterceptorHelperProvider = sdkVersionInterceptorHelperProvider;
  }

  @Override
  public final SdkVersionInterceptor get() {
    return new SdkVersionInterceptor(sdkVersionInterceptorHelperProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the single shared instance from
   * ServerUrlChangedSignalRepository_Factory.create.
   */
  public static SdkVersionRequestInterceptor_Factory create(
      Provider<SdkVersionInterceptorHelper> sdkVersionInterceptorHelperProvider) {
    return new SdkVersionRequestInterceptor_Factory(sdkVersionInterceptorHelperProvider);
  }
}
