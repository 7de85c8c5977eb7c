/*
 * Uploads a push notification token. The stored token goes through NotificationTokenFactory, and
 * the result is posted via DeviceNotificationTokenRepository.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class UploadNotificationTokenTask extends UseCase {
    private final NotificationTokenFactory tokenFactory;
    private final DeviceNotificationTokenRepository tokenService;
    private String tokenValue;

    public UploadNotificationTokenTask(
            TaskExecutor taskExecutor,
            SchedulerProvider schedulerProvider,
            NotificationTokenFactory tokenFactory,
            DeviceNotificationTokenRepository tokenService
    ) {
        super(taskExecutor, schedulerProvider);
        this.tokenFactory = tokenFactory;
        this.tokenService = tokenService;
    }

    final UploadNotificationTokenTask setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        // Token data is built at subscription, so setTokenValue must be called first. A missing
        // session becomes the Completable's error with code 10032 instead of a thrown exception.
        return Single.fromCallable(this::loadToken)
                .flatMapCompletable(this::sendToken);
    }

    private CompletableSource sendToken(UploadNotificationTokenData data) {
        return tokenService.uploadToken(data);
    }

    private UploadNotificationTokenData loadToken() {
        return tokenFactory.buildTokenData(tokenValue);
    }
}
