/*
 * Opens SharedPreferences for the SDK, either as plain files in private mode or as an encrypted
 * store set up through EncryptedPreferences. It also supplies the two fixed file names the SDK
 * uses.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.SharedPreferences;

final class PrefsProvider {

    final SharedPreferences getPrefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    final SharedPreferences getEncryptedPrefs(Context context, String encryptFile, String alias) {
        // alias.getBytes() uses the platform default charset and throws NullPointerException on a
        // null alias, which the catch below turns into the 9999 error.
        try {
            // The same value serves as password and salt of the encrypted store
            encryptedprefs.EncryptedPreferences.init(context, encryptFile, String.valueOf(alias), alias.getBytes(), new encryptedprefs.EncryptedPreferences.Config());
            return encryptedprefs.EncryptedPreferences.getPreferences();
        } catch (Exception e) {
            // Any failure during setup is logged with Timber, then rethrown as UsherException 9999
            // carrying the original message.
            timber.log.Timber.e(e);
            throw new UsherException(9999, e.getMessage());
        }
    }

    final String getPrefsFileName() {
        return "pref_file";
    }

    final String getAppLevelPrefsFileName() {
        return "pref_file_app_level";
    }
}
