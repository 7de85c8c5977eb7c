/*
 * Dagger factory that wraps an AuthRequestRewriter from its provider in a new AuthInterceptor on
 * each get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccessTokenInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AuthRequestRewriter> tokenProvider;

  public AccessTokenInterceptor_Factory(Provider<AuthRequestRewriter> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  /**
   * Static creation path for the graph; it returns a new factory each time and does no caching.
   */
  public static AccessTokenInterceptor_Factory create(Provider<AuthRequestRewriter> tokenProvider) {
      return new AccessTokenInterceptor_Factory(tokenProvider);
  }

  @Override
  public final AuthInterceptor get() {
    return new AuthInterceptor(tokenProvider.get());
  }
}
