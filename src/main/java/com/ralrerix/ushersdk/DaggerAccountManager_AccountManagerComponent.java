package com.ralrerix.ushersdk;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Fills every injected AccountManager field from the SDK component. It keeps no other state.
 */
public final class DaggerAccountManager_AccountManagerComponent
        implements AccountManager.AccountManagerComponent {
    private final SdkComponent component;

    private DaggerAccountManager_AccountManagerComponent(
            final SdkComponent component) {

        this.component = component;

    }

    /**
     * The constructor is private, so instances come only from newBuilder().build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each value is fetched from the component at injection time and passed through checkNotNull.
     * If any component method returns null, a NullPointerException with the message shown is
     * thrown. Fields injected before that point keep their values, and later ones stay unset.
     * Adding a field to AccountManager needs a matching component method and a call here.
     */
    @Override
    public final void injectMembers(final AccountManager instance) {
        AccountManager_MembersInjector.injectDataFetcher(
                instance, checkNotNull(component.dataFetcher(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignInUseCase(
                instance, checkNotNull(component.signInUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignUpUseCase(
                instance, checkNotNull(component.signUpUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSignOutUseCase(
                instance, checkNotNull(component.signOutUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectForgotPasswordUseCase(
                instance, checkNotNull(component.forgotPasswordUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectVerifyCodeUseCase(
                instance, checkNotNull(component.verifyCodeUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectResendCodeUseCase(
                instance, checkNotNull(component.resendCodeUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectGetUserUseCase(
                instance, checkNotNull(component.getUserUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUpdateUserUseCase(
                instance, checkNotNull(component.updateUserUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUserFetchTask(
                instance, checkNotNull(component.userFetchTask(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectSessionManager(
                instance, checkNotNull(component.sessionManager(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectDeleteAccountUseCase(
                instance, checkNotNull(component.deleteAccountUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectRefreshTokenUseCase(
                instance, checkNotNull(component.refreshTokenUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectAccountStatusUseCase(
                instance, checkNotNull(component.accountStatusUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectLinkAccountUseCase(
                instance, checkNotNull(component.linkAccountUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUnlinkAccountUseCase(
                instance, checkNotNull(component.unlinkAccountUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectUserSettingsUseCase(
                instance, checkNotNull(component.userSettingsUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectBadgeUseCase(
                instance, checkNotNull(component.badgeUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectOrganizationUseCase(
                instance, checkNotNull(component.organizationUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectAvatarUseCase(
                instance, checkNotNull(component.avatarUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectEmailVerificationUseCase(
                instance, checkNotNull(component.emailVerificationUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        AccountManager_MembersInjector.injectPhoneVerificationUseCase(
                instance, checkNotNull(component.phoneVerificationUseCase(), "Cannot return null from a non-@Nullable component method")
        );
        // The masking facade is injected last, so it is the first field left unset if an earlier
        // lookup fails.
        AccountManager_MembersInjector.injectMaskingFacade(
                instance, checkNotNull(component.maskingFacade(), "Cannot return null from a non-@Nullable component method")
        );
    }

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when component() was never called.
         */
        public final AccountManager.AccountManagerComponent build() {
            checkBuilderRequirement(component, SdkComponent.class);
            return new DaggerAccountManager_AccountManagerComponent(component);
        }

        public final Builder component(
                final SdkComponent component) {
            // A null argument is rejected here. build() can therefore only find the component
            // missing if component() was not called.
            this.component = checkNotNull(component);
            return this;
        }
    }

}
