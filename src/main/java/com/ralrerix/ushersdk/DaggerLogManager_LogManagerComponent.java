/*
 * Fills a LogManager from an SdkComponent when onLogManagerReady fires. A Builder from newBuilder
 * takes the SdkComponent through component(), and build() returns the object as a
 * LogManager.LogManagerListener. Each callback pulls five values from the component, null-checks
 * each one, and passes it to a static LogManager_MembersInjector setter.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerLogManager_LogManagerComponent implements LogManager.LogManagerListener {
    private final SdkComponent component;

    private DaggerLogManager_LogManagerComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The values are set in a fixed order: token task, device name task, flag check task, module,
     * holder. A null from any provision throws NullPointerException, and the remaining setters do
     * not run.
     */
    @Override
    public final void onLogManagerReady(LogManager logManager) {
        TokenTask tokenTask = this.component.tokenTask();
        Preconditions.checkNotNull(tokenTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectExportLogTask(logManager, tokenTask);
        DeviceNameTask deviceNameTask = this.component.deviceNameTask();
        Preconditions.checkNotNull(deviceNameTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectLogSettingTask(logManager, deviceNameTask);
        FlagCheckTask flagCheckTask = this.component.flagCheckTask();
        Preconditions.checkNotNull(flagCheckTask, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectBodyModeTask(logManager, flagCheckTask);
        // The value returned by usherSdkModule() is passed unchanged to injectMaskTask.
        UsherSdkModule usherSdkModule = this.component.usherSdkModule();
        Preconditions.checkNotNull(usherSdkModule, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectMaskTask(logManager, usherSdkModule);
        UnusedHolder unusedHolder = this.component.unusedHolder();
        Preconditions.checkNotNull(unusedHolder, "Cannot return null from a non-@Nullable component method");
        LogManager_MembersInjector.injectLogDataTask(logManager, unusedHolder);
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
         * Throws IllegalStateException if component() was never called, so every listener built
         * here holds a component.
         */
        public final LogManager.LogManagerListener build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerLogManager_LogManagerComponent(this.component);
        }
    }
}
