/*
 * Supplies an IotManager with six collaborators drawn from an SdkComponent, and does so when
 * onReady is called. The object is exposed as an IotManager.Listener, so injection happens through
 * that listener callback. The Builder from newBuilder must receive an SdkComponent through
 * sdkComponent() before build() returns the listener. Each callback reads every provision from the
 * SdkComponent again.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerIotManager_IotManagerComponent implements IotManager.Listener {
    /**
     * Set once in the constructor and read on every onReady call.
     */
    private final SdkComponent component;

    private DaggerIotManager_IotManagerComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each provision is null-checked before its setter runs. A null stops the sequence with
     * NullPointerException, so the earlier fields are set and the later ones are not. A second
     * onReady call overwrites all six fields with whatever the component returns at that moment.
     */
    @Override
    public final void onReady(IotManager iotManager) {
        IotAddUseCase iotAddUseCase = this.component.iotAddUseCase();
        Preconditions.checkNotNull(iotAddUseCase, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectAddIotUseCase(iotManager, iotAddUseCase);
        ParamsUpdateTask paramsUpdateTask = this.component.paramsUpdateTask();
        Preconditions.checkNotNull(paramsUpdateTask, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectDeleteIotUseCase(iotManager, paramsUpdateTask);
        IotDeviceListTask iotDeviceListTask = this.component.iotDeviceListTask();
        Preconditions.checkNotNull(iotDeviceListTask, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectGetIotListUseCase(iotManager, iotDeviceListTask);
        OwnerListTask ownerListTask = this.component.ownerListTask();
        Preconditions.checkNotNull(ownerListTask, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectGetSecondaryOwnerListUseCase(iotManager, ownerListTask);
        UploadIotTask uploadIotTask = this.component.uploadIotTask();
        Preconditions.checkNotNull(uploadIotTask, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectInitUseCase(iotManager, uploadIotTask);
        MaskingFacade maskingFacade = this.component.maskingFacade();
        Preconditions.checkNotNull(maskingFacade, "Cannot return null from a non-@Nullable component method");
        IotManager_MembersInjector.injectLogInterceptor(iotManager, maskingFacade);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        public final Builder sdkComponent(SdkComponent sdkComponent) {
            this.component = Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * Returns this object typed only as IotManager.Listener, so callers can reach onReady and
         * nothing else of this class.
         */
        public final IotManager.Listener build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerIotManager_IotManagerComponent(this.component);
        }
    }
}
