package com.instacart.library.truetime;

import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/** Stand-in for TrueTime's Rx entry point (see TrueTime); the NTP query is commons-net's. */
public class TrueTimeRx {
    private int connectionTimeout = 30000;
    private int retryCount = 50;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /**
     * The flag is ignored and nothing is logged.
     */
    public TrueTimeRx withLoggingEnabled(boolean enabled) {
        return this;
    }

    public TrueTimeRx withConnectionTimeout(int timeoutMillis) {
        this.connectionTimeout = timeoutMillis;
        return this;
    }

    public TrueTimeRx withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Single<Date> initializeRx(String ntpHost) {
        // One NTP request per attempt, and its offset is taken as it is rather than pooled from
        // several replies; a failed attempt is run again up to retryCount more times.
        return Single.fromCallable(() -> {
            NTPUDPClient client = new NTPUDPClient();
            client.setDefaultTimeout(connectionTimeout);
            try {
                TimeInfo info = client.getTime(InetAddress.getByName(ntpHost));
                info.computeDetails();
                if (info.getOffset() == null) {
                    throw new IllegalStateException("No offset from " + ntpHost);
                }
                TrueTime.setOffset(info.getOffset());
                return TrueTime.now();
            } finally {
                client.close();
            }
        }).retry(retryCount).subscribeOn(Schedulers.io());
    }
}
