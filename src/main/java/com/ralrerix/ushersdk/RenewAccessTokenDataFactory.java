/*
 * Copies app, device, locale and session identity fields into a RenewAccessTokenData for the token
 * refresh call.
 */
package com.ralrerix.ushersdk;

final class RenewAccessTokenDataFactory {
    private final RequestContext appConfig;
    private final LocaleProvider localeProvider;

    public RenewAccessTokenDataFactory(final RequestContext appConfig, final LocaleProvider localeProvider) {
        this.appConfig = appConfig;
        this.localeProvider = localeProvider;
    }

    /**
     * session must be non-null; AccessTokenRenewer checks this before calling.
     */
    final RenewAccessTokenData buildRenewAccessTokenData(final SessionBean session) {
        final String refreshToken = session.getRefreshToken();
        // appId comes from appConfig.getUserId() and deviceId from appConfig.getAppId(); a null
        // refresh token is sent as an empty string rather than left null.
        final RenewAccessTokenData.Builder renewAccessTokenBuilder = RenewAccessTokenData
                .builder()
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag())
                .setUserId(session.getUserId())
                .setRefreshToken(refreshToken == null ? "" : refreshToken)
                .setUid(session.getUid())
                .setUserIdType(session.getUserIdType());
        return renewAccessTokenBuilder.build();
    }
}
