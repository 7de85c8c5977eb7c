/*
 * Runs as a UseCase that initializes the TrueTime network clock once. When subscribed, it checks
 * TrueTime.isInitialized and completes at once if so. Otherwise it starts an initialization
 * request to the given NTP host, with the timeout and retry count set here, and completes when
 * that finishes.
 */
package com.ralrerix.ushersdk;

import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;

final class TrueTimeInitializer extends UseCase {

    private final SdkLogger logger;

    TrueTimeInitializer(TaskExecutor taskExecutor, SchedulerProvider schedulerProvider, SdkLogger logger) {
        super(taskExecutor, schedulerProvider);
        this.logger = logger;
    }

    private boolean isTrueTimeInitialized() {
        return TrueTime.isInitialized();
    }

    private io.reactivex.CompletableSource initTrueTime(Boolean isInitialized) {
        if (Boolean.TRUE.equals(isInitialized)) {
            logger.logInfo("TrueTime already Initialized");
            return io.reactivex.Completable.complete();
        }
        logger.logInfo("Initialize TrueTime");
        TrueTimeRx trueTimeRx = TrueTimeRx.build();
        trueTimeRx.withLoggingEnabled(false);
        trueTimeRx.withConnectionTimeout(31428);
        trueTimeRx.withRetryCount(100);
        // ignoreElement drops the emitted time, so only completion or an error reaches the caller.
        return trueTimeRx.initializeRx("time.apple.com").ignoreElement();
    }

    @Override
    public final io.reactivex.Completable createRequest() {
        // fromCallable defers the check until subscription, so each subscription sees the current
        // initialization state.
        return io.reactivex.Single.fromCallable(this::isTrueTimeInitialized).flatMapCompletable(this::initTrueTime);
    }
}
