package com.ralrerix.ushersdk;

public final class ModuleCache_CacheManagerFactory implements c.c.b_2<CacheManager> {
  private final f.a.a_2<PreferenceStore> preferenceStoreProvider;

  public ModuleCache_CacheManagerFactory(
      f.a.a_2<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final CacheManager get() {
    return provideCacheManager(preferenceStoreProvider.get());
  }

  public static ModuleCache_CacheManagerFactory create(
      f.a.a_2<PreferenceStore> preferenceStoreProvider) {
    return new ModuleCache_CacheManagerFactory(preferenceStoreProvider);
  }

  /**
   * Casts the Object argument to PreferenceStore, so any other type throws ClassCastException. It
   * calls createSettings rather than createCachedSettings, and the result must not be null.
   */
  public static CacheManager provideCacheManager(Object preferenceStore) {
    CacheManager cacheManager = ModuleCache.createSettings((PreferenceStore) preferenceStore);
    c.c.d_2.a(cacheManager, "Cannot return null from a non-@Nullable @Provides method");
    return cacheManager;
  }
}
