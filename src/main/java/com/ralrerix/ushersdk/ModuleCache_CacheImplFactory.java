/*
 * Dagger provision wrapper that turns a SharedPreferences into a SharedPreferencesStore through
 * StorageFactory.createStore and rejects a null result.
 */
package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

public final class ModuleCache_CacheImplFactory implements dagger.internal.Factory<SharedPreferencesStore> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public ModuleCache_CacheImplFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final SharedPreferencesStore get() {
    return provideCacheImpl(preferencesProvider.get());
  }

  public static ModuleCache_CacheImplFactory create(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new ModuleCache_CacheImplFactory(preferencesProvider);
  }

  public static SharedPreferencesStore provideCacheImpl(SharedPreferences preferences) {
    // This variant calls createStore, not the createCachedStore used by the AppLevel factory.
    SharedPreferencesStore cacheImpl = StorageFactory.createStore(preferences);
    // A null store throws NullPointerException here instead of being handed on.
    dagger.internal.Preconditions.checkNotNull(cacheImpl, "Cannot return null from a non-@Nullable @Provides method");
    return cacheImpl;
  }
}
