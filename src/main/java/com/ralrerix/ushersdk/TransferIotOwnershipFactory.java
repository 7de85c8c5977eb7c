/*
 * Builds the request body for transferring an IoT device to another owner from the given ids, the
 * current session, RequestContext values and the locale.
 */
package com.ralrerix.ushersdk;

final class TransferIotOwnershipFactory {
    private final RequestContext appInfo;
    private final SessionManager session;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider messages;

    public TransferIotOwnershipFactory(
            RequestContext appInfo,
            SessionManager session,
            LocaleProvider localeProvider,
            ErrorMessageProvider messages
    ) {
        this.appInfo = appInfo;
        this.session = session;
        this.localeProvider = localeProvider;
        this.messages = messages;
    }

    final TransferIotOwnershipData buildTransferData(String iotId, String ownerId) {
        SessionBean sessionData = session.getSession();
        // Without a session the build stops with UsherException code 10032.
        if (sessionData == null)
            throw new UsherException(10032, messages.getMessage(10032));

        // appId comes from getUserId, deviceId from getAppId, iotType from getDeviceType and
        // userIdType from getDeviceId; uid and userId come from the session.
        return TransferIotOwnershipData.builder()
                .setIotId(iotId)
                .setTransferTo(ownerId)
                .setAppId(appInfo.getUserId())
                .setDeviceId(appInfo.getAppId())
                .setIotType(appInfo.getDeviceType())
                .setLocale(localeProvider.getLocaleTag())
                .setUid(sessionData.getUid())
                .setUserId(sessionData.getUserId())
                .setUserIdType(appInfo.getDeviceId())
                .build();
    }
}
