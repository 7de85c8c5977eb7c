/*
 * Supplies the Android main-thread scheduler, which BaseUseCase uses to deliver results.
 */
package com.ralrerix.ushersdk;

final class DefaultSchedulerProvider implements SchedulerProvider {
  public DefaultSchedulerProvider() {}

  @Override
  public final io.reactivex.Scheduler getScheduler() {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
  }
}
