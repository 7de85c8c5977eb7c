/*
 * Fetches the localized error-message bundle and the reload interval from UsherApi, and keeps them
 * through ErrorMessagesCache. fetchIfStale compares the cached last-fetch time plus the interval
 * with the clock. It calls the server only once that interval has passed. It then drops empty
 * responses, turns "mstr_android_" keys into integer codes and tags the result with the current
 * locale. Storing the fetched bundle and interval is left to the caller, through saveErrorMessages
 * and saveFrequency.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class ErrorMessagesRepository {
    private final LocaleManager localeProvider;
    private final UsherApi errorMessagesApi;
    private final ErrorMessagesCache cache;

    public ErrorMessagesRepository(UsherApi errorMessagesApi,
                                   LocaleManager localeProvider,
                                   ErrorMessagesCache cache) {
        this.errorMessagesApi = errorMessagesApi;
        this.localeProvider = localeProvider;
        this.cache = cache;
    }

    private long extractFrequency(ErrorMessageFreqDto dto) {
        return dto.getData().getMessageBundleReloadInterval();
    }

    private static boolean hasMessages(ErrorMessagesDto dto) {
        return dto != null && dto.getData() != null;
    }

    // Keeps only "mstr_android_<code>" entries, keyed by their numeric error code
    private static Map<Integer, String> convertKeys(Map<String, String> source) {
        final String prefix = "mstr_android_";

        Map<Integer, String> errorMessages = new HashMap<>();
        for (Map.Entry<String, String> entry : source.entrySet()) {
            String key = entry.getKey();
            String message = entry.getValue();
            if (key == null || !key.startsWith(prefix)) continue;
            try {
                // Example: "mstr_android_10016" maps to 10016, while "mstr_android_abc" fails to
                // parse and is logged and skipped. Keys such as "mstr_android_07" and
                // "mstr_android_7" both map to 7, and whichever the HashMap iterates last wins.
                Integer mappedKey = Integer.parseInt(key.substring(prefix.length()));
                errorMessages.put(mappedKey, message);
            } catch (Exception e) {
                timber.log.Timber.d("Cannot convert error key " + key + " to error code");
            }
        }
        return errorMessages;
    }

    private ErrorMessagesMapEntity toEntity(ErrorMessagesDto dto) {
        return ErrorMessagesMapEntity.builder()
            .setLocale(localeProvider.getLocale())
            .setLanguageTag(dto.getData().getVersion())
            .setMessages(convertKeys(dto.getData().getErrorMessages()))
            .build();
    }

    io.reactivex.Maybe<ErrorMessagesMapEntity> fetchIfStale(Map<String, Object> reqBody) {
        long lastFetch = cache.getLastFetchTime();
        long freq = cache.getFrequency();
        long currentTime = System.currentTimeMillis() / 1000;

        // Example: with lastFetch 1000 and freq 600, the result is empty until the clock reaches
        // 1600 seconds.
        if (currentTime < lastFetch + freq) {
            return io.reactivex.Maybe.empty();
        }

        // The time is recorded as soon as fetchIfStale is called, before the request is
        // subscribed. A failed or empty response therefore still waits a full interval before the
        // next try, unless clearLastFetch is called.
        cache.saveLastFetchTime();
        return errorMessagesApi.getMobileMessages(reqBody)
            .filter(ErrorMessagesRepository::hasMessages)
            .map(this::toEntity);
    }

    public void clear() {
        cache.clear();
    }

    void saveErrorMessages(ErrorMessagesMapEntity value) {
        cache.saveErrorMessages(value);
    }

    io.reactivex.Single<Long> fetchFrequency(Map<String, Object> reqBody) {
        return errorMessagesApi.getGenericConfig(reqBody)
            .map(this::extractFrequency);
    }

    void saveFrequency(long value) {
        cache.saveFrequency(value);
    }

    public void clearLastFetch() {
        cache.clearLastFetch();
    }

    String getVersion() {
        return cache.getVersion();
    }

    long getFrequency() {
        return cache.getFrequency();
    }
}
