/*
 * Dagger factory that creates an AuthRequestRewriter around the SessionManager obtained from its
 * provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccessTokenProvider_Factory implements Factory<AuthRequestRewriter> {
  private final Provider<SessionManager> tokenStoreProvider;

  public AccessTokenProvider_Factory(Provider<SessionManager> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static AccessTokenProvider_Factory create(Provider<SessionManager> tokenStoreProvider) {
      return new AccessTokenProvider_Factory(tokenStoreProvider);
  }

  @Override
  public final AuthRequestRewriter get() {
    // The session manager is fetched at call time, so each rewriter gets whatever instance the
    // provider returns then.
    return new AuthRequestRewriter(tokenStoreProvider.get());
  }
}
