/*
 * Stores the chosen locale as a language tag in SessionSettings under "key_locale" and signals
 * ReadyFlag when the locale changes.
 */
package com.ralrerix.ushersdk;

import java.util.Locale;

final class LocaleManager {

    private final SessionSettings preferences;
    private final ReadyFlag readyFlag;
    private Locale currentLocale;

    LocaleManager(SessionSettings preferences, ReadyFlag readyFlag) {
        this.preferences = preferences;
        this.readyFlag = readyFlag;
    }

    final Locale getLocale(){
        return Locale.forLanguageTag(getLocaleTag());
    }

    final void setLocale(Locale locale) {
        preferences.putString("key_locale", locale.toLanguageTag());
        // Locales are compared by reference. currentLocale starts null, so the first call always
        // resets, and an equal but distinct Locale counts as a change. The tag is saved either
        // way.
        if (locale!=currentLocale){
            readyFlag.reset();
            currentLocale = locale;
        }
    }

    final String getLocaleTag() {
        var locale = preferences.getString("key_locale");
        if (locale==null) {
            // With nothing stored, the tag is "en".
            locale = Locale.ENGLISH.toLanguageTag();
        }
        return locale;
    }
}
