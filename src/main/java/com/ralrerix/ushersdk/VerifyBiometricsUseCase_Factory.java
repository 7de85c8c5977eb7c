/*
 * Builds a new FingerprintAuthenticator on each get, pairing a FingerprintVerifier with an
 * AuthResultMapper taken from their providers at that moment.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyBiometricsUseCase_Factory
        implements Factory<FingerprintAuthenticator> {
    private Provider<FingerprintVerifier> verifierProvider;
    private Provider<AuthResultMapper> resultMapperProvider;

    @Override
    public FingerprintAuthenticator get() {
        return new FingerprintAuthenticator(
                verifierProvider.get(), resultMapperProvider.get());
    }
}
