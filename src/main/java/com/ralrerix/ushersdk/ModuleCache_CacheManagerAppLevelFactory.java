package com.ralrerix.ushersdk;

public final class ModuleCache_CacheManagerAppLevelFactory implements dagger.internal.Factory<CacheManager> {
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  public ModuleCache_CacheManagerAppLevelFactory(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final CacheManager get() {
    return provideCacheManager(preferenceStoreProvider.get());
  }

  public static ModuleCache_CacheManagerAppLevelFactory create(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    return new ModuleCache_CacheManagerAppLevelFactory(preferenceStoreProvider);
  }

  /**
   * Casts the Object argument to PreferenceStore, so any other type throws ClassCastException. It
   * calls createCachedSettings rather than createSettings, and the result must not be null.
   */
  public static CacheManager provideCacheManager(Object preferenceStore) {
    CacheManager cacheManager = ModuleCache.createCachedSettings((PreferenceStore) preferenceStore);
    dagger.internal.Preconditions.a(cacheManager, "Cannot return null from a non-@Nullable @Provides method");
    return cacheManager;
  }
}
