/*
 * Creates a new ErrorHandler on each get() from a Gson instance and an ErrorMessageProvider.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorMessageProvider> errorMessageLocalizerProvider;

    public ErrorHandler_Factory(Provider<Gson> gsonProvider,
                                Provider<ErrorMessageProvider> errorMessageLocalizerProvider) {
        this.gsonProvider = gsonProvider;
        this.errorMessageLocalizerProvider = errorMessageLocalizerProvider;
    }

    /**
     * Equivalent to the constructor; neither provider is read until get().
     */
    public static ErrorHandler_Factory create(Provider<Gson> gsonProvider,
                                              Provider<ErrorMessageProvider> errorMessageLocalizerProvider) {
        return new ErrorHandler_Factory(gsonProvider,
                errorMessageLocalizerProvider);
    }

    /**
     * Both providers are asked on every call, so whether handlers share one Gson depends on the
     * Gson provider's scope.
     */
    @Override
    public final ErrorHandler get() {
        return new ErrorHandler(this.gsonProvider.get(),
                this.errorMessageLocalizerProvider.get());
    }
}
