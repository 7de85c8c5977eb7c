/*
 * Dagger factory returning a new LoginStateChecker on each get(), built around the SessionManager
 * that its single provider yields.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAccountStatusFunction_Factory implements Factory<LoginStateChecker> {
  private Provider<SessionManager> accountStatusRepositoryProvider;

  @Override
  public LoginStateChecker get() {
    return new LoginStateChecker(accountStatusRepositoryProvider.get());
  }
}
