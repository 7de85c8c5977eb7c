/*
 * Thin accessors over the Android Application and UsherSdk.Configuration, each returning one value
 * with no caching or checks.
 */
package com.ralrerix.ushersdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

final class SdkConfigAccessor {

    final Context getAppContext(Application application) {
        return application.getApplicationContext();
    }

    final Configuration copyConfiguration(Context appContext) {
        // Returns a copy of the current resource configuration, so changes made to the copy leave
        // the app's live configuration untouched.
        return new Configuration(appContext.getResources().getConfiguration());
    }

    final String getAppCodeKey(UsherSdk.Configuration configuration) {
        return configuration.getAppCode();
    }

    final boolean isDebugEnabled(UsherSdk.Configuration configuration) {
        return configuration.isLoggingEnabled();
    }

    final int getEnvironment(UsherSdk.Configuration configuration) {
        return configuration.getTimeoutSeconds();
    }

    final Application getApplication(UsherSdk.Configuration configuration) {
        return configuration.getApplication();
    }

    final String getServerUrl(UsherSdk.Configuration configuration) {
        return configuration.getBaseUrl();
    }
}
