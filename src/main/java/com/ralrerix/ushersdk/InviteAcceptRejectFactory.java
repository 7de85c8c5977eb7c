/*
 * Builds the InviteAcceptOrRejectData request for a given invite code, combining the code with
 * session identifiers, request context values and the device locale.
 */
package com.ralrerix.ushersdk;

class InviteAcceptRejectFactory {
    private final RequestContext context;
    private final SessionManager userSession;
    private final LocaleProvider deviceInfo;
    private final ErrorMessageProvider messages;

    InviteAcceptRejectFactory(
            RequestContext context,
            SessionManager userSession,
            LocaleProvider deviceInfo,
            ErrorMessageProvider messages) {
        this.context = context;
        this.userSession = userSession;
        this.deviceInfo = deviceInfo;
        this.messages = messages;
    }

    final InviteAcceptOrRejectData buildInviteData(String originalCode) {
        final SessionBean session = userSession.getSession();
        // Without a session this throws error code 10032 before any data is built. Otherwise the
        // code is passed through as given, null included.
        if (session == null) {
            throw new UsherException(
                    10032,
                    messages.getMessage(10032)
            );
        }
        return InviteAcceptOrRejectData.builder()
                .setCode(originalCode)
                .setUserIdType(context.getDeviceId())
                .setAppId(context.getUserId())
                .setLocale(deviceInfo.getLocaleTag())
                .setUid(session.getUid())
                .setUserId(session.getUserId())
                .setDeviceId(context.getAppId())
                .build();
    }
}
