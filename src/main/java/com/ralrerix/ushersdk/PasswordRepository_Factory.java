/*
 * Creates a PasswordRepository around one UsherApi drawn from its provider on every get call. The
 * create method and the constructor build identical factories.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordRepository_Factory implements Factory<PasswordRepository> {
  private Provider<UsherApi> remoteSource;

  public PasswordRepository_Factory(Provider<UsherApi> remoteSource) {
    this.remoteSource = remoteSource;
  }

  public static PasswordRepository_Factory create(Provider<UsherApi> remoteSource) {
    return new PasswordRepository_Factory(remoteSource);
  }

  @Override
  public PasswordRepository get() {
    return new PasswordRepository(remoteSource.get());
  }

}
