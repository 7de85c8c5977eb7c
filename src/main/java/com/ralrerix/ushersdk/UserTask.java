package com.ralrerix.ushersdk;

final class UserTask extends RxTask<UserEntity> {
    private final UserFetchTask userFetcher;
    private final AccountRepository accountStore;

    public UserTask(final TaskExecutor executor,
                    final SchedulerProvider schedulerProvider,
                    final AccountRepository accountStore,
                    final UserFetchTask userFetcher) {

        super(executor, schedulerProvider);
        this.userFetcher = userFetcher;
        this.accountStore = accountStore;
    }

    private io.reactivex.Single<UserEntity> fetchUser() {
        return userFetcher.createObservable();
    }

    @Override
    protected final io.reactivex.Single<UserEntity> createObservable() {
        // fetchUser is passed as a method reference, so userFetcher's observable is created only
        // when io.reactivex.Single.a invokes it, not while this chain is built.
        return accountStore.getUser()
                .onErrorResumeNext(io.reactivex.Single.defer(this::fetchUser));
    }
}
