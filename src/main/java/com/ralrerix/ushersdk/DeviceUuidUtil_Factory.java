/*
 * Builds a DeviceUuidUtil from SessionSettings and three String providers, calling each provider
 * on every get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceUuidUtil_Factory implements Factory<DeviceUuidUtil> {
    private final Provider<SessionSettings> sessionSettingsProvider;
    /**
     * The three String providers share one type, so only their position tells them apart. The
     * constructor receives them as first, second and third, and swapping two of them at a call
     * site would still compile.
     */
    private final Provider<String> stringProvider;
    private final Provider<String> secondStringProvider;
    private final Provider<String> thirdStringProvider;

    public DeviceUuidUtil_Factory(Provider<SessionSettings> sessionSettingsProvider, Provider<String> stringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider) {
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.stringProvider = stringProvider;
        this.secondStringProvider = secondStringProvider;
        this.thirdStringProvider = thirdStringProvider;
    }

    /**
     * Mirrors the constructor argument for argument and keeps the same String order.
     */
    public static DeviceUuidUtil_Factory create(Provider<SessionSettings> sessionSettingsProvider, Provider<String> stringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider) {
        return new DeviceUuidUtil_Factory(sessionSettingsProvider, stringProvider, secondStringProvider, thirdStringProvider);
    }

    @Override
    public final DeviceUuidUtil get() {
        return new DeviceUuidUtil(this.sessionSettingsProvider.get(), this.stringProvider.get(), this.secondStringProvider.get(), this.thirdStringProvider.get());
    }
}
