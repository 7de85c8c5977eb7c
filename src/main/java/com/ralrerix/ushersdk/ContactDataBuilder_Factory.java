/*
 * Creates ContactFactory objects. Each get reads a request context, session manager, locale
 * provider, OTP session cache and error message provider from five providers and passes them to
 * the ContactFactory constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The product type is ContactFactory, which is what get returns.
 */
public final class ContactDataBuilder_Factory implements Factory<ContactFactory> {
    private Provider<RequestContext> requestContextProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<LocaleProvider> localeProviderProvider;
    private Provider<OtpSessionCache> otpSessionCacheProvider;
    private Provider<ErrorMessageProvider> errorMessageProviderProvider;

    /**
     * The providers are stored as given and not checked for null, so a null provider fails only
     * when get dereferences it.
     */
    public ContactDataBuilder_Factory(
            Provider<RequestContext> requestContextProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LocaleProvider> localeProviderProvider,
            Provider<OtpSessionCache> otpSessionCacheProvider,
            Provider<ErrorMessageProvider> errorMessageProviderProvider) {
        this.requestContextProvider = requestContextProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.localeProviderProvider = localeProviderProvider;
        this.otpSessionCacheProvider = otpSessionCacheProvider;
        this.errorMessageProviderProvider = errorMessageProviderProvider;
    }

    @Override
    public final ContactFactory get() {
        // The argument order must match the ContactFactory constructor. Each call builds a new
        // factory object.
        return new ContactFactory(
                this.requestContextProvider.get(),
                this.sessionManagerProvider.get(),
                this.localeProviderProvider.get(),
                this.otpSessionCacheProvider.get(),
                this.errorMessageProviderProvider.get()
        );
    }
}
