/*
 * Declares string storage by key, a settable key list, and clearing of all or some values.
 */
package com.ralrerix.ushersdk;

import java.util.List;

interface PreferenceStore {

  String getValue(String key);

  void putValue(String key, String value);

  void setKeys(List<String> keys);

  void clearPreferences(boolean deleteAll);

  void removeValue(String key);
}
