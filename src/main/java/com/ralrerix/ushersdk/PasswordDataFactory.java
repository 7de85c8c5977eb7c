/*
 * Assembles the PasswordData body for a password change from app and locale details, the current
 * session's ids, and both passwords run through the CharEncoder. A session is required: without
 * one it throws UsherException 10032 before anything is encoded.
 */
package com.ralrerix.ushersdk;

import com.google.common.collect.ImmutableList;

final class PasswordDataFactory {

    private final RequestContext appInfo;
    private final LocaleProvider localeProvider;
    private final SessionManager userProvider;
    private final CharEncoder passwordEncryptor;
    private final ErrorMessageProvider resources;

    PasswordDataFactory(RequestContext appInfo,
                        SessionManager userProvider,
                        LocaleProvider localeProvider,
                        CharEncoder passwordEncryptor,
                        ErrorMessageProvider resources) {
        this.appInfo = appInfo;
        this.localeProvider = localeProvider;
        this.userProvider = userProvider;
        this.passwordEncryptor = passwordEncryptor;
        this.resources = resources;
    }

    @SuppressWarnings("ConstantConditions")
    final PasswordData createPasswordData(ImmutableList<Character> oldPassword, ImmutableList<Character> newPassword) {

        SessionBean session = userProvider.getSession();
        if (session == null) {
            throw new UsherException(10032, resources.getMessage(10032));
        }
        return PasswordData.builder()
                           .setAppId(appInfo.getUserId())
                           .setDeviceId(appInfo.getAppId())
                           .setLocale(localeProvider.getLocaleTag())
                           .setUserId(session.getUserId())
                           .setUserIdType(appInfo.getDeviceId())
                           .setUid(session.getUid())
                           .setOldPassword(passwordEncryptor.encode(oldPassword))
                           .setNewPassword(passwordEncryptor.encode(newPassword))
                           .build();
    }
}
