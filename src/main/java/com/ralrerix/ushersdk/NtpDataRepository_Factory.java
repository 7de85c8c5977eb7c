/*
 * Builds a new NtpTimeProvider on every get() call, passing it the SdkLogger obtained from the
 * injected provider at that moment.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class NtpDataRepository_Factory implements dagger.internal.Factory<NtpTimeProvider>{
    private final Provider<SdkLogger> dataSource;
    public NtpDataRepository_Factory(Provider<SdkLogger> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final NtpTimeProvider get() {
        return new NtpTimeProvider(this.dataSource.get());
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static NtpDataRepository_Factory create(Provider<SdkLogger> dataSource) {
        return new NtpDataRepository_Factory(dataSource);
    }

}
