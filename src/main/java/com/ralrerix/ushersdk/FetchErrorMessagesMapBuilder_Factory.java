/*
 * Produces a new RequestParamsBuilder on each get() from a request context, a locale provider and
 * an ErrorMessagesRepository.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchErrorMessagesMapBuilder_Factory implements Factory<RequestParamsBuilder> {
    private Provider<RequestContext> requestContextProvider;
    private Provider<LocaleProvider> localeProviderProvider;
    private Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider;

    public FetchErrorMessagesMapBuilder_Factory(
            Provider<RequestContext> requestContextProvider,
            Provider<LocaleProvider> localeProviderProvider,
            Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider) {
        this.requestContextProvider = requestContextProvider;
        this.localeProviderProvider = localeProviderProvider;
        this.errorMessagesRepositoryProvider = errorMessagesRepositoryProvider;
    }

    /**
     * The providers are read in field order and passed straight to the constructor. This builder
     * receives the repository as well, unlike the CommonParamsProvider from
     * ErrorMessagesFreqMapBuilder_Factory, which gets only context and locale.
     */
    @Override
    public final RequestParamsBuilder get() {
        return new RequestParamsBuilder(this.requestContextProvider.get(),
                this.localeProviderProvider.get(),
                this.errorMessagesRepositoryProvider.get());
    }
}
