/*
 * Wraps a ResourceStringProvider from its provider in a new ErrorMessageProvider on every get().
 * create() only calls the constructor and reads nothing.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorMessageLocalizer_Factory implements Factory<ErrorMessageProvider> {
    private final Provider<ResourceStringProvider> messageResourcesProvider;

    public ErrorMessageLocalizer_Factory(Provider<ResourceStringProvider> messageResourcesProvider) {
        this.messageResourcesProvider = messageResourcesProvider;
    }

    public static ErrorMessageLocalizer_Factory create(Provider<ResourceStringProvider> messageResourcesProvider) {
        return new ErrorMessageLocalizer_Factory(messageResourcesProvider);
    }

    /**
     * The resource provider is read when get() is called, not when the factory is made.
     */
    @Override
    public final ErrorMessageProvider get() {
        return new ErrorMessageProvider(this.messageResourcesProvider.get());
    }
}
