/*
 * Forwards a Locale unchanged to the LocaleManager it was given and does nothing else.
 */
package com.ralrerix.ushersdk;

import java.util.Locale;

final class LocaleUpdater {
    private final LocaleManager localeManager;

    LocaleUpdater(final LocaleManager localeManager) {
        this.localeManager = localeManager;
    }

    final void setLocale(final Locale locale) {
        localeManager.setLocale(locale);
    }
}
