package com.ralrerix.ushersdk;

import dagger.MembersInjector;

/**
 * Static setters for UsherSdk's package-private fields, one for each injected dependency.
 */
public final class UsherSdk_MembersInjector implements MembersInjector<UsherSdk> {

    /**
     * The two log-body setters take their exact types and need no cast.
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
     * These setters take Object and cast it to the field type, so a wrong binding fails with
     * ClassCastException at injection rather than at first use.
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
