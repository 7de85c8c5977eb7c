package com.ralrerix.ushersdk;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

public final class ModuleChuck_InterceptorFactory implements c.c.b_2<ChuckInterceptor> {
  private final ModuleChuck moduleChuck;

  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<CacheManager> cacheManagerProvider;

  /**
   * The module instance is fixed at construction; only the context and cache manager are fetched
   * on each get().
   */
  public ModuleChuck_InterceptorFactory(ModuleChuck moduleChuck,
      f.a.a_2<Context> contextProvider, f.a.a_2<CacheManager> cacheManagerProvider) {
    this.moduleChuck = moduleChuck;
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final ChuckInterceptor get() {
    return provideInterceptor(moduleChuck, contextProvider.get(), cacheManagerProvider.get());
  }

  public static ModuleChuck_InterceptorFactory create(ModuleChuck moduleChuck,
      f.a.a_2<Context> contextProvider, f.a.a_2<CacheManager> cacheManagerProvider) {
    return new ModuleChuck_InterceptorFactory(moduleChuck, contextProvider, cacheManagerProvider);
  }

  /**
   * cacheManager is cast to CacheManager, so another type throws ClassCastException.
   * createChuckInterceptor must not return null.
   */
  public static ChuckInterceptor provideInterceptor(ModuleChuck instance, Context context,
      Object cacheManager) {
    ChuckInterceptor interceptor = instance.createChuckInterceptor(context, (CacheManager) cacheManager);
    c.c.d_2.a(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
