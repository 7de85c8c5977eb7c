/*
 * Assembles the reset-password request body, putting the new password characters through the
 * CharEncoder before they are stored.
 */
package com.ralrerix.ushersdk;

final class ResetPasswordDataFactory {
    private final RequestContext appConfig;
    private final CharEncoder passwordEncryptor;
    private final LocaleProvider localeProvider;

    ResetPasswordDataFactory(final RequestContext appConfig, final CharEncoder passwordEncryptor, final LocaleProvider localeProvider) {
        this.appConfig = appConfig;
        this.passwordEncryptor = passwordEncryptor;
        this.localeProvider = localeProvider;
    }

    final ResetPasswordData buildResetPasswordData(final ResetPasswordParam resetParam) {
        // userId takes resetParam.getAppId(), sessionId takes resetParam.getPassword(), password
        // takes the encrypted getCharacters(), userIdType takes appConfig.getDeviceId(), appId
        // takes getUserId(), deviceId takes getAppId(), and locale takes the LocaleProvider tag.
        final ResetPasswordData.Builder resetPasswordDataBuilder = ResetPasswordData
                .builder()
                .setLocale(localeProvider.getLocaleTag())
                .setUserId(resetParam.getAppId())
                .setUserIdType(appConfig.getDeviceId())
                .setAppId(appConfig.getUserId())
                .setSessionId(resetParam.getPassword())
                .setDeviceId(appConfig.getAppId())
                .setPassword(passwordEncryptor.encrypt(resetParam.getCharacters()));
        return resetPasswordDataBuilder.build();
    }
}
