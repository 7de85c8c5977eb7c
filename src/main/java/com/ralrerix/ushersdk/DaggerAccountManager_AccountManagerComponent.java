/*
 * Wires an AccountManager by copying objects out of an SdkComponent. The Builder must receive
 * sdkComponent before build. inject then asks that component for twenty-three objects, checks each
 * for null and hands it to a static AccountManager_MembersInjector setter. Nothing is cached here:
 * each inject call asks the component again, so whether two managers share a task depends on the
 * component.
 */
package com.ralrerix.ushersdk;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerAccountManager_AccountManagerComponent
        implements AccountManager.AccountManagerListener {
    /**
     * This is the only state. It is shared by every inject call on this instance and never
     * reassigned.
     */
    private final SdkComponent component;

    private DaggerAccountManager_AccountManagerComponent(
            final SdkComponent component) {

        this.component = component;

    }

    /**
     * The constructor is private, so instances come only from builder().build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(final AccountManager instance) {
        // Setter names do not follow the component method names; here injectDataFetcher receives
        // deleteAccountTask. Which manager field gets which object is decided by these pairings.
        AccountManager_MembersInjector.injectDataFetcher(
                instance, checkNotNull(component.deleteAccountTask(), "Cannot return null from a non-@Nullable component method")
        );
        // The disabling biometrics use case goes to injectLogOutCaller, and the enabling one goes
        // to injectFingerprintVerifier just below.
        AccountManager_MembersInjector.injectLogOutCaller(
                instance, checkNotNull(component.disableBiometricsLoginUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectFingerprintVerifier(
                instance, checkNotNull(component.enableBiometricsLoginUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectPasswordChanger(
                instance, checkNotNull(component.userTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectPolicyFetcher(
                instance, checkNotNull(component.accountPolicyTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSessionChecker(
                instance, checkNotNull(component.loginStateChecker(), "Cannot return null from a non-@Nullable component method")
        );
        // injectAccountDeleter receives appCodeTask, not deleteAccountTask, which went to
        // injectDataFetcher above.
        AccountManager_MembersInjector.injectAccountDeleter(
                instance, checkNotNull(component.appCodeTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectPolicyChecker(
                instance, checkNotNull(component.fingerprintStateTask(), "Cannot return null from a non-@Nullable component method")
        );
        // This setter receives the masking facade rather than a task.
        AccountManager_MembersInjector.injectPhoneUpdater(
                instance, checkNotNull(component.maskingFacade(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectTokenFetcher(
                instance, checkNotNull(component.accessTokenTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUserFetcher(
                instance, checkNotNull(component.userFetchTask(), "Cannot return null from a non-@Nullable component method")
        );
        // The session manager is the only object here that is not a task or request.
        AccountManager_MembersInjector.injectCurrentUserStore(
                instance, checkNotNull(component.sessionManager(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignInCaller(
                instance, checkNotNull(component.signInTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectFingerprintSignIn(
                instance, checkNotNull(component.fingerprintVerifyTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignOutCaller(
                instance, checkNotNull(component.signOutUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignUpCaller(
                instance, checkNotNull(component.signUpAndSignInTask(), "Cannot return null from a non-@Nullable component method")
        );
        // injectInviteCaller receives signUpTask, while signUpAndSignInTask went to
        // injectSignUpCaller just above.
        AccountManager_MembersInjector.injectInviteCaller(
                instance, checkNotNull(component.signUpTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectIotCaller(
                instance, checkNotNull(component.updateAccountTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectIotUpdater(
                instance, checkNotNull(component.sendUserDataTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectPhoneCaller(
                instance, checkNotNull(component.contactTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectAppCodeCaller(
                instance, checkNotNull(component.userAppCodeTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUserNameChecker(
                instance, checkNotNull(component.userIdRequest(), "Cannot return null from a non-@Nullable component method")
        );
        // This is the last of twenty-three setters. Adding a field to AccountManager needs both a
        // component method and a line here.
        AccountManager_MembersInjector.injectUserChecker(
                instance, checkNotNull(component.userIdBooleanRequest(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * The builder is mutable and can be reused. Each build creates a new component over whatever
     * SdkComponent was set last.
     */
    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if sdkComponent was never called.
         * The result is returned as the listener interface, so callers see only inject.
         */
        public final AccountManager.AccountManagerListener build() {
            checkBuilderRequirement(component, SdkComponent.class);
            return new DaggerAccountManager_AccountManagerComponent(component);
        }

        /**
         * A null argument is rejected immediately rather than at build. Calling this again
         * replaces the earlier component, and it returns the builder for chaining.
         */
        public final Builder sdkComponent(
                final SdkComponent component) {
            this.component = checkNotNull(component);
            return this;
        }
    }

}
