/*
 * Supplies UserAgentInterceptor instances for Dagger, each built from the String its provider
 * returns when get() is called. create only forwards to the constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<String> stringProvider;

  public UserAgentInterceptor_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public final UserAgentInterceptor get() {
    return new UserAgentInterceptor(
        stringProvider.get());
  }

  public static UserAgentInterceptor_Factory create(Provider<String> stringProvider) {
    return new UserAgentInterceptor_Factory(stringProvider);
  }
}
