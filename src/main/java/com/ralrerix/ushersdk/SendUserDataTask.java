/*
 * Builds app-code data and saves it through AccountRepository as a single Completable request.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class SendUserDataTask extends UseCase {
    private final AppCodeDataFactory dataSource;
    private final AccountRepository sender;

    SendUserDataTask(TaskExecutor taskExecutor,
                     SchedulerProvider schedulerProvider,
                     AccountRepository sender,
                     AppCodeDataFactory dataSource) {
        super(taskExecutor, schedulerProvider);
        this.dataSource = dataSource;
        this.sender = sender;
    }

    /**
     * Set these before execute: the app code and whether it is enabled, passed to the factory.
     */
    final SendUserDataTask setAppCode(String value, boolean enabled) {
        // The values are handed to the factory at once rather than kept in this task. What
        // buildAppCodeData later returns depends on the factory's state at subscription time.
        dataSource.setAppCode(value, enabled);
        return this;
    }

    @Override
    protected final Completable createRequest() {
        // fromCallable defers buildAppCodeData to subscription, and an exception it throws becomes
        // the Completable's error instead of escaping.
        return Single.fromCallable(this::loadData)
                .flatMapCompletable(this::sendRequest);
    }

    private CompletableSource sendRequest(AppCodeData appCodeData) {
        return sender.saveAppCode(appCodeData);
    }

    private AppCodeData loadData() {
        return dataSource.buildAppCodeData();
    }
}
