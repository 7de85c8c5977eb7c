/*
 * Supplies AccountPolicyMapper instances for Dagger, each built around the UsherApi its provider
 * returns. create is a static shorthand for the constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemAccountPolicyRepository_Factory implements Factory<AccountPolicyMapper> {
  /**
   * Final, so the provider cannot change once the factory exists.
   */
  private final Provider<UsherApi> usherApiProvider;

  public SystemAccountPolicyRepository_Factory(Provider<UsherApi> usherApiProvider) {
    this.usherApiProvider = usherApiProvider;
  }

  @Override
  public final AccountPolicyMapper get() {
    return new AccountPolicyMapper(
        usherApiProvider.get());
  }

  public static SystemAccountPolicyRepository_Factory create(Provider<UsherApi> usherApiProvider) {
    return new SystemAccountPolicyRepository_Factory(usherApiProvider);
  }
}
