package com.ralrerix.ushersdk;

import f.a.a_2;

/**
 * Builds a new NtpTimeProvider on every get(). No instance is shared between calls.
 */
public final class NtpDataRepository_Factory implements c.c.b_2<NtpTimeProvider>{
    private final a_2<SdkLogger> dataSource;
    public NtpDataRepository_Factory(a_2<SdkLogger> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final NtpTimeProvider get() {
        return new NtpTimeProvider(this.dataSource.get());
    }

    public static NtpDataRepository_Factory create(a_2<SdkLogger> dataSource) {
        return new NtpDataRepository_Factory(dataSource);
    }

}
