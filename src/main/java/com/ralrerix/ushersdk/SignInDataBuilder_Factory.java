package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInDataBuilder_Factory implements Factory<SignInDataFactory> {
  private Provider<RequestContext> appConfigProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<CharEncoder> charEncoderProvider;

  @Override
  public final SignInDataFactory get() {
    // The encoder is passed before the locale, the reverse of the field order; follow the
    // constructor.
    return new SignInDataFactory(
        appConfigProvider.get(), charEncoderProvider.get(), localeProvider.get());
  }
}
