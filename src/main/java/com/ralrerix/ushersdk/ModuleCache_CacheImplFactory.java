package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

public final class ModuleCache_CacheImplFactory implements c.c.b_2<CacheImpl> {
  private final f.a.a_2<SharedPreferences> preferencesProvider;

  public ModuleCache_CacheImplFactory(f.a.a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final CacheImpl get() {
    return provideCacheImpl(preferencesProvider.get());
  }

  public static ModuleCache_CacheImplFactory create(f.a.a_2<SharedPreferences> preferencesProvider) {
    return new ModuleCache_CacheImplFactory(preferencesProvider);
  }

  public static CacheImpl provideCacheImpl(SharedPreferences preferences) {
    CacheImpl cacheImpl = ModuleCache.createStore(preferences);
    c.c.d_2.a(cacheImpl, "Cannot return null from a non-@Nullable @Provides method");
    return cacheImpl;
  }
}
