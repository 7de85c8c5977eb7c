package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

final class ResourceStringProvider {

    private final Context context;
    private final Configuration configuration;
    private final LocaleManager localeManager;
    private final ErrorMessagesCache overrideStrings;

    ResourceStringProvider(
            Context context,
            Configuration configuration,
            LocaleManager localeManager,
            ErrorMessagesCache overrideStrings
    ) {
        this.context = context;
        this.configuration = configuration;
        this.localeManager = localeManager;
        this.overrideStrings = overrideStrings;
    }

    /**
     * Returns the resource string in the stored locale, using a context
     * configured for that locale when the current one differs.
     * Returns null for id -1.
     */
    public final String getString(int id) {
        // -1 means no resource, so the result is null.
        if (id==-1) return null;
        var locale = localeManager.getLocale();
        // On API 24 and later, the first entry of the locale list is compared. Older versions
        // compare the single locale field.
        var localeIsChanged = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                !locale.equals(context.getResources().getConfiguration().getLocales().get(0)):
                !locale.equals(context.getResources().getConfiguration().locale);
        Context context = this.context;
        if (localeIsChanged) {
            // The shared configuration is changed in place. A new configuration context is created
            // on every call that needs one; nothing is cached.
            configuration.setLocale(locale);
            context = this.context.createConfigurationContext(configuration);
        }
        return context.getResources().getString(id);
    }

    /**
     * Returns the cached message for the id, or the resource
     * string for defaultId if none is cached.
     */
    public final String getStringOrDefault(int id, int defaultId) {
        // A cached message wins. defaultId is only resolved when none is cached, so a defaultId of
        // -1 then gives null.
        var string = overrideStrings.getErrorMessage(id);
        if (string==null) {
            string = getString(defaultId);
        }
        return string;
    }
}
