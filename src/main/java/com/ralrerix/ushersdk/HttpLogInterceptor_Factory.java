/*
 * Dagger factory that builds a LoggingInterceptor from a GetLogBodyModeFunction and a
 * MaskingFacade, both taken from providers fixed at construction.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HttpLogInterceptor_Factory implements Factory<LoggingInterceptor> {
    private final Provider<GetLogBodyModeFunction> logBodyModeFunctionProvider;
    private final Provider<MaskingFacade> logInterceptorProvider;

    /**
     * Stores both providers without calling them; they are asked for values only when get() runs,
     * once per call.
     */
    public HttpLogInterceptor_Factory(Provider<GetLogBodyModeFunction> logBodyModeFunctionProvider,
            Provider<MaskingFacade> logInterceptorProvider) {
        this.logBodyModeFunctionProvider = logBodyModeFunctionProvider;
        this.logInterceptorProvider = logInterceptorProvider;
    }

    /**
     * Static shortcut equal to calling the constructor with the same two providers; each call
     * returns a new factory.
     */
    public static HttpLogInterceptor_Factory create(Provider<GetLogBodyModeFunction> logBodyModeFunctionProvider,
            Provider<MaskingFacade> logInterceptorProvider) {
        return new HttpLogInterceptor_Factory(logBodyModeFunctionProvider, logInterceptorProvider);
    }

    @Override
    public LoggingInterceptor get() {
        // Argument order matters here: the body-mode function comes first, then MaskingFacade,
        // to match the LoggingInterceptor constructor.
        return new LoggingInterceptor(
                logBodyModeFunctionProvider.get(),
                logInterceptorProvider.get()
        );
    }
}
