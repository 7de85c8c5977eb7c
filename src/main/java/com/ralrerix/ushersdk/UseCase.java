package com.ralrerix.ushersdk;

abstract class UseCase {
    private final TaskExecutor errorMapper;
    private final SchedulerProvider scheduler;
    private e.b.y.b_2 disposable = e.b.y.c_2.b();

    protected UseCase(TaskExecutor errorMapper, SchedulerProvider scheduler) {
        this.errorMapper = errorMapper;
        this.scheduler = scheduler;
    }

    /**
     * Replaces any error from createRequest with the error returned by errorMapper.
     */
    private e.b.b_2 mapError(Throwable t) {
        return e.b.b_2.a(errorMapper.mapError(t));
    }

    protected abstract e.b.b_2 createRequest();

    /**
     * The observer must also be the disposable, because dispose and isDisposed act on it. A second
     * execute replaces the held observer, so dispose reaches only the latest one.
     */
    public final <S extends e.b.c_2 & e.b.y.b_2> void execute(S observer) {
        this.createRequest()
                .a(this::mapError)
                .b(e.b.f0.b_2.a(errorMapper))
                .a(scheduler.getScheduler())
                .c(observer);
        this.disposable = observer;
    }

    public final void dispose() {
        if (!this.disposable.b()) {
            this.disposable.a();
        }
    }

    public final boolean isDisposed() {
        return this.disposable.b();
    }
}
