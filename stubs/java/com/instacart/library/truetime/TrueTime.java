package com.instacart.library.truetime;

import java.util.Date;

/**
 * Stand-in for the TrueTime library (instacart truetime-android, not served by Maven Central):
 * the time of an NTP server, kept as an offset from the device clock once a sync has succeeded.
 */
public class TrueTime {
    private static volatile Long offsetMillis;

    public static boolean isInitialized() {
        return offsetMillis != null;
    }

    public static Date now() {
        if (offsetMillis == null) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(System.currentTimeMillis() + offsetMillis);
    }

    static void setOffset(long offset) {
        offsetMillis = offset;
    }
}
