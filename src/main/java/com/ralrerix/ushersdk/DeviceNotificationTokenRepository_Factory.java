/*
 * Creates a new DeviceNotificationTokenRepository on each get(), wrapped around an UsherApi taken
 * from a provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceNotificationTokenRepository_Factory implements Factory<com.ralrerix.ushersdk.DeviceNotificationTokenRepository> {
    private final Provider<UsherApi> notificationTokenStoreProvider;

    public DeviceNotificationTokenRepository_Factory(Provider<UsherApi> notificationTokenStoreProvider) {
        this.notificationTokenStoreProvider = notificationTokenStoreProvider;
    }

    /**
     * A static shortcut to the constructor. It stores the provider without calling it, so the
     * UsherApi is requested only when get() runs.
     */
    public static com.ralrerix.ushersdk.DeviceNotificationTokenRepository_Factory create(Provider<UsherApi> notificationTokenStoreProvider) {
        return new com.ralrerix.ushersdk.DeviceNotificationTokenRepository_Factory(notificationTokenStoreProvider);
    }

    @Override
    public final com.ralrerix.ushersdk.DeviceNotificationTokenRepository get() {
        return new com.ralrerix.ushersdk.DeviceNotificationTokenRepository(this.notificationTokenStoreProvider.get());
    }
}
