/*
 * Turns Firebase default data collection and Crashlytics collection on or off together from one
 * flag, after logging the new value.
 */
package app.util;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsConfig {
    public static void setCrashlyticsEnabled(boolean enabled) {
        LogUtil.debug("Firebase", "setCrashlyticsCollectionEnabled: " + enabled);
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(enabled);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }
}
