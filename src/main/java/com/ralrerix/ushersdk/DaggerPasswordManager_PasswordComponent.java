/*
 * Fills a PasswordManager's five password and OTP collaborators from an SdkComponent. Callers
 * build it through newBuilder, component() and build(), and receive a
 * PasswordManager.ComponentInjector. Each injectInto call then fetches fresh provisions from the
 * component and writes them through static PasswordManager_MembersInjector setters. The injector
 * holds no state besides the component, so one instance can fill several managers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerPasswordManager_PasswordComponent implements PasswordManager.ComponentInjector {
    private final SdkComponent component;

    private DaggerPasswordManager_PasswordComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The five provisions are fetched in a fixed order. A null one throws NullPointerException
     * with the shown message, and the setters after it are skipped. The pairings are set here:
     * PasswordPolicyTask goes to injectRefreshUseCase and PasswordValidationTask goes to
     * injectVerifyOtpUseCase, so any change to those types must be mirrored in these calls.
     */
    @Override
    public final void injectInto(PasswordManager passwordManager) {
        ChangePasswordTask changePasswordTask = this.component.changePasswordTask();
        Preconditions.checkNotNull(changePasswordTask, "Cannot return null from a non-@Nullable component method");
        PasswordManager_MembersInjector.injectChangePasswordUseCase(passwordManager, changePasswordTask);
        PasswordPolicyTask passwordPolicyTask = this.component.passwordPolicyTask();
        Preconditions.checkNotNull(passwordPolicyTask, "Cannot return null from a non-@Nullable component method");
        PasswordManager_MembersInjector.injectRefreshUseCase(passwordManager, passwordPolicyTask);
        RequestOtpTask requestOtpTask = this.component.requestOtpTask();
        Preconditions.checkNotNull(requestOtpTask, "Cannot return null from a non-@Nullable component method");
        PasswordManager_MembersInjector.injectRequestOtpUseCase(passwordManager, requestOtpTask);
        ResetPasswordTask resetPasswordTask = this.component.resetPasswordTask();
        Preconditions.checkNotNull(resetPasswordTask, "Cannot return null from a non-@Nullable component method");
        PasswordManager_MembersInjector.injectResetPasswordUseCase(passwordManager, resetPasswordTask);
        PasswordValidationTask passwordValidationTask = this.component.passwordValidationTask();
        Preconditions.checkNotNull(passwordValidationTask, "Cannot return null from a non-@Nullable component method");
        PasswordManager_MembersInjector.injectVerifyOtpUseCase(passwordManager, passwordValidationTask);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        public final Builder component(SdkComponent sdkComponent) {
            this.component = Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * Fails with IllegalStateException if component() was never called, so a built injector
         * always has a component to read from.
         */
        public final PasswordManager.ComponentInjector build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerPasswordManager_PasswordComponent(this.component);
        }
    }
}
