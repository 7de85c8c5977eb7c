/*
 * Dagger factory for a RequestContext. It reads five Strings from their Providers and passes them
 * in order to createAccountBean on the AccountBeanFactory module it holds, and a null result is
 * rejected.
 */
package com.ralrerix.ushersdk;

public final class ModuleConfig_AppConfigFactory implements dagger.internal.Factory<RequestContext> {
  private final AccountBeanFactory moduleConfig;

  /**
   * value1 to value5 reach createAccountBean strictly by position, so Providers given to create()
   * in a different order silently swap the values.
   */
  private final javax.inject.Provider<String> value1Provider;

  private final javax.inject.Provider<String> value2Provider;

  private final javax.inject.Provider<String> value3Provider;

  private final javax.inject.Provider<String> value4Provider;

  private final javax.inject.Provider<String> value5Provider;

  public ModuleConfig_AppConfigFactory(AccountBeanFactory moduleConfig, javax.inject.Provider<String> value1Provider,
      javax.inject.Provider<String> value2Provider, javax.inject.Provider<String> value3Provider,
      javax.inject.Provider<String> value4Provider, javax.inject.Provider<String> value5Provider) {
    this.moduleConfig = moduleConfig;
    this.value1Provider = value1Provider;
    this.value2Provider = value2Provider;
    this.value3Provider = value3Provider;
    this.value4Provider = value4Provider;
    this.value5Provider = value5Provider;
  }

  @Override
  public final RequestContext get() {
    // Every call fetches all five Strings again and asks the module for a new RequestContext; no
    // result is cached.
    return provideAppConfig(moduleConfig, value1Provider.get(), value2Provider.get(), value3Provider.get(), value4Provider.get(), value5Provider.get());
  }

  public static ModuleConfig_AppConfigFactory create(AccountBeanFactory moduleConfig,
      javax.inject.Provider<String> value1Provider, javax.inject.Provider<String> value2Provider,
      javax.inject.Provider<String> value3Provider, javax.inject.Provider<String> value4Provider,
      javax.inject.Provider<String> value5Provider) {
    return new ModuleConfig_AppConfigFactory(moduleConfig, value1Provider, value2Provider, value3Provider, value4Provider, value5Provider);
  }

  public static RequestContext provideAppConfig(AccountBeanFactory instance, String value1, String value2,
      String value3, String value4, String value5) {
    RequestContext appConfig = instance.createAccountBean(value1, value2, value3, value4, value5);
    // A null from createAccountBean throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable @Provides method");
    return appConfig;
  }
}
