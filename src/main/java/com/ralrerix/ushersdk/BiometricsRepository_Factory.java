/*
 * Dagger factory that builds a FingerprintVerifier from a Context and an AuthResultMapper, each
 * taken from its own Provider.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricsRepository_Factory implements Factory<FingerprintVerifier> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthResultMapper> storageProvider;

  public BiometricsRepository_Factory(Provider<Context> contextProvider,
      Provider<AuthResultMapper> storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call builds a new FingerprintVerifier, pulling fresh values from both providers. Any
   * scoping or reuse has to come from the providers themselves.
   */
  @Override
  public FingerprintVerifier get() {
    return new FingerprintVerifier(contextProvider.get(), storageProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers. No instance is built until get() is
   * called.
   */
  public static BiometricsRepository_Factory create(
      Provider<Context> contextProvider, Provider<AuthResultMapper> storageProvider) {
    return new BiometricsRepository_Factory(contextProvider, storageProvider);
  }
}
