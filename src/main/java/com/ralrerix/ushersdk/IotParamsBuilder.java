/*
 * Builds the request map for IoT calls from the app context, the locale and the current session,
 * and refuses to build without a session.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Set information of iot
 */
final class IotParamsBuilder {
    private final RequestContext appInfo;
    private final LocaleProvider localeInfo;
    private final SessionManager sessionStore;
    private final ErrorMessageProvider errorSource;

    IotParamsBuilder(final RequestContext appInfo,
                     final LocaleProvider localeInfo,
                     final SessionManager sessionStore,
                     final ErrorMessageProvider errorSource) {

        this.appInfo = appInfo;
        this.localeInfo = localeInfo;
        this.sessionStore = sessionStore;
        this.errorSource = errorSource;
    }


    /**
     * With no session it throws UsherException 10032 synchronously. Otherwise it returns a new
     * HashMap of seven keys: appId, deviceId, iotType and userIdType from RequestContext, uid and
     * userId from the session, and locale from LocaleProvider. Each call reads fresh values.
     */
    final Map<String, Object> buildParams() {
        final SessionBean session = sessionStore.getSession();
        if (session == null) { throw new UsherException(10032, errorSource.getMessage(10032));
        }

        final Map<String, Object> params = new HashMap<>();

        params.put("appId", appInfo.getUserId());
        params.put("deviceId", appInfo.getAppId());
        params.put("iotType", appInfo.getDeviceType());
        params.put("uid", session.getUid());
        params.put("userId", session.getUserId());
        params.put("userIdType", appInfo.getDeviceId());
        params.put("locale", localeInfo.getLocaleTag());

        return params;
    }
}
