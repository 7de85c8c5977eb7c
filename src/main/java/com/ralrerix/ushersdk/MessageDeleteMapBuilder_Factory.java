package com.ralrerix.ushersdk;

public final class MessageDeleteMapBuilder_Factory implements c.c.b_2<MessageDeleteMapBuilder> {
  private f.a.a_2<AppConfig> appConfigProvider;

  private f.a.a_2<SessionManager> sessionManagerProvider;

  private f.a.a_2<LocaleProvider> localeProviderProvider;

  private f.a.a_2<ErrorMessageProvider> errorMessageProviderProvider;

  /**
   * Fetches all four dependencies on every call, in constructor parameter order.
   */
  @Override
  public final MessageDeleteMapBuilder get() {
    return new MessageDeleteMapBuilder(appConfigProvider.get(), sessionManagerProvider.get(), localeProviderProvider.get(), errorMessageProviderProvider.get());
  }
}
