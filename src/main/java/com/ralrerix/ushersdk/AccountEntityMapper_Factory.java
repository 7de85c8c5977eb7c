/*
 * Stateless Dagger factory that hands out new AccountDtoMapper objects through one shared factory
 * instance.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class AccountEntityMapper_Factory implements Factory<AccountDtoMapper> {
  /**
   * A single factory serves all callers because it holds no providers; get() still creates a new
   * mapper each time.
   */
  private static final AccountEntityMapper_Factory INSTANCE = new AccountEntityMapper_Factory();

  public static AccountEntityMapper_Factory create() {
    return INSTANCE;
  }

  @Override
  public final AccountDtoMapper get() {
    return new AccountDtoMapper();
  }
}
