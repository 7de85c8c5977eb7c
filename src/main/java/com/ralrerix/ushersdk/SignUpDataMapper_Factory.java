/*
 * Supplies SignUpDataFactory instances for Dagger. Every get() resolves a request context, a
 * character encoder and a locale provider, then builds a new SignUpDataFactory from them in that
 * order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpDataMapper_Factory implements Factory<SignUpDataFactory> {
  private Provider<RequestContext> requestContextProvider;

  private Provider<CharEncoder> charEncoderProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  public SignUpDataMapper_Factory(
      Provider<RequestContext> requestContextProvider,
      Provider<CharEncoder> charEncoderProvider,
      Provider<LocaleProvider> localeProviderProvider) {
    this.requestContextProvider = requestContextProvider;
    this.charEncoderProvider = charEncoderProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public final SignUpDataFactory get() {
    // Constructor argument order is request context, encoder, then locale. A change to
    // SignUpDataFactory's parameters requires a matching change to this call.
    return new SignUpDataFactory(
        requestContextProvider.get(), charEncoderProvider.get(), localeProviderProvider.get());
  }
}
