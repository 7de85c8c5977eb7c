/*
 * Supplies EncryptionKeyProvider instances for Dagger. Each get() resolves a request context, an
 * UsherApi and a locale provider, then builds a new EncryptionKeyProvider from them. The static
 * create only forwards to the constructor, and all three provider fields are final.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemEncryptionKeyRepository_Factory implements Factory<EncryptionKeyProvider> {
  private final Provider<RequestContext> requestContextProvider;

  private final Provider<UsherApi> usherApiProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  public SystemEncryptionKeyRepository_Factory(Provider<RequestContext> requestContextProvider,
      Provider<UsherApi> usherApiProvider, Provider<LocaleProvider> localeProviderProvider) {
    this.requestContextProvider = requestContextProvider;
    this.usherApiProvider = usherApiProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public final EncryptionKeyProvider get() {
    // Order must match the EncryptionKeyProvider constructor: request context, API, then locale.
    return new EncryptionKeyProvider(
        requestContextProvider.get(), usherApiProvider.get(), localeProviderProvider.get());
  }

  public static SystemEncryptionKeyRepository_Factory create(Provider<RequestContext> requestContextProvider,
      Provider<UsherApi> usherApiProvider, Provider<LocaleProvider> localeProviderProvider) {
    return new SystemEncryptionKeyRepository_Factory(requestContextProvider, usherApiProvider, localeProviderProvider);
  }
}
