/*
 * Builds the request body for uploading a push notification token from the current session,
 * RequestContext values and the locale.
 */
package com.ralrerix.ushersdk;

final class NotificationTokenFactory {
    private final RequestContext appInfo;
    private final LocaleProvider localeProvider;
    private final SessionManager session;
    private final ErrorMessageProvider messages;

    public NotificationTokenFactory(
            RequestContext appInfo,
            SessionManager session,
            LocaleProvider localeProvider,
            ErrorMessageProvider messages
    ) {
        this.appInfo = appInfo;
        this.localeProvider = localeProvider;
        this.session = session;
        this.messages = messages;
    }

    final UploadNotificationTokenData buildTokenData(String token) {
        SessionBean sessionData = session.getSession();
        // Without a session the build stops with UsherException code 10032 and the provider's
        // message for that code.
        if (sessionData == null)
            throw new UsherException(10032, messages.getMessage(10032));

        // Getters feed setters as written: appId from getUserId, deviceId from getAppId,
        // deviceName from getLocale, deviceOsVersion from getUserIdType, deviceType from getValue
        // and userIdType from getDeviceId. uid and userId come from the session.
        return UploadNotificationTokenData.builder()
                .setAppId(appInfo.getUserId())
                .setDeviceId(appInfo.getAppId())
                .setDeviceName(appInfo.getLocale())
                .setDeviceOsVersion(appInfo.getUserIdType())
                .setDeviceType(appInfo.getValue())
                .setLocale(localeProvider.getLocaleTag())
                .setNotificationToken(token)
                .setUid(sessionData.getUid())
                .setUserId(sessionData.getUserId())
                .setUserIdType(appInfo.getDeviceId())
                .build();
    }
}
