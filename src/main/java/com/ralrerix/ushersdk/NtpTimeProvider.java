/*
 * Supplies the current time in seconds. The time comes from TrueTime's NTP clock when it answers,
 * and from the system clock, with a logged message, when TrueTime throws IllegalStateException.
 */
package com.ralrerix.ushersdk;

import com.instacart.library.truetime.TrueTime;

import java.util.ArrayList;
import java.util.List;

final class NtpTimeProvider implements TimestampedData {

    private final SdkLogger logger;

    NtpTimeProvider(SdkLogger logger) {
        this.logger = logger;
    }

    @SuppressWarnings("ConstantConditions")
    private long currentNtpTime() {

        try {
            return TrueTime.now().getTime();
        } catch (IllegalStateException e) {
            logger.logInfo("retrieve ntp time fail, use system time");
            return System.currentTimeMillis();
        }
    }

    @Override
    public final long timestamp() {
        // Divides the millisecond time by 1000 and truncates, e.g. 12_345_678 ms gives 12_345.
        return currentNtpTime() / 1000;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final List<Object> items() {
        // Returns a two-element list: the seconds value as a Long, then a label naming which clock
        // supplied it.
        List<Object> objects = new ArrayList<>();
        try {
            objects.add(TrueTime.now().getTime() / 1000);
            objects.add("From NTP");
        } catch (IllegalStateException e) {
            logger.logInfo("retrieve ntp time fail, use system time");
            objects.add(System.currentTimeMillis() / 1000);
            objects.add("From System");
        }
        return objects;
    }
}
