/*
 * Dagger factory that obtains a ChuckInterceptor from a ChuckInterceptorFactory module, passing it
 * a Context and SessionSettings taken from Providers. The module object is held directly, not
 * through a Provider, so every get() calls into that same instance, while the Context and settings
 * are fetched fresh each time.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

public final class ModuleChuck_InterceptorFactory implements dagger.internal.Factory<ChuckInterceptor> {
  /**
   * Module instance fixed at construction and reused by every get().
   */
  private final ChuckInterceptorFactory moduleChuck;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SessionSettings> cacheManagerProvider;

  public ModuleChuck_InterceptorFactory(ChuckInterceptorFactory moduleChuck,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    this.moduleChuck = moduleChuck;
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final ChuckInterceptor get() {
    // Asks the module for an interceptor on each call; this factory keeps no copy of the result.
    return provideInterceptor(moduleChuck, contextProvider.get(), cacheManagerProvider.get());
  }

  public static ModuleChuck_InterceptorFactory create(ChuckInterceptorFactory moduleChuck,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    return new ModuleChuck_InterceptorFactory(moduleChuck, contextProvider, cacheManagerProvider);
  }

  /**
   * cacheManager is cast to SessionSettings, so another type throws ClassCastException.
   * createChuckInterceptor must not return null.
   */
  public static ChuckInterceptor provideInterceptor(ChuckInterceptorFactory instance, Context context,
      Object cacheManager) {
    ChuckInterceptor interceptor = instance.createChuckInterceptor(context, (SessionSettings) cacheManager);
    dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
