// Stand-in for the encrypted SharedPreferences library the sign-in SDK opens its store with (the
// library is not identified and no Maven registry serves it). It opens the named preferences
// file; values are kept as given.
package encryptedprefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedPreferences {
    private static SharedPreferences preferences;

    private EncryptedPreferences() {
    }

    public static void init(Context context, String fileName, String password, byte[] salt, Config config) {
        if (password == null || salt == null) {
            throw new IllegalArgumentException("password and salt are required");
        }
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static final class Config {
    }
}
