/*
 * Keeps four things per locale: the downloaded error-message bundle, its version, its reload
 * interval and its last-fetch time. They live in memory and are also written as Gson JSON to
 * SessionSettings. On a miss for the current locale, each getter reloads the whole map from the
 * store. Each saver updates the in-memory map and then rewrites the whole map to the store. When
 * nothing is stored, defaults apply: last fetch 0 and version "0.0.0". With last fetch 0, a
 * staleness check against the current clock finds the bundle due for a refresh.
 */
package com.ralrerix.ushersdk;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class ErrorMessagesCache {
    private final SessionSettings store;
    private final com.google.gson.Gson gson;
    private final LocaleManager localeProvider;

    /**
     * Keyed by Locale. A getter replaces the whole map when it reloads from the store.
     */
    private Map<Locale, Long> frequencyByLocale = new HashMap<>();
    private ErrorMessagesMapEntity errorMessages;
    private Map<Locale, String> versionByLocale = new HashMap<>();
    private Map<Locale, Long> lastFetchByLocale = new HashMap<>();

    ErrorMessagesCache(LocaleManager localeProvider, SessionSettings store, com.google.gson.Gson gson) {
        this.localeProvider = localeProvider;
        this.store = store;
        this.gson = gson;
    }

    String getErrorMessage(int errorCode) {
        ErrorMessagesMapEntity entity;
        // The locale is compared by reference. If nothing is held in memory or the locales differ,
        // the bundle is read from the store under the prefix plus the current locale tag. The
        // parsed result is not kept in the field.
        if (errorMessages == null || errorMessages.locale() != localeProvider.getLocale()) {
            String prefix = "key_error_messages_prefix_";
            String prefixValue = store.getString(prefix + localeProvider.getLocaleTag());
            entity = gson.fromJson(prefixValue, ErrorMessagesMapEntity.class);
        } else {
            entity = errorMessages;
        }
        // Gson returns null for a null string, so a locale with no stored bundle yields null here.
        // For a code that is not in the bundle, messages().get returns null.
        if (entity == null) return null;
        return entity.messages().get(errorCode);
    }

    /**
     * Clears only the in-memory copies. The stored values remain and are read back by the next
     * getter.
     */
    public void clear() {
        errorMessages = null;
        frequencyByLocale.clear();
        versionByLocale.clear();
        lastFetchByLocale.clear();
    }


    private Long getFrequencyForLocale() {
        return frequencyByLocale.get(localeProvider.getLocale());
    }

    private String getVersionForLocale() {
        return versionByLocale.get(localeProvider.getLocale());
    }

    private Long getLastFetchForLocale() {
        return lastFetchByLocale.get(localeProvider.getLocale());
    }

    void saveFrequency(long value) {
        frequencyByLocale.put(localeProvider.getLocale(), value);
        String key = "key_error_messages_freq";
        store.putString(key, gson.toJson(frequencyByLocale));
    }

    void saveLastFetchTime() {
        // Stored in whole seconds since the epoch. This matches the units of the frequency and of
        // the staleness check in ErrorMessagesRepository.fetchIfStale.
        lastFetchByLocale.put(localeProvider.getLocale(), System.currentTimeMillis() / 1000);
        String key = "key_error_messages_last_fetch_ts";
        store.putString(key, gson.toJson(lastFetchByLocale));
    }

    void saveErrorMessages(ErrorMessagesMapEntity value) {
        errorMessages = value;
        // The bundle's languageTag is what getVersion later returns for that locale.
        versionByLocale.put(value.locale(), value.languageTag());
        String key = "key_error_messages_version";
        store.putString(key, gson.toJson(versionByLocale));
        String prefix = "key_error_messages_prefix_";
        // Stored under the bundle's own locale tag. getErrorMessage reads it back from here when
        // the in-memory bundle belongs to another locale.
        store.putString(prefix + value.locale().toLanguageTag(), gson.toJson(value));
    }

    public void clearLastFetch() {
        lastFetchByLocale.clear();
        // The stored key is removed too, so getLastFetchTime falls back to 0 instead of reloading
        // the old timestamp. As a result, the next fetchIfStale call fetches.
        store.removeKey("key_error_messages_last_fetch_ts");
    }

    long getFrequency() {
        Long value = getFrequencyForLocale();
        if (value != null) return value;

        Type type = new com.google.gson.reflect.TypeToken<Map<Locale, Long>>() {}.getType();
        // A missing key yields null, which becomes an empty map. The reload also discards any
        // in-memory entries for other locales.
        Map<Locale, Long> result = gson.fromJson(store.getString("key_error_messages_freq"), type);
        frequencyByLocale = result == null ? new HashMap<>() : result;
        value = getFrequencyForLocale();
        // default: one week, in seconds
        return value != null ? value : 604800;
    }

    long getLastFetchTime() {
        Long value = getLastFetchForLocale();
        if (value != null) return value;

        Type type = new com.google.gson.reflect.TypeToken<Map<Locale, Long>>() {}.getType();
        Map<Locale, Long> result = gson.fromJson(store.getString("key_error_messages_last_fetch_ts"), type);
        lastFetchByLocale = result == null ? new HashMap<>() : result;
        value = getLastFetchForLocale();
        // 0 means never fetched. With the default interval of 604800, any current time at or after
        // 604800 seconds since the epoch counts as stale.
        return value != null ? value : 0;
    }

    String getVersion() {
        String value = getVersionForLocale();
        if (value != null) return value;

        Type type = new com.google.gson.reflect.TypeToken<Map<Locale, String>>() {}.getType();
        Map<Locale, String> result = gson.fromJson(store.getString("key_error_messages_version"), type);
        versionByLocale = result == null ? new HashMap<>() : result;
        value = getVersionForLocale();
        return value != null ? value : "0.0.0";
    }
}
