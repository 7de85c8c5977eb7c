package com.ralrerix.ushersdk;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

public final class ModuleChuck_InterceptorFactory implements dagger.internal.Factory<ChuckInterceptor> {
  private final ModuleChuck moduleChuck;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CacheManager> cacheManagerProvider;

  /**
   * The module instance is fixed at construction; only the context and cache manager are fetched
   * on each get().
   */
  public ModuleChuck_InterceptorFactory(ModuleChuck moduleChuck,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CacheManager> cacheManagerProvider) {
    this.moduleChuck = moduleChuck;
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final ChuckInterceptor get() {
    return provideInterceptor(moduleChuck, contextProvider.get(), cacheManagerProvider.get());
  }

  public static ModuleChuck_InterceptorFactory create(ModuleChuck moduleChuck,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CacheManager> cacheManagerProvider) {
    return new ModuleChuck_InterceptorFactory(moduleChuck, contextProvider, cacheManagerProvider);
  }

  /**
   * cacheManager is cast to CacheManager, so another type throws ClassCastException.
   * createChuckInterceptor must not return null.
   */
  public static ChuckInterceptor provideInterceptor(ModuleChuck instance, Context context,
      Object cacheManager) {
    ChuckInterceptor interceptor = instance.createChuckInterceptor(context, (CacheManager) cacheManager);
    dagger.internal.Preconditions.a(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
