/*
 * Builds the SignInData for a sign-in request from the caller's credentials, the RequestContext
 * identifiers and the locale tag.
 */
package com.ralrerix.ushersdk;

final class SignInDataFactory {
    private final RequestContext appInfo;
    private final CharEncoder charEncoder;
    private final LocaleProvider deviceInfo;

    SignInDataFactory(RequestContext appInfo,
                      CharEncoder charEncoder,
                      LocaleProvider deviceInfo) {
        this.appInfo = appInfo;
        this.charEncoder = charEncoder;
        this.deviceInfo = deviceInfo;
    }

    SignInData createSignInData(
        String password,
        com.google.common.collect.ImmutableList<Character> characters
    ) {
        // The first argument fills the userId field and the encoded character list fills the
        // password field. SignInTask passes the user id as the first argument.
        return SignInData.builder()
            .setAppId(appInfo.getUserId())
            .setDeviceId(appInfo.getAppId())
            .setLocale(deviceInfo.getLocaleTag())
            .setPassword(charEncoder.encode(characters))
            .setUserId(password)
            .setUserIdType(appInfo.getDeviceId())
            .build();
    }
}
