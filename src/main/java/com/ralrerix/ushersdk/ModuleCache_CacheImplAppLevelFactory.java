/*
 * Dagger provision wrapper that turns a SharedPreferences into a SharedPreferencesStore through
 * StorageFactory.createCachedStore and rejects a null result.
 */
package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

public final class ModuleCache_CacheImplAppLevelFactory implements dagger.internal.Factory<SharedPreferencesStore> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public ModuleCache_CacheImplAppLevelFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final SharedPreferencesStore get() {
    return provideCacheImpl(preferencesProvider.get());
  }

  public static ModuleCache_CacheImplAppLevelFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new ModuleCache_CacheImplAppLevelFactory(preferencesProvider);
  }

  public static SharedPreferencesStore provideCacheImpl(SharedPreferences preferences) {
    // This variant calls createCachedStore. ModuleCache_CacheImplFactory is the same except that
    // it calls createStore.
    SharedPreferencesStore cacheImpl = StorageFactory.createCachedStore(preferences);
    // A null store throws NullPointerException here, so it never reaches anything that depends on
    // it.
    dagger.internal.Preconditions.checkNotNull(cacheImpl, "Cannot return null from a non-@Nullable @Provides method");
    return cacheImpl;
  }
}
