/*
 * Emits, as a Single String, the value of the file logger's getLogDirectoryPath. It is read lazily
 * through fromCallable, so each subscription reads it again.
 */
package com.ralrerix.ushersdk;

final class DeviceNameTask extends RxTask<String> {

    /**
     * Not final, but assigned only in the constructor.
     */
    private FileLogger deviceSource;

    public DeviceNameTask(final TaskExecutor executor,
                          final FileLogger deviceStore,
                          final SchedulerProvider schedulerProvider) {

        super(executor, schedulerProvider);
        this.deviceSource = deviceStore;
    }

    private String fetchDeviceName() {
        return this.deviceSource.getLogDirectoryPath();
    }

    @Override
    public final io.reactivex.Single<String> createObservable() {
        return io.reactivex.Single.fromCallable(this::fetchDeviceName);
    }
}
