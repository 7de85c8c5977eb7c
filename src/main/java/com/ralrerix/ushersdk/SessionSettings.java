/*
 * Wraps a PreferenceStore with string get, put and remove by key, and clears the store through
 * setFlag.
 */
package com.ralrerix.ushersdk;

import java.util.ArrayList;
import java.util.List;

final class SessionSettings {
    private final PreferenceStore store;

    SessionSettings(PreferenceStore store) {
        this.store = store;
        // Registers eight preference keys with the store on construction, before any read or write
        // through this object.
        List<String> keys = new ArrayList<>();
        keys.add("key_session_status");
        keys.add("key_keep_me_sign_in");
        keys.add("key_biometrics_login_enabled");
        keys.add("key_account_entity");
        keys.add("key_device_uuid");
        keys.add("key_server_url");
        keys.add("key_locale");
        keys.add("key_log_body");
        this.store.setKeys(keys);
    }

    public final String getString(String key) {
        return store.getValue(key);
    }

    public final void putString(String key, String string) {
        store.putValue(key, string);
    }

    public final void setFlag(boolean deleteEncryptedFile) {
        // setFlag does not store a flag: it clears the preferences and passes the boolean through
        // to clearPreferences.
        store.clearPreferences(deleteEncryptedFile);
    }

    final void removeKey(String key) {
        store.removeValue(key);
    }
}
