package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

/**
 * this class is used for generate parameters for user id requests
 */

final class RequestParamsFactory {

    private final RequestContext appInfo;

    private final LocaleProvider localeProvider;

    //current timestamp
    private final TimestampedData clock;


    /**
     * Constructor
     *
     * @param appInfo        The app information
     */
    public RequestParamsFactory(RequestContext appInfo, TimestampedData timestamp,
                                LocaleProvider localeProvider) {
        this.appInfo = appInfo;
        this.localeProvider = localeProvider;
        this.clock = timestamp;
    }


    /**
     * builds the params for a user id request
     *
     * @param userId the user id
     * @return mapped parameters as a request
     */
    public final Map<String, Object> buildParams(String userId) {
        // A new map is made on every call, so a caller can change it without affecting other
        // requests. Null values are stored as they come.
        Map<String, Object> param = new HashMap<>();

        param.put("userId", userId);
        param.put("userIdType", appInfo.getDeviceId());
        param.put("appId", appInfo.getUserId());
        param.put("deviceId", appInfo.getAppId());
        param.put("locale", localeProvider.getLocaleTag());
        // The timestamp is read on every call. Two maps built for the same user id can therefore
        // differ only in "ts".
        param.put("ts", clock.timestamp());

        return param;
    }

}
