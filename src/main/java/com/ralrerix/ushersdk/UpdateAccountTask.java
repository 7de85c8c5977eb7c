/*
 * Saves account changes and then brings local state up to date. The request builds AccountData
 * from the stored AccountParam and saves it. It then stores the new email when one was given, and
 * finally reloads the user profile. Each step starts only after the previous one succeeds.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class UpdateAccountTask extends UseCase {
    /**
     * Public and not set by the constructor. sendAccountUpdate uses it to mask the user id in
     * logs, so it must be assigned before the request runs.
     */
    public MaskingFacade formatter;
    private final AccountRepository accountService;
    private final AccountDataFactory accountFactory;
    private final UserFetchTask profileService;
    private final AccountEmailUpdater sessionManager;
    private AccountParam accountParam;

    UpdateAccountTask(
            TaskExecutor taskExecutor,
            SchedulerProvider schedulerProvider,
            AccountRepository accountService,
            AccountDataFactory accountFactory,
            UserFetchTask profileService,
            AccountEmailUpdater sessionManager
    ) {
        super(taskExecutor, schedulerProvider);
        this.accountService = accountService;
        this.accountFactory = accountFactory;
        this.profileService = profileService;
        this.sessionManager = sessionManager;
    }

    /**
     * Set this before execute: the account changes to save.
     */
    final UpdateAccountTask setAccountParam(AccountParam accountParam) {
        this.accountParam = accountParam;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        return Single.fromCallable(this::buildAccountData)
                .flatMapCompletable(this::sendAccountUpdate)
                .doOnComplete(this::refreshSession)
                .andThen(Completable.defer(this::refreshUserProfile));
    }

    private CompletableSource sendAccountUpdate(AccountData data) {
        timber.log.Timber.i("Update account info for user "
                + formatter.maskField("userId", data.getUserId())
                + " userIdType " + data.getUserIdType());
        return accountService.saveAccount(data);
    }

    private AccountData buildAccountData() {
        return accountFactory.buildAccountData(accountParam);
    }

    private void refreshSession() {
        // Only a non-null email triggers the save, and the whole AccountParam is passed, not just
        // the email.
        if (accountParam.getEmail() != null) {
            timber.log.Timber.d("Refresh session for email " + accountParam.getEmail());
            sessionManager.saveEmail(accountParam);
        }
    }

    private Completable refreshUserProfile() {
        timber.log.Timber.d("Refresh user profile");
        // Called through defer, so the fetch starts after the save and email steps; the loaded
        // user value is dropped.
        return profileService.createObservable().toCompletable();
    }
}
