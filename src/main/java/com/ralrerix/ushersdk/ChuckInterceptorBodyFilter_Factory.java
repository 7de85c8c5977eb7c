/*
 * Supplies ChuckInterceptorBodyFilter objects, each built from one ChuckInterceptor read from the
 * held provider at get time.
 */
package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChuckInterceptorBodyFilter_Factory implements Factory<ChuckInterceptorBodyFilter> {
    private final Provider<ChuckInterceptor> chuckInterceptorProvider;

    public ChuckInterceptorBodyFilter_Factory(final Provider<ChuckInterceptor> chuckInterceptorProvider) {
        this.chuckInterceptorProvider = chuckInterceptorProvider;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static ChuckInterceptorBodyFilter_Factory create(final Provider<ChuckInterceptor> chuckInterceptorProvider) {
        return new ChuckInterceptorBodyFilter_Factory(chuckInterceptorProvider);
    }

    @Override
    public ChuckInterceptorBodyFilter get() {
        // The provider is read on every call. The filter's constructor rejects a null interceptor
        // with an exception, so a provider returning null fails here.
        return new ChuckInterceptorBodyFilter(this.chuckInterceptorProvider.get());
    }
}
