/*
 * Builds the request fields that several calls share: identifiers from RequestContext and the
 * current locale tag from LocaleProvider.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class CommonParamsProvider {
    private final RequestContext appInfo;
    private final LocaleProvider deviceInfo;

    public CommonParamsProvider(RequestContext appInfo, LocaleProvider deviceInfo) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
    }

    Map<String, Object> buildCommonParams() {
        // Each call creates a new map, so a caller can add its own fields without changing what
        // later calls return.
        Map<String, Object> body = new HashMap<>();
        body.put("appId", appInfo.getUserId());
        body.put("deviceId", appInfo.getAppId());
        body.put("locale", deviceInfo.getLocaleTag());
        return body;
    }
}
