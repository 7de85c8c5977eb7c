package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

/**
 * Supplies a LogManager with its five dependencies when onLogManagerReady fires. All of them come
 * from the component passed to the builder.
 */
public final class DaggerLogManager_LogManagerComponent implements LogManager.LogManagerListener {
    private final SdkComponent component;

    private DaggerLogManager_LogManagerComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Five fetch, check and inject steps in fixed order. A null from the component stops the
     * sequence with NullPointerException, and the LogManager is left partly injected.
     */
    @Override
    public final void onLogManagerReady(LogManager logManager) {
        SdkComponent sdkComponent = this.component;
        TokenTask tokenTask = sdkComponent.tokenTask();
        Preconditions.checkNotNull(tokenTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectExportLogTask(logManager, tokenTask);
        SdkComponent sdkComponent2 = this.component;
        DeviceNameTask deviceNameTask = sdkComponent2.deviceNameTask();
        Preconditions.checkNotNull(deviceNameTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectLogSettingTask(logManager, deviceNameTask);
        SdkComponent sdkComponent3 = this.component;
        FlagCheckTask flagCheckTask = sdkComponent3.flagCheckTask();
        Preconditions.checkNotNull(flagCheckTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectBodyModeTask(logManager, flagCheckTask);
        SdkComponent sdkComponent4 = this.component;
        UsherSdkModule usherSdkModule = sdkComponent4.usherSdkModule();
        Preconditions.checkNotNull(usherSdkModule, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectMaskTask(logManager, usherSdkModule);
        SdkComponent sdkComponent5 = this.component;
        UnusedHolder unusedHolder = sdkComponent5.unusedHolder();
        Preconditions.checkNotNull(unusedHolder, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectLogDataTask(logManager, unusedHolder);
    }

    // Subtypes ==================================================================================================

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        /**
         * Null throws NullPointerException immediately rather than at build().
         */
        public final Builder component(SdkComponent sdkComponent) {
            this.component = (SdkComponent) Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        /**
         * A missing component is reported here as IllegalStateException.
         */
        public final LogManager.LogManagerListener build() {
            Preconditions.checkBuilderRequirement(this.component, (Class<SdkComponent>) SdkComponent.class);
            return new DaggerLogManager_LogManagerComponent(this.component);
        }
    }
}
