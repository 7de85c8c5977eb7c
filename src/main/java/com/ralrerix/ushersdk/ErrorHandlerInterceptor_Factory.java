/*
 * Creates a new ErrorHandlerInterceptor on each get() from an ErrorHandler, an AuthRequestRewriter
 * and an AccessTokenRenewer.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorHandlerInterceptor_Factory implements Factory<ErrorHandlerInterceptor> {
    private final Provider<ErrorHandler> errorHandlerProvider;
    /**
     * requestInterceptorProvider supplies the AuthRequestRewriter and apiErrorLoggerProvider
     * supplies the AccessTokenRenewer. Their positions, second and third, decide which interceptor
     * argument each one becomes.
     */
    private final Provider<AuthRequestRewriter> requestInterceptorProvider;
    private final Provider<AccessTokenRenewer> apiErrorLoggerProvider;

    public ErrorHandlerInterceptor_Factory(Provider<ErrorHandler> errorHandlerProvider, Provider<AuthRequestRewriter> requestInterceptorProvider, Provider<AccessTokenRenewer> apiErrorLoggerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.apiErrorLoggerProvider = apiErrorLoggerProvider;
    }

    /**
     * A static shortcut that stores the providers without reading them; none is called until
     * get().
     */
    public static ErrorHandlerInterceptor_Factory create(Provider<ErrorHandler> errorHandlerProvider, Provider<AuthRequestRewriter> requestInterceptorProvider, Provider<AccessTokenRenewer> apiErrorLoggerProvider) {
        return new ErrorHandlerInterceptor_Factory(errorHandlerProvider,
                requestInterceptorProvider,
                apiErrorLoggerProvider);
    }

    @Override
    public final ErrorHandlerInterceptor get() {
        return new ErrorHandlerInterceptor(this.errorHandlerProvider.get(),
                this.requestInterceptorProvider.get(),
                this.apiErrorLoggerProvider.get());
    }
}
