/*
 * Dagger factory that creates a SessionManager from Gson, two SessionSettings stores and an
 * SdkLogger, resolving all four providers on each get().
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRepository_Factory implements Factory<SessionManager> {
  private final Provider<Gson> gsonProvider;

  /**
   * storeProvider and biometricStoreProvider have the same type, so only position tells them
   * apart. Swapping them in the constructor or in get() would still compile but would hand
   * SessionManager the wrong store.
   */
  private final Provider<SessionSettings> storeProvider;

  private final Provider<SessionSettings> biometricStoreProvider;

  private final Provider<SdkLogger> sdkLoggerProvider;

  public SessionRepository_Factory(
      Provider<Gson> gsonProvider,
      Provider<SessionSettings> storeProvider,
      Provider<SessionSettings> biometricStoreProvider,
      Provider<SdkLogger> sdkLoggerProvider) {
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.biometricStoreProvider = biometricStoreProvider;
    this.sdkLoggerProvider = sdkLoggerProvider;
  }

  @Override
  public final SessionManager get() {
    return new SessionManager(
        gsonProvider.get(), storeProvider.get(), biometricStoreProvider.get(), sdkLoggerProvider.get());
  }

  /**
   * Parameter order matches the constructor: the general store comes before the biometric store.
   */
  public static SessionRepository_Factory create(
      Provider<Gson> gsonProvider,
      Provider<SessionSettings> storeProvider,
      Provider<SessionSettings> biometricStoreProvider,
      Provider<SdkLogger> sdkLoggerProvider) {
    return new SessionRepository_Factory(
        gsonProvider, storeProvider, biometricStoreProvider, sdkLoggerProvider);
  }
}
