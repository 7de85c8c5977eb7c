package com.ralrerix.ushersdk;

/**
 * Subclasses supply createSingle. execute wraps it with error mapping and the provider's
 * scheduler.
 */
abstract class BaseUseCase<T> {

  private final TaskExecutor errorMapper;
  private final SchedulerProvider schedulerProvider;

  protected BaseUseCase(TaskExecutor errorMapper,
                        SchedulerProvider schedulerProvider) {
    e.b.y.c_2.b();
    this.errorMapper = errorMapper;
    this.schedulerProvider = schedulerProvider;
  }

  private e.b.k_2<T> applyErrorHandling(e.b.k_2<T> single) {
    return single.d(this::toErrorSingle);
  }

  /**
   * Every failure is replaced by the result of errorMapper.mapError, so subscribers only see
   * mapped errors.
   */
  private e.b.m_2<T> toErrorSingle(Throwable exception) {
    return e.b.k_2.a(errorMapper.mapError(exception));
  }

  protected abstract e.b.k_2<T> createSingle();

  public final <S extends e.b.l_2<T> & e.b.y.b_2> void execute(S subscriber) {
    e.b.k_2<T> single = createSingle();
    single.a(this::applyErrorHandling)
            .b(e.b.f0.b_2.a(errorMapper))
            .a(schedulerProvider.getScheduler())
            .c(subscriber);
    e.b.y.b_2 disposable = subscriber;
  }
}
