/*
 * Turns a request context and a locale source into a CommonParamsProvider on demand.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() yields a new CommonParamsProvider from a RequestContext and a LocaleProvider.
 */
public final class ErrorMessagesFreqMapBuilder_Factory implements Factory<CommonParamsProvider> {
    private Provider<RequestContext> requestContextProvider;
    private Provider<LocaleProvider> localeProviderProvider;

    public ErrorMessagesFreqMapBuilder_Factory(
            Provider<RequestContext> requestContextProvider,
            Provider<LocaleProvider> localeProviderProvider) {
        this.requestContextProvider = requestContextProvider;
        this.localeProviderProvider = localeProviderProvider;
    }

    /**
     * Both providers are called in constructor order, context first and then locale, on every
     * request. Nothing is cached, and an exception from either provider aborts creation.
     */
    @Override
    public final CommonParamsProvider get() {
        return new CommonParamsProvider(this.requestContextProvider.get(),
                this.localeProviderProvider.get());

    }
}
