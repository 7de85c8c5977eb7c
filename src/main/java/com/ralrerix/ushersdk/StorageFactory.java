/*
 * Static factories that wrap SharedPreferences in a SharedPreferencesStore and a PreferenceStore
 * in SessionSettings. The cached variants build the same types, and every call returns a new
 * instance.
 */
package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

abstract class StorageFactory {

  static SharedPreferencesStore createStore(SharedPreferences prefs) {
    return new SharedPreferencesStore(prefs);
  }

  static SessionSettings createSettings(
      PreferenceStore prefs
  ) {
    return new SessionSettings(prefs);
  }

  static SharedPreferencesStore createCachedStore(
      SharedPreferences settings) {
    return new SharedPreferencesStore(settings);
  }

  static SessionSettings createCachedSettings(
      PreferenceStore cachedStore) {
    return new SessionSettings(cachedStore);
  }
}
