/*
 * Dagger factory building a new MessageParamsBuilder on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetMessagesDataBuilder_Factory implements Factory<MessageParamsBuilder> {
  private Provider<RequestContext> appIdProvider;

  private Provider<SessionManager> iotMapperProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ErrorMessageProvider> settingsProvider;

  @Override
  public MessageParamsBuilder get() {
    // The order is RequestContext, SessionManager, LocaleProvider, ErrorMessageProvider, the same
    // order the IotAddDataFactory and IotDataFactory factories use.
    return new MessageParamsBuilder(appIdProvider.get(), iotMapperProvider.get(), localeProvider.get(), settingsProvider.get());
  }
}
