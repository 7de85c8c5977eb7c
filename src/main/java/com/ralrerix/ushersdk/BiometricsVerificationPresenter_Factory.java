/*
 * Supplies BiometricsVerificationPresenter objects, pulling one view, authenticator and string
 * provider from its three providers on every get call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricsVerificationPresenter_Factory implements Factory<BiometricsVerificationPresenter> {
    private Provider<BiometricsVerificationPresenter.BiometricsVerificationView> viewProvider;
    private Provider<FingerprintAuthenticator> verifierProvider;
    private Provider<ResourceStringProvider> resourcesProvider;

    /**
     * Leaves all three providers unassigned; only the three-argument constructor sets them.
     */
    public BiometricsVerificationPresenter_Factory() {
    }

    public BiometricsVerificationPresenter_Factory(
            Provider<BiometricsVerificationPresenter.BiometricsVerificationView> viewProvider,
            Provider<FingerprintAuthenticator> verifierProvider,
            Provider<ResourceStringProvider> resourcesProvider) {
        this.viewProvider = viewProvider;
        this.verifierProvider = verifierProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final BiometricsVerificationPresenter get() {
        // Builds a new presenter per call, with the arguments in the presenter constructor's
        // order: view, verifier, resources.
        return new BiometricsVerificationPresenter(
                this.viewProvider.get(),
                this.verifierProvider.get(),
                this.resourcesProvider.get()
        );
    }
}
