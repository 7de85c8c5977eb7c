/*
 * Fetches the server's encryption key data and keeps the first successful result in memory. Later
 * fetchKey calls return the cached value without a request until clearCache resets it.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Single;
import java.util.HashMap;
import java.util.Map;

final class EncryptionKeyProvider {
    private final UsherApi service;
    private final RequestContext appInfo;
    private final LocaleProvider localeProvider;
    private SystemEncryptionKeyDto.Data cachedKey;

    EncryptionKeyProvider(RequestContext appInfo, UsherApi service, LocaleProvider localeProvider) {
        this.appInfo = appInfo;
        this.localeProvider = localeProvider;
        this.service = service;
    }

    final Single<SystemEncryptionKeyDto.Data> fetchKey() {
        if (cachedKey != null) {
            return Single.just(cachedKey);
        }
        // Request params: appId comes from getUserId, deviceId from getAppId, and locale from the
        // locale provider.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appInfo.getUserId());
        params.put("locale", localeProvider.getLocaleTag());
        params.put("deviceId", appInfo.getAppId());
        // The cache is filled only in doOnSuccess, so a failed request leaves it empty and the
        // next call tries again.
        return service.getEncryptionKey(params)
                .map(this::extractKey)
                .map(SystemEncryptionKeyDto::data)
                .doOnSuccess(this::setCachedKey);
    }

    private SystemEncryptionKeyDto extractKey(retrofit2.Response<SystemEncryptionKeyDto> response) {
        return response.body();
    }

    final void clearCache() {
        cachedKey = null;
    }

    private void setCachedKey(SystemEncryptionKeyDto.Data key) {
        cachedKey = key;
    }
}
