/*
 * Runs the SDK as one process-wide instance: init builds the Dagger component from a Configuration
 * and injects the task fields into that instance. It then starts the trueTimeClient and
 * periodicScheduler jobs. It subscribes to three observables whose true events rerun those jobs or
 * refresh error messages. It also registers a lifecycle observer that requests error messages each
 * time the app resumes. Only the first init call takes effect, and later ones log and return.
 * Public calls such as requestWithAppCode and setLocale read injected fields, so they must come
 * after init.
 */
package com.ralrerix.ushersdk;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Usher SDK entry point. Holds static SDK instance and provides apis to initialize the SDK and use
 * the usher authentication services.
 */
public class UsherSdk {

    /**
     * Package-private so UsherSdk_MembersInjector can assign them during init; each is null until
     * then.
     */
    SaveLogBodyModeFunction saveLogBodyModeFn;
    GetLogBodyModeFunction getLogBodyModeFn;
    AccountStatusChecker configObservable;
    TrueTimeInitializer trueTimeClient;
    DeviceStatusChecker appStateObservable;
    LocaleUpdater localeManager;
    UploadNotificationTokenTask appCodeService;
    ClearAccountTask periodicScheduler;
    ErrorMessagesTask errorMessageRepository;
    SessionStatusChecker networkStatus;
    UnusedTask dataStore;
    /**
     * Set once in init; getComponent returns null before that.
     */
    private SdkComponent component;
    /**
     * Set only after injection, so a later init sees true and ignores its configuration.
     */
    private boolean initialized;

    private UsherSdk() {
    }

    /**
     * getInstance returns the SdkHolder singleton, so init and every later caller work on the same
     * object.
     */
    public static void init(final Configuration configuration) {
        final UsherSdk sdk = UsherSdk.getInstance();
        if (sdk.initialized) {
            timber.log.Timber.e("Contoso code has been initialized. Newer configuration has been ignored.");
            return;
        }
        // Injection must follow component creation and come before everything below, because each
        // job and subscription reads an injected field.
        sdk.component = DaggerSdkComponent.builder()
                .configuration(configuration)
                .build();
        sdk.component.injectMembers(sdk);
        sdk.initialized = true;

        // Start TrueTime server sync
        sdk.initTrueTime();

        // Reruns the trueTimeClient job whenever configObservable emits true; Boolean.TRUE.equals
        // treats false and null alike, and errors are ignored.
        sdk.configObservable.subscribe(
                new ObservableCallbackObserver<>(new ObservableCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean configChanged) {
                        if (Boolean.TRUE.equals(configChanged)) {
                            sdk.initTrueTime();
                        }
                    }

                    @Override
                    public void onError(UsherException exception) {

                    }
                })
        );

        // Start periodic fetching
        sdk.startPeriodicFetch();

        // On a true event from appStateObservable, restarts the periodicScheduler job and then
        // requests error messages, only logging the outcome.
        sdk.appStateObservable.subscribe(
                new ObservableCallbackObserver<Boolean>(new ObservableCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (Boolean.TRUE.equals(aBoolean)) {
                            sdk.startPeriodicFetch();
                            sdk.errorMessageRepository.execute(
                                    new MaybeCallbackObserver<>(
                                            new MaybeCallback<Object>() {
                                                @Override
                                                public void onError(UsherException exception) {
                                                    timber.log.Timber.e("Fetching error message error: %s",
                                                            exception.getMessage());
                                                }

                                                @Override
                                                public void onComplete() {
                                                    timber.log.Timber.d("Fetching error message request sent.");
                                                }

                                                @Override
                                                public void onSuccess(Object o) {
                                                    timber.log.Timber.d("Fetching error message succeed.");
                                                }
                                            }
                                    )
                            );
                        }
                    }

                    @Override
                    public void onError(UsherException exception) {

                    }
                })
        );

        // Reacts to networkStatus like the subscription above, except that clearErrorMessages runs
        // first, before the job restarts and the messages are requested again.
        sdk.networkStatus.subscribe(
                new ObservableCallbackObserver<Boolean>(new ObservableCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (Boolean.TRUE.equals(aBoolean)) {
                            sdk.errorMessageRepository.clearErrorMessages();
                            sdk.startPeriodicFetch();
                            sdk.errorMessageRepository.execute(
                                    new MaybeCallbackObserver<>(
                                            new MaybeCallback<Object>() {
                                                @Override
                                                public void onError(UsherException exception) {
                                                    timber.log.Timber.e("Fetching error message error: %s",
                                                            exception.getMessage());
                                                }

                                                @Override
                                                public void onComplete() {
                                                    timber.log.Timber.d("Fetching error message request sent.");
                                                }

                                                @Override
                                                public void onSuccess(Object o) {
                                                    timber.log.Timber.d("Fetching error message succeed.");
                                                }
                                            }
                                    )
                            );
                        }
                    }

                    @Override
                    public void onError(UsherException exception) {

                    }
                })
        );

        // Registered last, on the process-wide lifecycle, so ON_RESUME events reach
        // AppLifecycleObserver for the life of the process; being an inner-class instance, it
        // keeps a reference to this SDK.
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(sdk.new AppLifecycleObserver());
    }

    /**
     * Failures are only logged; the job runs again only when one of the init subscriptions
     * restarts it.
     */
    private CompleteCallback periodicFetchCallback() {
        return new CompleteCallback() {
            @Override
            public void onError(UsherException exception) {
                timber.log.Timber.e("Periodic fetch error msg error: %s",
                        exception.getMessage());
            }

            @Override
            public void onComplete() {
                timber.log.Timber.d("Periodic fetch error msg success");
            }
        };
    }

    /**
     * Each call starts a new execution with a fresh observer; it is package-visible so the
     * configObservable subscription can call it again.
     */
    final void initTrueTime() {
        this.trueTimeClient.execute(
                new CallbackObserver(trueTimeCallback()));
    }

    /**
     * Like initTrueTime, each call starts a new execution of the periodicScheduler task.
     */
    final void startPeriodicFetch() {
        this.periodicScheduler.execute(
                new CallbackObserver(periodicFetchCallback()));
    }

    private CompleteCallback trueTimeCallback() {
        return new CompleteCallback() {
            @Override
            public void onError(UsherException exception) {
                timber.log.Timber.e("TrueTime initialization error: %s",
                        exception.getMessage());
            }

            @Override
            public void onComplete() {
                timber.log.Timber.d("TrueTime initialization successful");
            }
        };
    }

    /**
     * Returns the same instance whether or not init has run; its injected fields stay null until
     * init.
     */
    public static UsherSdk getInstance() {
        return SdkHolder.instance;
    }

    /**
     * Static shortcut to the singleton's component, null before init.
     */
    static SdkComponent getComponent() {
        return getInstance().component;
    }

    /**
     * Passes appCode to appCodeService through setTokenValue, then executes whatever that returns,
     * with callback wrapped in a CallbackObserver; the outcome arrives only through callback.
     */
    public void requestWithAppCode(
            String appCode,
            CompleteCallback callback) {
        this.appCodeService.setTokenValue(appCode)
                .execute(new CallbackObserver(callback));
    }

    /**
     * Delegates to the injected localeManager; called before init, it throws NullPointerException
     * because the field is still null.
     */
    public void setLocale(Locale locale) {
        this.localeManager.setLocale(locale);
    }

    /**
     * Public so the lifecycle adapter can call onMoveToForeground; each resume sends one
     * error-message request, and its outcomes are only logged.
     */
    public class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onMoveToForeground() {
            // app moved to foreground
            timber.log.Timber.d("App move to foreground");
            UsherSdk.this.errorMessageRepository.execute(
                    new MaybeCallbackObserver<>(
                            new MaybeCallback<Object>() {
                                @Override
                                public void onError(UsherException exception) {
                                    timber.log.Timber.e("Fetching error message error: %s",
                                            exception.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    timber.log.Timber.d("Fetching error message request sent.");
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    timber.log.Timber.d("Fetching error message succeed.");
                                }
                            }
                    )
            );
        }
    }

    /**
     * The static final instance is created when SdkHolder is first loaded, which the JVM does
     * once. Objects of SdkHolder itself are separate and combine request context, session, locale
     * and error messages into request parameters.
     */
    static class SdkHolder {
        @SuppressLint("StaticFieldLeak")
        public static final UsherSdk instance = new UsherSdk();

        private final RequestContext appInfo;
        private final SessionManager sessionStore;
        private final LocaleProvider localeProvider;
        private final ErrorMessageProvider errorMessageProvider;

        SdkHolder(
                RequestContext appInfo,
                SessionManager sessionStore,
                LocaleProvider localeProvider,
                ErrorMessageProvider errorMessageProvider) {
            this.appInfo = appInfo;
            this.sessionStore = sessionStore;
            this.localeProvider = localeProvider;
            this.errorMessageProvider = errorMessageProvider;
        }

        /**
         * Requires a stored session: with none, it throws UsherException code 10032 with the
         * message the provider maps to that code. Otherwise it returns a new HashMap of seven
         * entries. appId and deviceId come from appInfo, locale from localeProvider, and uid,
         * userId and userIdType from the session. appcode is the argument unchanged, even if null,
         * and keys must stay as spelled, including the lowercase appcode.
         */
        Map<String, Object> buildParams(String appCode) {

            SessionBean sessionBean = this.sessionStore.getSession();
            if (sessionBean == null) {
                throw new UsherException(
                        10032,
                        this.errorMessageProvider.getMessage(10032)
                );
            }
            Map<String, Object> params = new HashMap<>();
            params.put("appId", this.appInfo.getUserId());
            params.put("locale", this.localeProvider.getLocaleTag());
            params.put("deviceId", this.appInfo.getAppId());
            params.put("appcode", appCode);
            params.put("uid", sessionBean.getUid());
            params.put("userId", sessionBean.getUserId());
            params.put("userIdType", sessionBean.getUserIdType());
            return params;
        }
    }

    /**
     * Obtained through builder(application), which presets a 15-second timeout, trust-on-first-use
     * disabled and the application, leaving appCode and baseUrl to the caller. The package-private
     * constructor keeps subclasses inside this package.
     */
    public static abstract class Configuration {
        public static Builder builder(Application application) {
            return new ConfigurationImpl.Builder()
                    .setEnableTrustOnFirstUse(false)
                    .setTimeoutSeconds(15)
                    .setApplication(application);
        }

        Configuration() {
        }

        abstract String getAppCode();

        abstract Application getApplication();

        abstract boolean isLoggingEnabled();

        abstract int getTimeoutSeconds();

        abstract String getBaseUrl();

        /**
         * Setters return the builder for chaining; build() creates the Configuration passed to
         * init.
         */
        public abstract static class Builder {
            Builder() {
            }

            public abstract Builder setAppCode(String code);

            public abstract Builder setBaseUrl(String baseUrl);

            /**
             * Sets the timeout in seconds. Defaults to 15 seconds.
             *
             * @param timeoutSeconds Time in seconds
             * @return This builder
             */
            public abstract Builder setTimeoutSeconds(int timeoutSeconds);

            public abstract Builder setApplication(Application application);

            public abstract Configuration build();
        }
    }
}
