package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

public final class ModuleCache_CacheImplFactory implements dagger.internal.Factory<CacheImpl> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public ModuleCache_CacheImplFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final CacheImpl get() {
    return provideCacheImpl(preferencesProvider.get());
  }

  public static ModuleCache_CacheImplFactory create(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new ModuleCache_CacheImplFactory(preferencesProvider);
  }

  public static CacheImpl provideCacheImpl(SharedPreferences preferences) {
    CacheImpl cacheImpl = ModuleCache.createStore(preferences);
    dagger.internal.Preconditions.a(cacheImpl, "Cannot return null from a non-@Nullable @Provides method");
    return cacheImpl;
  }
}
