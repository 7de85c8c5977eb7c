/*
 * Creates a new AuthResultMapper on each get() from a ResourceStringProvider. create() builds the
 * factory without reading the provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FingerprintVerificationErrorMessageLocalizer_Factory implements Factory<AuthResultMapper> {
    private final Provider<ResourceStringProvider> messageResourcesProvider;

    public FingerprintVerificationErrorMessageLocalizer_Factory(Provider<ResourceStringProvider> messageResourcesProvider) {
        this.messageResourcesProvider = messageResourcesProvider;
    }

    public static FingerprintVerificationErrorMessageLocalizer_Factory create(Provider<ResourceStringProvider> messageResourcesProvider) {
        return new FingerprintVerificationErrorMessageLocalizer_Factory(messageResourcesProvider);
    }

    /**
     * Like ErrorMessageLocalizer_Factory, this wraps a ResourceStringProvider, so both mappers are
     * backed by the same kind of string source.
     */
    @Override
    public final AuthResultMapper get() {
        return new AuthResultMapper(this.messageResourcesProvider.get());
    }
}
