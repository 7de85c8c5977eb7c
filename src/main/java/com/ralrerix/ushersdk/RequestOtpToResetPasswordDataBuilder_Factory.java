/*
 * Builds a RequestOtpDataFactory from a RequestContext and a LocaleProvider, each drawn from its
 * provider on every get call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestOtpToResetPasswordDataBuilder_Factory implements Factory<RequestOtpDataFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<LocaleProvider> localeProvider;


  @Override
  public RequestOtpDataFactory get() {
    return new RequestOtpDataFactory(configProvider.get(), localeProvider.get());
  }

}
