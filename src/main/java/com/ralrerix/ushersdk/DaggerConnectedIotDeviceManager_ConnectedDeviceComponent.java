package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

/**
 * Fills a ConnectedIotDeviceManager's fields from the SdkComponent given at build time. The only
 * state kept here is that component reference.
 */
public final class DaggerConnectedIotDeviceManager_ConnectedDeviceComponent implements ConnectedIotDeviceManager.ConnectedDeviceComponent {
    private final SdkComponent component;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a null
     * component.
     */
    private DaggerConnectedIotDeviceManager_ConnectedDeviceComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    /**
     * Builder's constructor is private, so this is the only way to start building.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each call asks the component for all six objects again. Calling twice replaces the fields
     * with whatever the component returns the second time. If any getter returns null,
     * checkNotNull throws NullPointerException at that step. Fields injected before it stay set
     * and later ones are left untouched.
     */
    @Override
    public final void injectMembers(ConnectedIotDeviceManager iotDeviceManager) {
        SdkComponent sdkComponent = this.component;
        InviteAcceptOrRejectOperation inviteAcceptOrRejectOperation = sdkComponent.inviteAcceptOrRejectOperation();
        Preconditions.checkNotNull(inviteAcceptOrRejectOperation, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectAcceptInvite(iotDeviceManager, inviteAcceptOrRejectOperation);
        SdkComponent sdkComponent2 = this.component;
        InviteAcceptTask inviteAcceptTask = sdkComponent2.inviteAcceptTask();
        Preconditions.checkNotNull(inviteAcceptTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectCodeRepository(iotDeviceManager, inviteAcceptTask);
        SdkComponent sdkComponent3 = this.component;
        ParamsSaveTask paramsSaveTask = sdkComponent3.paramsSaveTask();
        Preconditions.checkNotNull(paramsSaveTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectMessageRepository(iotDeviceManager, paramsSaveTask);
        SdkComponent sdkComponent4 = this.component;
        MessageListTask messageListTask = sdkComponent4.messageListTask();
        Preconditions.checkNotNull(messageListTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectQueryRepository(iotDeviceManager, messageListTask);
        SdkComponent sdkComponent5 = this.component;
        SendInviteTask sendInviteTask = sdkComponent5.sendInviteTask();
        Preconditions.checkNotNull(sendInviteTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectInviteRepository(iotDeviceManager, sendInviteTask);
        SdkComponent sdkComponent6 = this.component;
        MaskingFacade maskingFacade = sdkComponent6.maskingFacade();
        Preconditions.checkNotNull(maskingFacade, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectStringProvider(iotDeviceManager, maskingFacade);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here. Calling again replaces the earlier
         * component.
         */
        public final Builder component(SdkComponent sdkComponent) {
            this.component = (SdkComponent) Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming SdkComponent if component was never called.
         */
        public final ConnectedIotDeviceManager.ConnectedDeviceComponent build() {
            Preconditions.checkBuilderRequirement(this.component, (Class<SdkComponent>) SdkComponent.class);
            return new DaggerConnectedIotDeviceManager_ConnectedDeviceComponent(this.component);
        }
    }
}
