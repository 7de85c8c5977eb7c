/*
 * Builds a plain key-value request body for a single device, identified by vin, out of app
 * settings, the current session's ids and the locale tag. It throws UsherException 10032 when
 * there is no session and 10034 when vin is null, checked in that order.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class IotDataMapFactory {

    private final RequestContext appConfig;
    private final LocaleProvider localeProvider;
    private final SessionManager userStore;
    private final ErrorMessageProvider errorMessages;

    IotDataMapFactory(
            RequestContext appConfig,
            SessionManager userStore,
            LocaleProvider localeProvider,
            ErrorMessageProvider errorMessages
    ) {
        this.appConfig = appConfig;
        this.localeProvider = localeProvider;
        this.userStore = userStore;
        this.errorMessages = errorMessages;
    }

    final Map<String, Object> createIotDataMap(String vin) {
        var session = userStore.getSession();
        if (session==null)
            throw new UsherException(10032, errorMessages.getMessage(10032));
        if (vin==null)
            throw new UsherException(10034, errorMessages.getMessage(10034));
        // HashMap accepts null values, so a null setting or session id is stored under its key
        // rather than causing a failure.
        var dataMap = new HashMap<String, Object>();
        dataMap.put("appId", appConfig.getUserId());
        dataMap.put("deviceId", appConfig.getAppId());
        dataMap.put("iotType", appConfig.getDeviceType());
        dataMap.put("userId", session.getUserId());
        dataMap.put("userIdType", appConfig.getDeviceId());
        dataMap.put("uid", session.getUid());
        dataMap.put("locale", localeProvider.getLocaleTag());
        dataMap.put("iotId", vin);
        return dataMap;
    }
}
