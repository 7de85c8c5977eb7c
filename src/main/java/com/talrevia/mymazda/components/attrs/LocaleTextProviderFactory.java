/*
 * Supplies a Philology repository whose text lookups are served by the shared LanguageStore. The
 * locale argument is ignored, so every locale sees the same current table. A new anonymous
 * repository is created on each call, but all of them read the same store.
 */
package com.talrevia.mymazda.components.attrs;

import android.text.TextUtils;

import com.jcminarro.philology.PhilologyRepository;
import com.jcminarro.philology.PhilologyRepositoryFactory;

import java.util.Locale;

/**
 * Supplies texts from LanguageStore so they can be updated at run time.
 * */
public class LocaleTextProviderFactory implements PhilologyRepositoryFactory {
    @Override
    public PhilologyRepository getPhilologyRepository(Locale locale) {
        return new PhilologyRepository() {

            @Override
            public CharSequence getPlural(String key, String quantityString) {
                // Plurals are not handled and always return null.
                return null;
            }


            @Override
            public CharSequence getText(String key) {
                // Only keys starting with app_ are served from the store; any other key returns
                // null.
                if (!TextUtils.isEmpty(key) && key.startsWith("app_")) {
                    return LanguageStore.getInstance().getString(key);
                }
                return null;
            }


            @Override
            public CharSequence[] getTextArray(String key) {
                // Arrays are passed through with no prefix check, and LanguageStore decides which
                // keys to resolve.
                return LanguageStore.getInstance().getStringArray(key);
            }
        };
    }
}
