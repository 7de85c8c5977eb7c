/*
 * Either checks an app code against the one stored in the user's settings or submits it as a form.
 * The choice follows the fromCache flag, which must be set before the request is built.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import java.util.Map;

final class UserAppCodeTask extends UseCase {
    private final AccountRepository settingsService;
    private final UsherSdk.SdkHolder settingsProvider;
    private boolean fromCache;
    private String appCode;

    UserAppCodeTask(TaskExecutor taskExecutor,
                    SchedulerProvider schedulerProvider,
                    AccountRepository settingsService,
                    UsherSdk.SdkHolder settingsProvider) {
        super(taskExecutor, schedulerProvider);
        this.settingsService = settingsService;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Set these before execute: the app code, and whether to compare it with the stored one
     * rather than submit it.
     */
    final UserAppCodeTask setAppCode(String appCode, boolean fromCache) {
        this.appCode = appCode;
        this.fromCache = fromCache;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        // The flag is read when createRequest runs, not at subscription, so setAppCode must be
        // called before this.
        if (fromCache) {
            // compare against the app code stored in the user settings
            return settingsService.getUser()
                    .map(UserEntity::getSettings)
                    .map(UserSettingsEntity::getAppCode)
                    .map(AppCodeEntity::getValue)
                    .flatMapCompletable(this::verifyAppCode);
        } else {
            return Single.fromCallable(this::fetchSettings)
                    .flatMapCompletable(this::sendSettings);
        }
    }

    private CompletableSource verifyAppCode(String value) {
        // Any difference, including a stored null, fails with UsherException 10002. Because it is
        // thrown inside flatMapCompletable's mapper, it reaches subscribers as an error.
        if (!appCode.equals(value)) {
            throw new UsherException(10002);
        }
        return Completable.complete();
    }

    private CompletableSource sendSettings(Map<String, Object> params) {
        return settingsService.submitForm(params);
    }

    private Map<String, Object> fetchSettings() {
        // SdkHolder turns the code into the form parameters that submitForm then sends.
        return settingsProvider.buildParams(appCode);
    }
}
