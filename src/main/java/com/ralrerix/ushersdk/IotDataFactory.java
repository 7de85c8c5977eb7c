/*
 * Builds the IotData body for updating a device, mostly its nickname, from app settings in
 * RequestContext, the current session and the locale tag.
 */
package com.ralrerix.ushersdk;

final class IotDataFactory {

    private final RequestContext appConfig;
    private final SessionManager userStore;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider errorMessages;

    IotDataFactory(
            RequestContext appConfig,
            SessionManager userStore,
            LocaleProvider localeProvider,
            ErrorMessageProvider errorMessages
    ) {
        this.appConfig = appConfig;
        this.userStore = userStore;
        this.localeProvider = localeProvider;
        this.errorMessages = errorMessages;
    }

    final IotData createIotData(String id, String nickname) {
        var session = userStore.getSession();
        // The session check comes first, so with no session the caller gets code 10032 even when
        // id is also null. A null id then gives 10034. nickname is passed on unchecked and may be
        // null.
        if (session==null)
            throw new UsherException(10032, errorMessages.getMessage(10032));
        if (id==null)
            throw new UsherException(10034, errorMessages.getMessage(10034));

        return IotData.builder()
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag())
                .setUserId(session.getUserId())
                .setUserIdType(appConfig.getDeviceId())
                .setUid(session.getUid())
                .setIotName(nickname)
                .setIotType(appConfig.getDeviceType())
                .setIotId(id)
                .build();
    }
}
