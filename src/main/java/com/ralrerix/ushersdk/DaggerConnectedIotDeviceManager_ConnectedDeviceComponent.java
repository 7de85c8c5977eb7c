/*
 * Fills a ConnectedIotDeviceManager's dependencies from an SdkComponent. A caller gets a Builder
 * from newBuilder, passes the SdkComponent to component(), and calls build(). Each injectMembers
 * call then asks that component for six collaborators and hands each one to a static
 * ConnectedIotDeviceManager_MembersInjector setter. Nothing is cached, so every injection queries
 * the SdkComponent again, and whether the same instances come back is up to the component.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerConnectedIotDeviceManager_ConnectedDeviceComponent implements ConnectedIotDeviceManager.ConnectedDeviceComponent {
    /**
     * The only state in this class. The private constructor sets it once, and every injectMembers
     * call reads it; it is never null, because build() checks it before calling the constructor.
     */
    private final SdkComponent component;

    private DaggerConnectedIotDeviceManager_ConnectedDeviceComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The order of the calls matters only when something fails. If any provision returns null,
     * checkNotNull throws NullPointerException with the shown message and the setters after it
     * never run, so the manager is left partly filled.
     */
    @Override
    public final void injectMembers(ConnectedIotDeviceManager iotDeviceManager) {
        InviteAcceptOrRejectOperation inviteAcceptOrRejectOperation = this.component.inviteAcceptOrRejectOperation();
        Preconditions.checkNotNull(inviteAcceptOrRejectOperation, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectAcceptInvite(iotDeviceManager, inviteAcceptOrRejectOperation);
        InviteAcceptTask inviteAcceptTask = this.component.inviteAcceptTask();
        Preconditions.checkNotNull(inviteAcceptTask, "Cannot return null from a non-@Nullable component method");
        // This call passes an InviteAcceptTask to injectCodeRepository. The pairing of value and
        // setter is fixed here, so changing the type a setter takes means changing this call as
        // well.
        ConnectedIotDeviceManager_MembersInjector.injectCodeRepository(iotDeviceManager, inviteAcceptTask);
        ParamsSaveTask paramsSaveTask = this.component.paramsSaveTask();
        Preconditions.checkNotNull(paramsSaveTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectMessageRepository(iotDeviceManager, paramsSaveTask);
        MessageListTask messageListTask = this.component.messageListTask();
        Preconditions.checkNotNull(messageListTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectQueryRepository(iotDeviceManager, messageListTask);
        SendInviteTask sendInviteTask = this.component.sendInviteTask();
        Preconditions.checkNotNull(sendInviteTask, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectInviteRepository(iotDeviceManager, sendInviteTask);
        MaskingFacade maskingFacade = this.component.maskingFacade();
        Preconditions.checkNotNull(maskingFacade, "Cannot return null from a non-@Nullable component method");
        ConnectedIotDeviceManager_MembersInjector.injectStringProvider(iotDeviceManager, maskingFacade);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        public final Builder component(SdkComponent sdkComponent) {
            // Rejects a null argument at once with NullPointerException, so the problem surfaces
            // here rather than at build(). Calling this again replaces the stored component.
            this.component = Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming SdkComponent if component was never called.
         */
        public final ConnectedIotDeviceManager.ConnectedDeviceComponent build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerConnectedIotDeviceManager_ConnectedDeviceComponent(this.component);
        }
    }
}
