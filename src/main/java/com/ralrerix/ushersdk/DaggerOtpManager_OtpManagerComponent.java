/*
 * Injects an OtpManager with a request task, a verify task and a MaskingFacade taken from an
 * SdkComponent, triggered by the OtpManager.Listener callback onReady. The SdkComponent must be
 * given to the Builder's sdkComponent method before build(). The built object keeps the component
 * and reads all three values again on every callback.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerOtpManager_OtpManagerComponent implements OtpManager.Listener {
    private final SdkComponent component;

    private DaggerOtpManager_OtpManagerComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The masker is set last, so a null from otpRequestTask or otpVerifyTask raises
     * NullPointerException before the masker is assigned.
     */
    @Override
    public final void onReady(OtpManager otpManager) {
        OtpRequestTask otpRequestTask = this.component.otpRequestTask();
        Preconditions.checkNotNull(otpRequestTask, "Cannot return null from a non-@Nullable component method");
        OtpManager_MembersInjector.injectRequestUseCase(otpManager, otpRequestTask);
        OtpVerifyTask otpVerifyTask = this.component.otpVerifyTask();
        Preconditions.checkNotNull(otpVerifyTask, "Cannot return null from a non-@Nullable component method");
        OtpManager_MembersInjector.injectVerifyUseCase(otpManager, otpVerifyTask);
        MaskingFacade maskingFacade = this.component.maskingFacade();
        Preconditions.checkNotNull(maskingFacade, "Cannot return null from a non-@Nullable component method");
        OtpManager_MembersInjector.injectMasker(otpManager, maskingFacade);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        public final Builder sdkComponent(SdkComponent sdkComponent) {
            // A null argument fails here with NullPointerException, and a later call replaces the
            // stored component.
            this.component = Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * Throws IllegalStateException unless sdkComponent ran first.
         */
        public final OtpManager.Listener build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerOtpManager_OtpManagerComponent(this.component);
        }
    }
}
