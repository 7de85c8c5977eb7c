/*
 * Dagger provision wrapper that builds SessionSettings from a PreferenceStore through
 * StorageFactory.createCachedSettings and rejects a null result.
 */
package com.ralrerix.ushersdk;

public final class ModuleCache_CacheManagerAppLevelFactory implements dagger.internal.Factory<SessionSettings> {
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  public ModuleCache_CacheManagerAppLevelFactory(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final SessionSettings get() {
    return provideCacheManager(preferenceStoreProvider.get());
  }

  public static ModuleCache_CacheManagerAppLevelFactory create(
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    return new ModuleCache_CacheManagerAppLevelFactory(preferenceStoreProvider);
  }

  /**
   * The Object argument is cast to PreferenceStore, so any other type throws ClassCastException. A
   * null result from createCachedSettings throws NullPointerException.
   */
  public static SessionSettings provideCacheManager(Object preferenceStore) {
    SessionSettings cacheManager = StorageFactory.createCachedSettings((PreferenceStore) preferenceStore);
    dagger.internal.Preconditions.checkNotNull(cacheManager, "Cannot return null from a non-@Nullable @Provides method");
    return cacheManager;
  }
}
