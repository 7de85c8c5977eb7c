/*
 * Builds the request body for adding an IoT device to the current user. It combines the key and
 * value of an IotParam with app settings from RequestContext, the session's user ids and the
 * locale tag. Without a session it throws UsherException 10032 with the message looked up for that
 * code.
 */
package com.ralrerix.ushersdk;

final class IotAddDataFactory {

    private final RequestContext appConfig;
    private final SessionManager userStore;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider errorMessages;

    IotAddDataFactory(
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

    /**
     * vin is dereferenced without a check, so it must be non-null.
     */
    final IotAddData createIotAddData(IotParam vin) {
        var session = userStore.getSession();
        if (session==null)
            throw new UsherException(10032, errorMessages.getMessage(10032));
        return IotAddData.builder()
                .setIotName(vin.getValue())
                .setIotId(vin.getKey())
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag())
                .setUid(session.getUid())
                .setUserId(session.getUserId())
                .setIotType(appConfig.getDeviceType())
                .setUserIdType(appConfig.getDeviceId())
                .build();
    }
}
