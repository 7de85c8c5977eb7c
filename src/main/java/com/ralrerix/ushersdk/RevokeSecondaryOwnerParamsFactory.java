/*
 * Builds the query parameters for revoking a secondary owner from a device, combining app
 * configuration, the stored session, locale and the two caller values. Without a session it throws
 * UsherException 10032.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class RevokeSecondaryOwnerParamsFactory {
    private final RequestContext appConfig;
    private final SessionManager session;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider stringResolver;

    RevokeSecondaryOwnerParamsFactory(final RequestContext appConfig, final SessionManager session, final LocaleProvider localeProvider, final ErrorMessageProvider stringResolver) {
        this.appConfig = appConfig;
        this.session = session;
        this.localeProvider = localeProvider;
        this.stringResolver = stringResolver;
    }

    final Map<String, Object> buildRevokeParams(final String iotId, final String revokeFrom) {
        final SessionBean sessionBean = this.session.getSession();
        if (sessionBean == null) {
            throw new UsherException(10032, stringResolver.getMessage(10032));
        }

        // A new HashMap per call holds nine entries in no set order; userIdType here comes from
        // appConfig.getDeviceId(), not the session, and iotId or revokeFrom are null if the caller
        // passed null.
        final Map<String, Object> params = new HashMap<>();
        params.put("appId", appConfig.getUserId());
        params.put("deviceId", appConfig.getAppId());
        params.put("iotType", appConfig.getDeviceType());
        params.put("userId", sessionBean.getUserId());
        params.put("userIdType", appConfig.getDeviceId());
        params.put("uid", sessionBean.getUid());
        params.put("locale", localeProvider.getLocaleTag());
        params.put("iotId", iotId);
        params.put("revokeFrom", revokeFrom);
        return params;
    }
}
