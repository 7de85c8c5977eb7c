/*
 * Injects a presenter into a BiometricsVerificationActivity. The builder needs a UiModule and an
 * SdkComponent. initialize wraps the module's view factory in DoubleCheck, so the view is created
 * once per component. inject builds a new presenter on each call from that view plus the
 * component's authenticator and string provider.
 */
package com.ralrerix.ushersdk;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class DaggerBiometricsVerificationActivity_Component
        implements BiometricsVerificationActivity.ActivityInjector {
    private final SdkComponent component;

    /**
     * This is the only provider cached across inject calls; the authenticator and string provider
     * are requested from the SdkComponent on every inject.
     */
    private Provider<BiometricsVerificationPresenter.BiometricsVerificationView> viewProvider;

    private DaggerBiometricsVerificationActivity_Component(
            final BiometricsVerificationActivity.UiModule uiModule,
            final SdkComponent component) {

        this.component = component;
        initialize(uiModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final BiometricsVerificationActivity.UiModule uiModule) {
        // DoubleCheck.provider calls the wrapped factory on the first get and returns that same
        // view on every later get, guarding the first creation against concurrent calls.
        this.viewProvider = dagger.internal.DoubleCheck.provider(
                BiometricsVerificationActivity_Module_UiFactory.create(uiModule)
        );
    }

    @Override
    public final void inject(final BiometricsVerificationActivity instance) {
        // The presenter is constructed directly here, not through
        // BiometricsVerificationPresenter_Factory. A null authenticator or string provider throws
        // NullPointerException before the presenter exists.
        BiometricsVerificationActivity_MembersInjector.injectPresenter(
                instance,
                new BiometricsVerificationPresenter(
                        viewProvider.get(),
                        checkNotNull(component.fingerprintAuthenticator(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(component.resourceStringProvider(), "Cannot return null from a non-@Nullable component method")
                )
        );
    }

    public static final class Builder {
        private BiometricsVerificationActivity.UiModule uiModule;
        private SdkComponent component;

        private Builder() {
        }

        public final BiometricsVerificationActivity.ActivityInjector build() {
            // Both parts are required, and uiModule is checked first. A missing one throws
            // IllegalStateException from build, not later at inject.
            checkBuilderRequirement(uiModule, BiometricsVerificationActivity.UiModule.class);
            checkBuilderRequirement(component, SdkComponent.class);
            return new DaggerBiometricsVerificationActivity_Component(uiModule, component);
        }

        public final Builder uiModule(
                final BiometricsVerificationActivity.UiModule uiModule) {
            this.uiModule = checkNotNull(uiModule);
            return this;
        }

        /**
         * A null component is rejected here with NullPointerException; otherwise the builder is
         * returned for chaining.
         */
        public final Builder component(
                final SdkComponent component) {
            this.component = checkNotNull(component);
            return this;
        }
    }

}
