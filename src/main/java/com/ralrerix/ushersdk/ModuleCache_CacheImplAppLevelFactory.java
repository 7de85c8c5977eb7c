package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

public final class ModuleCache_CacheImplAppLevelFactory implements c.c.b_2<CacheImpl> {
  private final f.a.a_2<SharedPreferences> preferencesProvider;

  public ModuleCache_CacheImplAppLevelFactory(f.a.a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final CacheImpl get() {
    return provideCacheImpl(preferencesProvider.get());
  }

  public static ModuleCache_CacheImplAppLevelFactory create(
      f.a.a_2<SharedPreferences> preferencesProvider) {
    return new ModuleCache_CacheImplAppLevelFactory(preferencesProvider);
  }

  public static CacheImpl provideCacheImpl(SharedPreferences preferences) {
    CacheImpl cacheImpl = ModuleCache.createCachedStore(preferences);
    c.c.d_2.a(cacheImpl, "Cannot return null from a non-@Nullable @Provides method");
    return cacheImpl;
  }
}
