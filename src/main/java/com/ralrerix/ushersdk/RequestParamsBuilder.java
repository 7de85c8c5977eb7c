/*
 * Builds the base request map with five entries: appId and deviceId from RequestContext, the
 * locale tag, a fixed os value of android, and the version from ErrorMessagesRepository.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

/**

 Set information of device, app, and os
 */
final class RequestParamsBuilder {
    private final RequestContext appInfo;
    private final LocaleProvider deviceInfo;
    private final ErrorMessagesRepository versionInfo;

    RequestParamsBuilder(final RequestContext appInfo,
                         final LocaleProvider deviceInfo,
                         final ErrorMessagesRepository versionInfo) {

        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.versionInfo = versionInfo;
    }


    /**
     * Needs no session, unlike the other builders, and returns a new mutable map on each call.
     */
    final Map<String, Object> buildParams() {
        final Map<String, Object> params = new HashMap<>();
        params.put("appId", appInfo.getUserId());
        params.put("deviceId", appInfo.getAppId());
        params.put("locale", deviceInfo.getLocaleTag());
        params.put("os", "android");
        params.put("version", versionInfo.getVersion());
        return params;
    }
}
