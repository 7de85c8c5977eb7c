package com.ralrerix.ushersdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class UsherExecutor implements TaskExecutor{

    private final ThreadPoolExecutor executor;
    private final ErrorMapper exceptionMapper;
    static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    public UsherExecutor(ErrorMapper exceptionMapper) {
        this.exceptionMapper = exceptionMapper;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // The queue is unbounded, so it never fills and the pool never grows past the 3 core
        // threads. The maximum of 5 only applies above that core size; the 10-second keep-alive
        // also applies to the core threads, so idle threads end.
        executor = new ThreadPoolExecutor(3, 5,
                10L, KEEP_ALIVE_UNIT, workQueue, new UsherThreadFactory());
        executor.allowCoreThreadTimeOut(true);
    }

    final static class UsherThreadFactory implements ThreadFactory {
        private int threadCount = 0;
        @Override
        public final Thread newThread(Runnable r) {
            // Threads are named usher_sdk_0, usher_sdk_1, and so on.
            return new Thread(r, "usher_sdk_" + threadCount++);
        }
    }

    @Override
    public final UsherException mapError(Throwable t) {
        return exceptionMapper.mapError(t);
    }

    @Override
    public final void execute(Runnable r) {
        executor.execute(r);
    }
}
