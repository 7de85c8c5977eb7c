/*
 * Builds the key-value request body for unlinking a device: the same eight entries as the device
 * map, plus partner2Id. Only the session is checked; without one it throws UsherException 10032.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class IotDelinkMapFactory {

    private final RequestContext appConfig;
    private final LocaleProvider localeProvider;
    private final SessionManager userStore;
    private final ErrorMessageProvider errorMessages;

    IotDelinkMapFactory(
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

    /**
     * Unlike createIotDataMap, this method does not check vin, so a null vin or partner2Id goes
     * into the map as a null value.
     */
    final Map<String, Object> createDelinkMap(String vin, String partner2Id) {
        var session = userStore.getSession();
        if (session==null)
            throw new UsherException(10032, errorMessages.getMessage(10032));
        var dataMap = new HashMap<String, Object>();
        dataMap.put("appId", appConfig.getUserId());
        dataMap.put("deviceId", appConfig.getAppId());
        dataMap.put("iotType", appConfig.getDeviceType());
        dataMap.put("userId", session.getUserId());
        dataMap.put("userIdType", appConfig.getDeviceId());
        dataMap.put("uid", session.getUid());
        dataMap.put("locale", localeProvider.getLocaleTag());
        dataMap.put("iotId", vin);
        dataMap.put("partner2Id", partner2Id);
        return dataMap;
    }
}
