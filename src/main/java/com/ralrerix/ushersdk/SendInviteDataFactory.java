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

    /**
     * Fails with code 10032 without a session. User values come from the session, and recipient
     * values are copied from the param unchanged.
     */
    final SendInviteData buildSendInviteData(final SendInviteParam sendInviteParam) {
        final SessionBean session = this.session.getSession();
        if (session == null) {
            throw new UsherException(10032, stringResolver.getMessage(10032));
        }
        final String message = sendInviteParam.getMessage();
        final SendInviteData.Builder sendInviteBuilder = SendInviteData
                .builder()
                .setUid(session.getUid())
                .setUserId(session.getUserId())
                .setUserIdType(session.getUserIdType())
                .setRecipientEmail(sendInviteParam.getRecipientEmail())
                .setRecipientMobile(sendInviteParam.getRecipientMobile())
                .setRecipientType(sendInviteParam.getRecipientType())
                .setMessage(message == null ? appConfig.getPlatform() : message)
                .setRecipientId(sendInviteParam.getRecipientId())
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag());
        return sendInviteBuilder.build();
    }
}
