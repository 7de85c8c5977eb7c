/*
 * Supplies OtpRepository instances for dependency injection. Each get call pulls one UsherApi and
 * one OtpSessionCache from the stored providers and passes them to the repository constructor. The
 * static create method and the public constructor build equivalent factories.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OtpRepository_Factory implements Factory<OtpRepository> {
  private final Provider<UsherApi> remoteSource;

  private final Provider<OtpSessionCache> localSource;

  public OtpRepository_Factory(Provider<UsherApi> remoteSource,
      Provider<OtpSessionCache> localSource) {
    this.remoteSource = remoteSource;
    this.localSource = localSource;
  }

  @Override
  public OtpRepository get() {
    return new OtpRepository(remoteSource.get(), localSource.get());
  }

  public static OtpRepository_Factory create(Provider<UsherApi> remoteSource,
      Provider<OtpSessionCache> localSource) {
    return new OtpRepository_Factory(remoteSource, localSource);
  }
}
