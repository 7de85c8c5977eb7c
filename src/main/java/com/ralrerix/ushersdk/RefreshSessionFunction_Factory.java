/*
 * Builds an AccountEmailUpdater around a SessionManager taken from its provider on each get call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefreshSessionFunction_Factory implements Factory<AccountEmailUpdater> {
  private Provider<SessionManager> sessionRepository;


  @Override
  public AccountEmailUpdater get() {
    return new AccountEmailUpdater(sessionRepository.get());
  }

}
