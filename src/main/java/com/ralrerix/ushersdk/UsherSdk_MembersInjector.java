/*
 * Copies Dagger-provided dependencies into the package-private fields of an UsherSdk. The
 * constructor stores one Provider per field. injectMembers fetches a value from each provider in a
 * fixed order and hands it to a matching static inject method, which assigns the field. Nine of
 * the eleven inject methods take Object and cast to the field type, so a value of the wrong type
 * fails with ClassCastException at injection time. Each injectMembers call asks every provider
 * again, so whether repeated calls share objects depends on the providers.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class UsherSdk_MembersInjector implements MembersInjector<UsherSdk> {
    /**
     * Providers are kept instead of values, so nothing is resolved until injectMembers runs.
     */
    private final javax.inject.Provider<GetLogBodyModeFunction> getLogBodyModeFnProvider;

    private final javax.inject.Provider<SaveLogBodyModeFunction> saveLogBodyModeFnProvider;

    private final javax.inject.Provider<ErrorMessagesTask> errorMessageRepositoryProvider;

    private final javax.inject.Provider<UnusedTask> dataStoreProvider;

    private final javax.inject.Provider<TrueTimeInitializer> trueTimeClientProvider;

    private final javax.inject.Provider<AccountStatusChecker> configObservableProvider;

    private final javax.inject.Provider<SessionStatusChecker> networkStatusProvider;

    private final javax.inject.Provider<DeviceStatusChecker> appStateObservableProvider;

    private final javax.inject.Provider<LocaleUpdater> localeManagerProvider;

    private final javax.inject.Provider<ClearAccountTask> periodicSchedulerProvider;

    private final javax.inject.Provider<UploadNotificationTokenTask> appCodeServiceProvider;

    /**
     * Arguments are matched by position; the typed parameters keep providers in the wrong order
     * from compiling.
     */
    public UsherSdk_MembersInjector(javax.inject.Provider<GetLogBodyModeFunction> getLogBodyModeFnProvider, javax.inject.Provider<SaveLogBodyModeFunction> saveLogBodyModeFnProvider, javax.inject.Provider<ErrorMessagesTask> errorMessageRepositoryProvider, javax.inject.Provider<UnusedTask> dataStoreProvider, javax.inject.Provider<TrueTimeInitializer> trueTimeClientProvider, javax.inject.Provider<AccountStatusChecker> configObservableProvider, javax.inject.Provider<SessionStatusChecker> networkStatusProvider, javax.inject.Provider<DeviceStatusChecker> appStateObservableProvider, javax.inject.Provider<LocaleUpdater> localeManagerProvider, javax.inject.Provider<ClearAccountTask> periodicSchedulerProvider, javax.inject.Provider<UploadNotificationTokenTask> appCodeServiceProvider) {
        this.getLogBodyModeFnProvider = getLogBodyModeFnProvider;
        this.saveLogBodyModeFnProvider = saveLogBodyModeFnProvider;
        this.errorMessageRepositoryProvider = errorMessageRepositoryProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.trueTimeClientProvider = trueTimeClientProvider;
        this.configObservableProvider = configObservableProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.appStateObservableProvider = appStateObservableProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.periodicSchedulerProvider = periodicSchedulerProvider;
        this.appCodeServiceProvider = appCodeServiceProvider;
    }

    /**
     * The order below only decides when each provider is asked, since no field here depends on
     * another; a provider that throws leaves the fields after it unset.
     */
    @Override
    public void injectMembers(UsherSdk instance) {
        injectGetLogBodyModeFn(instance, getLogBodyModeFnProvider.get());
        injectSaveLogBodyModeFn(instance, saveLogBodyModeFnProvider.get());
        injectErrorMessageRepository(instance, errorMessageRepositoryProvider.get());
        injectDataStore(instance, dataStoreProvider.get());
        injectTrueTimeClient(instance, trueTimeClientProvider.get());
        injectConfigObservable(instance, configObservableProvider.get());
        injectNetworkStatus(instance, networkStatusProvider.get());
        injectAppStateObservable(instance, appStateObservableProvider.get());
        injectLocaleManager(instance, localeManagerProvider.get());
        injectPeriodicScheduler(instance, periodicSchedulerProvider.get());
        injectAppCodeService(instance, appCodeServiceProvider.get());
    }

    /**
     * Static, so a ready value can be assigned without an injector instance; this method and
     * injectSaveLogBodyModeFn are typed, and the rest take Object.
     */
    public static void injectGetLogBodyModeFn(UsherSdk instance,
                                              GetLogBodyModeFunction getLogBodyModeFn) {
        instance.getLogBodyModeFn = getLogBodyModeFn;
    }

    public static void injectSaveLogBodyModeFn(UsherSdk instance,
                                               SaveLogBodyModeFunction saveLogBodyModeFn) {
        instance.saveLogBodyModeFn = saveLogBodyModeFn;
    }

    /**
     * The cast throws ClassCastException for a value that is not an ErrorMessagesTask, while null
     * passes the cast and leaves the field null; the same holds for the cast methods below.
     */
    public static void injectErrorMessageRepository(UsherSdk instance, Object errorMessageRepository) {
        instance.errorMessageRepository = (ErrorMessagesTask) errorMessageRepository;
    }

    public static void injectDataStore(UsherSdk instance, Object dataStore) {
        instance.dataStore = (UnusedTask) dataStore;
    }

    public static void injectTrueTimeClient(UsherSdk instance, Object trueTimeClient) {
        instance.trueTimeClient = (TrueTimeInitializer) trueTimeClient;
    }

    public static void injectConfigObservable(UsherSdk instance, Object configObservable) {
        instance.configObservable = (AccountStatusChecker) configObservable;
    }

    public static void injectNetworkStatus(UsherSdk instance, Object networkStatus) {
        instance.networkStatus = (SessionStatusChecker) networkStatus;
    }

    public static void injectAppStateObservable(UsherSdk instance, Object appStateObservable) {
        instance.appStateObservable = (DeviceStatusChecker) appStateObservable;
    }

    public static void injectLocaleManager(UsherSdk instance, Object localeManager) {
        instance.localeManager = (LocaleUpdater) localeManager;
    }

    public static void injectPeriodicScheduler(UsherSdk instance, Object periodicScheduler) {
        instance.periodicScheduler = (ClearAccountTask) periodicScheduler;
    }

    public static void injectAppCodeService(UsherSdk instance, Object appCodeService) {
        instance.appCodeService = (UploadNotificationTokenTask) appCodeService;
    }
}
