/*
 * Supplies the scheduler on which RxTask delivers results to observers.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Scheduler;

interface SchedulerProvider {
    Scheduler getScheduler();
}
