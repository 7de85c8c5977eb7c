/*
 * Dagger factory that makes a SignInDataFactory on each get() from the request context, locale
 * provider and char encoder providers. These are the same three inputs
 * ResetPasswordDataBuilder_Factory uses.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInDataBuilder_Factory implements Factory<SignInDataFactory> {
  private Provider<RequestContext> appConfigProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<CharEncoder> charEncoderProvider;

  public SignInDataBuilder_Factory(
      Provider<RequestContext> appConfigProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<CharEncoder> charEncoderProvider) {
    this.appConfigProvider = appConfigProvider;
    this.localeProvider = localeProvider;
    this.charEncoderProvider = charEncoderProvider;
  }

  /**
   * create takes the locale provider before the char encoder, matching the constructor.
   */
  public static SignInDataBuilder_Factory create(
      Provider<RequestContext> appConfigProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<CharEncoder> charEncoderProvider) {
    return new SignInDataBuilder_Factory(appConfigProvider, localeProvider, charEncoderProvider);
  }

  @Override
  public final SignInDataFactory get() {
    // The SignInDataFactory constructor takes the encoder before the locale provider, so the order
    // here differs from the fields.
    return new SignInDataFactory(
        appConfigProvider.get(), charEncoderProvider.get(), localeProvider.get());
  }
}
