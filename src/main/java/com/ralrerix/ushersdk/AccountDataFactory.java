/*
 * Builds the AccountData request from the caller's AccountParam fields plus session identifiers,
 * request context values, a timestamp and the device locale. It needs an active session, which
 * buildAccountData reads once per call and checks before building anything. All dependencies come
 * in through the constructor and never change, so one instance can serve repeated calls.
 */
package com.ralrerix.ushersdk;

class AccountDataFactory {
    private final RequestContext context;
    private final SessionManager userSession;
    private final LocaleProvider deviceInfo;
    private final TimestampedData appInfo;
    private final ErrorMessageProvider messages;

    public AccountDataFactory(
            RequestContext context,
            SessionManager userSession,
            LocaleProvider deviceInfo,
            TimestampedData appInfo,
            ErrorMessageProvider messages) {
        this.context = context;
        this.userSession = userSession;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.messages = messages;
    }

    final AccountData buildAccountData(final AccountParam accountParam) {
        final SessionBean session = userSession.getSession();
        // Without a session there is no uid or userId to send, so this fails at once with error
        // code 10032 and the provider's message for that code.
        if (session == null) {
            throw new UsherException(
                    10032,
                    messages.getMessage(10032)
            );
        }
        // Name and address fields are passed through from accountParam as given, nulls included.
        return AccountData.builder()
                .setEmail(accountParam.getEmail())
                .setUid(session.getUid())
                .setUserId(session.getUserId())
                .setDeviceId(context.getAppId())
                .setUserIdType(context.getDeviceId())
                .setAppId(context.getUserId())
                .setTimestamp(appInfo.timestamp())
                .setFirstName(accountParam.getFirstName())
                .setLastName(accountParam.getLastName())
                .setStreet1(accountParam.getStreet1())
                .setLocale(deviceInfo.getLocaleTag())
                .setStreet2(accountParam.getStreet2())
                .setCity(accountParam.getCity())
                .setState(accountParam.getState())
                .setCountry(accountParam.getCountry())
                .setZip(accountParam.getZip())
                .build();
    }
}
