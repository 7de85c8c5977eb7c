package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() yields a new ErrorMessagesFreqMapBuilder from a RequestContext and a LocaleProvider.
 */
public final class ErrorMessagesFreqMapBuilder_Factory implements Factory<ErrorMessagesFreqMapBuilder> {
    private Provider<RequestContext> requestContextProvider;
    private Provider<LocaleProvider> localeProviderProvider;

    @Override
    public final ErrorMessagesFreqMapBuilder get() {
        return new ErrorMessagesFreqMapBuilder(this.requestContextProvider.get(),
                this.localeProviderProvider.get());

    }
}
