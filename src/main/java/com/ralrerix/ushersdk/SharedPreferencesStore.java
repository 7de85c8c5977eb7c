/*
 * Implements PreferenceStore on Android SharedPreferences. Each change is written with its own
 * editor and apply, and the store keeps a key list for partial clearing.
 */
package com.ralrerix.ushersdk;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

final class SharedPreferencesStore implements PreferenceStore  {

  private final SharedPreferences preferences;

  private List<String> keys;

  SharedPreferencesStore(SharedPreferences sharedPreferences) {
    preferences = sharedPreferences;
    keys = new ArrayList<>();
  }

  @Override
  public final String getValue(String key) {
    // Returns null when no string is stored under the key.
    return preferences.getString(key, null);
  }

  @Override
  public final void putValue(String key, String value) {
    preferences.edit()
        .putString(key, value)
        .apply();
  }

  @Override
  public final void setKeys(List<String> keys) {
    // Keeps the caller's list itself, not a copy. Until this is called the list is empty, so a
    // partial clear removes nothing.
    this.keys = keys;
  }

  // Either wipes all preferences or only the registered keys.
  @Override
  public final void clearPreferences(boolean deleteAll) {
    if (deleteAll) {
      preferences.edit().clear().apply();
    } else {
      for (String key: keys) {
        removeValue(key);
      }
    }
  }

  @Override
  public final void removeValue(String key) {
    preferences.edit().remove(key).apply();
  }
}
