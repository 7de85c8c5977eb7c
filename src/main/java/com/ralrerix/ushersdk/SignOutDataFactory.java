/*
 * Builds SignOutData from the current session, the RequestContext identifiers and the locale. It
 * fails with UsherException 10032 when no session exists in memory or in the store.
 */
package com.ralrerix.ushersdk;

final class SignOutDataFactory {
    private final RequestContext appInfo;
    private final LocaleProvider deviceInfo;
    private final SessionManager sessionManager;
    private final ErrorMessageProvider errorMessageProvider;


    SignOutDataFactory(RequestContext appInfo, LocaleProvider deviceInfo,
                       SessionManager sessionManager, ErrorMessageProvider errorMessageProvider) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.sessionManager = sessionManager;
        this.errorMessageProvider = errorMessageProvider;
    }

    SignOutData createSignOutData() {
        // getSession falls back to the stored session, so this still finds a session after the
        // in-memory one was cleared.
        SessionBean session = sessionManager.getSession();
        if (session == null) {
            throw new UsherException(10032, errorMessageProvider.getMessage(10032));
        }

        return SignOutData.builder()
            .setUserIdType(appInfo.getDeviceId())
            .setDeviceId(appInfo.getAppId())
            .setAppId(appInfo.getUserId())
            .setUid(session.getUid())
            .setKeepLogin(sessionManager.isBiometricsLoginReady() ? "true" : "false")
            .setLocale(deviceInfo.getLocaleTag())
            .setUserId(session.getUserId())
            .build();
    }
}
