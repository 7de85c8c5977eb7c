/*
 * Wraps an Android Context from a provider in a new DeviceInfo on every get(). create() only
 * constructs the factory, so the Context is not read until get() runs.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceUtil_Factory implements Factory<DeviceInfo> {
    private final Provider<Context> contextProvider;

    public DeviceUtil_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceUtil_Factory create(Provider<Context> contextProvider) {
        return new DeviceUtil_Factory(contextProvider);
    }

    @Override
    public final DeviceInfo get() {
        return new DeviceInfo(this.contextProvider.get());
    }
}
