/*
 * Builds AppCodeData requests from a value and an enabled flag held on the factory, plus session
 * and context identifiers and the device locale. The factory keeps state: setAppCode must run
 * before buildAppCodeData, and every later build reuses the stored pair until setAppCode is called
 * again.
 */
package com.ralrerix.ushersdk;

final class AppCodeDataFactory {
    private final RequestContext context;
    private final SessionManager userSession;
    private final LocaleProvider deviceInfo;
    private final ErrorMessageProvider messages;
    /**
     * Default to null and false, so a build without setAppCode sends a disabled code with no
     * value.
     */
    private String value;
    private boolean enabled;

    AppCodeDataFactory(
            final RequestContext context,
            final SessionManager userSession,
            final LocaleProvider deviceInfo,
            final ErrorMessageProvider messages) {
        this.context = context;
        this.userSession = userSession;
        this.deviceInfo = deviceInfo;
        this.messages = messages;
    }

    /**
     * Set these before buildAppCodeData: the app code and whether it is enabled.
     */
    final AppCodeDataFactory setAppCode(final String value, final boolean enabled) {
        this.value = value;
        this.enabled = enabled;
        return this;
    }

    final AppCodeData buildAppCodeData() {
        final SessionBean session = userSession.getSession();
        // Fails with error code 10032 before reading any context value when no session exists.
        if (session == null) {
            throw new UsherException(
                    10032,
                    messages.getMessage(10032)
            );
        }
        return AppCodeData.builder()
                .setAppId(context.getUserId())
                .setEnabled(enabled)
                .setDeviceId(context.getAppId())
                .setUserIdType(context.getDeviceId())
                .setUserId(session.getUserId())
                .setUid(session.getUid())
                .setValue(value)
                .setLocale(deviceInfo.getLocaleTag())
                .build();
    }

}
