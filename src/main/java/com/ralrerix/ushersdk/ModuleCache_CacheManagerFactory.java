/*
 * Dagger provision wrapper that builds SessionSettings from a PreferenceStore through
 * StorageFactory.createSettings and rejects a null result.
 */
package com.ralrerix.ushersdk;

public final class ModuleCache_CacheManagerFactory implements dagger.internal.Factory<SessionSettings> {
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  public ModuleCache_CacheManagerFactory(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final SessionSettings get() {
    return provideCacheManager(preferenceStoreProvider.get());
  }

  public static ModuleCache_CacheManagerFactory create(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    return new ModuleCache_CacheManagerFactory(preferenceStoreProvider);
  }

  /**
   * The argument is cast to PreferenceStore, so any other type throws ClassCastException. This
   * variant uses createSettings, not createCachedSettings.
   */
  public static SessionSettings provideCacheManager(Object preferenceStore) {
    SessionSettings cacheManager = StorageFactory.createSettings((PreferenceStore) preferenceStore);
    dagger.internal.Preconditions.checkNotNull(cacheManager, "Cannot return null from a non-@Nullable @Provides method");
    return cacheManager;
  }
}
