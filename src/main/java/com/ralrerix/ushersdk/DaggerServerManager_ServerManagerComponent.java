/*
 * Gives a ServerManager its server URL task and a second collaborator, both read from an
 * SdkComponent. The chain starts with builder() rather than newBuilder. sdkComponent() sets the
 * component, and build() returns a ServerManager.ServerManagerInjector whose injectServerManager
 * writes the two values.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class DaggerServerManager_ServerManagerComponent implements ServerManager.ServerManagerInjector {
    private final SdkComponent component;

    private DaggerServerManager_ServerManagerComponent(SdkComponent sdkComponent) {
        this.component = sdkComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The URL task is assigned first. If unusedFactory() then returns null, NullPointerException
     * is thrown after the URL store has already been set.
     */
    @Override
    public final void injectServerManager(ServerManager serverManager) {
        ServerUrlTask serverUrlTask = this.component.serverUrlTask();
        Preconditions.checkNotNull(serverUrlTask, "Cannot return null from a non-@Nullable component method");
        ServerManager_MembersInjector.injectServerUrlStore(serverManager, serverUrlTask);
        UnusedFactory unusedFactory = this.component.unusedFactory();
        Preconditions.checkNotNull(unusedFactory, "Cannot return null from a non-@Nullable component method");
        ServerManager_MembersInjector.injectSessionController(serverManager, unusedFactory);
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
         * Throws IllegalStateException naming SdkComponent if sdkComponent() was not called first.
         */
        public final ServerManager.ServerManagerInjector build() {
            Preconditions.checkBuilderRequirement(this.component, SdkComponent.class);
            return new DaggerServerManager_ServerManagerComponent(this.component);
        }
    }
}
