/*
 * Builds the request map for message queries: identity from the session, app values from
 * RequestContext, optional filters from a MessageQueryParam, and the locale tag.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Set information of message
 */
final class MessageParamsBuilder {
    private final RequestContext appInfo;
    private final SessionManager userStore;
    private final LocaleProvider localeInfo;
    private final ErrorMessageProvider errorSource;


    MessageParamsBuilder(final RequestContext appInfo,
                         final SessionManager userStore,
                         final LocaleProvider localeInfo,
                         final ErrorMessageProvider errorSource) {
        this.appInfo = appInfo;
        this.userStore = userStore;
        this.localeInfo = localeInfo;
        this.errorSource = errorSource;
    }

    /**
     * queryParam must be non-null, since its getters are called unconditionally. A missing session
     * throws UsherException 10032 before any of them is called.
     */
    public final Map<String, Object> buildParams(final MessageQueryParam queryParam) {
        final SessionBean session = userStore.getSession();
        if (session == null) { throw new UsherException(10032, errorSource.getMessage(10032));
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("userId", session.getUserId());
        params.put("userIdType", session.getUserIdType());
        params.put("uid", session.getUid());
        params.put("appId", appInfo.getUserId());
        params.put("deviceId", appInfo.getAppId());

        // Each filter is added only when set, so an absent filter is left out of the map rather
        // than sent as null. Example: with only the type set, the map has seven keys: userId,
        // userIdType, uid, appId, deviceId, messageType and locale.
        final MessageEntity.Type type = queryParam.getType();
        if (type != null) {
            // Enum filters are sent as their toString text.
            params.put("messageType", type.toString());
        }

        final MessageEntity.Purpose purpose = queryParam.getPurpose();
        if (purpose != null) {
            params.put("purpose", purpose.toString());
        }

        final MessageEntity.Status status = queryParam.getStatus();
        if (status != null) {
            params.put("status", status.toString());
        }

        final String iotId = queryParam.getIotId();
        if (iotId != null) {
            params.put("iotId", iotId);
        }

        final String iotType = queryParam.getIotType();
        if (iotType != null) {
            params.put("iotType", iotType);
        }

        // Locale is added after the filters and is always present.
        params.put("locale", localeInfo.getLocaleTag());

        return params;
    }
}
