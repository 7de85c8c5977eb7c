/*
 * Builds an AccessTokenRenewer in two steps. First, five dependencies go through the constructor.
 * Then the MaskingFacade is assigned as a field by the members injector before the instance is
 * returned.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RenewAccessTokenRepository_Factory implements Factory<AccessTokenRenewer> {
  private final Provider<SessionManager> sessionRepository;

  private final Provider<RenewAccessTokenApi> tokenDataBuilder;

  private final Provider<RenewAccessTokenDataFactory> tokenDataProvider;

  private final Provider<ErrorHandler> remoteSource;

  private final Provider<ErrorMessageProvider> userRepository;

  private final Provider<MaskingFacade> localStore;

  public RenewAccessTokenRepository_Factory(Provider<SessionManager> sessionRepository,
      Provider<RenewAccessTokenApi> tokenDataBuilder,
      Provider<RenewAccessTokenDataFactory> tokenDataProvider,
      Provider<ErrorHandler> remoteSource, Provider<ErrorMessageProvider> userRepository,
      Provider<MaskingFacade> localStore) {
    this.sessionRepository = sessionRepository;
    this.tokenDataBuilder = tokenDataBuilder;
    this.tokenDataProvider = tokenDataProvider;
    this.remoteSource = remoteSource;
    this.userRepository = userRepository;
    this.localStore = localStore;
  }

  @Override
  public AccessTokenRenewer get() {
    // The arguments follow field order, and the names are misleading: tokenDataBuilder holds the
    // RenewAccessTokenApi, tokenDataProvider holds the RenewAccessTokenDataFactory, remoteSource
    // holds the ErrorHandler and userRepository holds the ErrorMessageProvider.
    AccessTokenRenewer instance = new AccessTokenRenewer(sessionRepository.get(), tokenDataBuilder.get(), tokenDataProvider.get(), remoteSource.get(), userRepository.get());
    // The field is set only after construction, so code running inside the AccessTokenRenewer
    // constructor cannot yet use messageFormatter.
    RenewAccessTokenRepository_MembersInjector.injectLocalStore(instance, localStore.get());
    return instance;
  }

  /**
   * Takes the same six providers, in the same order, as the constructor.
   */
  public static RenewAccessTokenRepository_Factory create(
      Provider<SessionManager> sessionRepository,
      Provider<RenewAccessTokenApi> tokenDataBuilder,
      Provider<RenewAccessTokenDataFactory> tokenDataProvider,
      Provider<ErrorHandler> remoteSource, Provider<ErrorMessageProvider> userRepository,
      Provider<MaskingFacade> localStore) {
    return new RenewAccessTokenRepository_Factory(sessionRepository, tokenDataBuilder, tokenDataProvider, remoteSource, userRepository, localStore);
  }
}
