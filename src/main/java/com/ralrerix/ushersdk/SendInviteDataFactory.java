/*
 * Builds the send-invite request from the stored session, the caller's SendInviteParam, app
 * configuration and locale; without a session it throws UsherException 10032.
 */
package com.ralrerix.ushersdk;

final class SendInviteDataFactory {
    private final RequestContext appConfig;
    private final SessionManager session;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider stringResolver;

    SendInviteDataFactory(final RequestContext appConfig, final SessionManager session, final LocaleProvider localeProvider, final ErrorMessageProvider stringResolver) {
        this.appConfig = appConfig;
        this.session = session;
        this.localeProvider = localeProvider;
        this.stringResolver = stringResolver;
    }

    final SendInviteData buildSendInviteData(final SendInviteParam sendInviteParam) {
        final SessionBean session = this.session.getSession();
        if (session == null) {
            throw new UsherException(10032, stringResolver.getMessage(10032));
        }
        // message holds the receiver type: a null receiver type from the param is replaced by
        // appConfig.getPlatform(), while any non-null one is sent as given.
        final String message = sendInviteParam.getReceiverType();
        // Sender identity comes from the session, receiver, device and content from the param, and
        // appId and deviceId from appConfig.getUserId() and getAppId().
        final SendInviteData.Builder sendInviteBuilder = SendInviteData
                .builder()
                .setUid(session.getUid())
                .setUserId(session.getUserId())
                .setUserIdType(session.getUserIdType())
                .setReceiverId(sendInviteParam.getReceiver())
                .setIotType(sendInviteParam.getIotType())
                .setIotId(sendInviteParam.getIotId())
                .setReceiverType(message == null ? appConfig.getPlatform() : message)
                .setContent(sendInviteParam.getContent())
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag());
        return sendInviteBuilder.build();
    }
}
