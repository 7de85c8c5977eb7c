/*
 * Builds the ContactData for a contact channel from the stored session, the request context, the
 * current locale tag and the cached OTP id; the channel string goes into the mobile field.
 */
package com.ralrerix.ushersdk;

final class ContactFactory {
    private final SessionManager sessionStore;
    private final RequestContext appInfo;
    private final LocaleProvider localeProvider;
    private final OtpSessionCache uidProvider;
    private final ErrorMessageProvider messages;

    ContactFactory(RequestContext appInfo,
            SessionManager sessionStore,
            LocaleProvider localeProvider,
            OtpSessionCache uidProvider,
            ErrorMessageProvider messages) {
        this.appInfo = appInfo;
        this.sessionStore = sessionStore;
        this.localeProvider = localeProvider;
        this.uidProvider = uidProvider;
        this.messages = messages;
    }

    final ContactData buildContact(String channel) {
        SessionBean sessionBean = this.sessionStore.getSession();
        // Without a stored session there is no uid or userId to fill in, so this throws
        // UsherException 10032 with its message text instead of building a partial contact.
        if (sessionBean == null) {
            // 10032: no stored session
            throw new UsherException(10032,
                    this.messages.getMessage(10032));
        }

        return ContactData.builder().setAppId(this.appInfo.getUserId()).setDeviceId(this.appInfo.getAppId())
                .setLocale(localeProvider.getLocaleTag()).setMobile(channel)
                .setUid(sessionBean.getUid()).setUserId(sessionBean.getUserId())
                .setUserIdType(this.appInfo.getDeviceId()).setSid(uidProvider.getOtpId()).build();
    }
}
