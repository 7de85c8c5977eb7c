/*
 * Builds a RequestOtpToResetPasswordData from a recipient value and type plus app configuration
 * and locale.
 */
package com.ralrerix.ushersdk;

final class RequestOtpDataFactory {
    private final RequestContext appConfig;
    private final LocaleProvider localeProvider;

    public RequestOtpDataFactory(final RequestContext appConfig, final LocaleProvider localeProvider) {
        this.appConfig = appConfig;
        this.localeProvider = localeProvider;
    }

    final RequestOtpToResetPasswordData buildRequestOtpData(final String recipientValue, final RecipientType recipientType) {
        // recipientValue is sent as userId and recipientType as its toString() text, so a null
        // type throws NullPointerException; userIdType comes from appConfig.getDeviceId() and
        // appId from getUserId().
        final RequestOtpToResetPasswordData.Builder requestOtpBuilder = RequestOtpToResetPasswordData
                .builder()
                .setUserId(recipientValue)
                .setUserIdType(appConfig.getDeviceId())
                .setRecipientType(recipientType.toString())
                .setAppId(appConfig.getUserId())
                .setDeviceId(appConfig.getAppId())
                .setLocale(localeProvider.getLocaleTag());
        return requestOtpBuilder.build();
    }
}
