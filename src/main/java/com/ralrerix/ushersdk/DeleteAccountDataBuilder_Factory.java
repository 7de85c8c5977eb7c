/*
 * Creates a new UserParamsBuilder on each get() from four providers. They are passed to the
 * constructor in this order: request context, session manager, locale provider, error message
 * provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteAccountDataBuilder_Factory implements Factory<UserParamsBuilder> {
    private Provider<RequestContext> requestContextProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<LocaleProvider> localeProviderProvider;
    private Provider<ErrorMessageProvider> errorMessageLocalizerProvider;

    public DeleteAccountDataBuilder_Factory(
            Provider<RequestContext> requestContextProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LocaleProvider> localeProviderProvider,
            Provider<ErrorMessageProvider> errorMessageLocalizerProvider) {
        this.requestContextProvider = requestContextProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.localeProviderProvider = localeProviderProvider;
        this.errorMessageLocalizerProvider = errorMessageLocalizerProvider;
    }

    /**
     * Every call asks all four providers again, so whether the parts are shared between builders
     * is decided by the providers, not by this factory. An exception from any provider propagates,
     * and no builder is created.
     */
    @Override
    public final UserParamsBuilder get() {
        return new UserParamsBuilder(
                this.requestContextProvider.get(),
                this.sessionManagerProvider.get(),
                this.localeProviderProvider.get(),
                this.errorMessageLocalizerProvider.get());
    }
}
