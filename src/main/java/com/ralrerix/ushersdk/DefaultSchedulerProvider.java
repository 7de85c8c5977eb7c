package com.ralrerix.ushersdk;

/**
 * Supplies the scheduler that BaseUseCase.execute puts into its chain.
 */
final class DefaultSchedulerProvider implements SchedulerProvider {
  public DefaultSchedulerProvider() {}

  @Override
  public final e.b.s getScheduler() {
    return e.b.x.b.a_2.a();
  }
}
