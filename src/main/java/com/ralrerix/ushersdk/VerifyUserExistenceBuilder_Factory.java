/*
 * Builds a new RequestParamsFactory on each get from the request context, a TimestampedData source
 * and the LocaleProvider, in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyUserExistenceBuilder_Factory
        implements Factory<RequestParamsFactory> {
    private Provider<RequestContext> appConfigProvider;
    private Provider<TimestampedData> timeProvider;
    private Provider<LocaleProvider> localeProvider;

    @Override
    public RequestParamsFactory get() {
        return new RequestParamsFactory(
                appConfigProvider.get(), timeProvider.get(), localeProvider.get());
    }
}
