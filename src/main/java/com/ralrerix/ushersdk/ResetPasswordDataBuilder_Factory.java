/*
 * Dagger factory that makes a fresh ResetPasswordDataFactory per get() call from the request
 * context, locale provider and char encoder providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResetPasswordDataBuilder_Factory implements Factory<ResetPasswordDataFactory> {
  private Provider<RequestContext> appConfigProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<CharEncoder> charEncoderProvider;

  @Override
  public final ResetPasswordDataFactory get() {
    // The constructor takes the encoder before the locale provider, the reverse of the field
    // order.
    return new ResetPasswordDataFactory(
        appConfigProvider.get(), charEncoderProvider.get(), localeProvider.get());
  }
}
