package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Account manager.
 */
public class AccountManager implements LifecycleObserver {
    /**
     * This is null only after the no-argument constructor or when null is passed in. In that case
     * injection and lifecycle observation are both skipped.
     */
    private final Lifecycle lifecycle;


    /**
     * The task fields below are filled by injection in initInjector() and stay null until then.
     */
    FingerprintVerifyTask fingerprintSignIn;

    UserIdRequest userNameChecker;

    AccountPolicyTask policyFetcher;

    FingerprintStateTask policyChecker;

    UpdateAccountTask iotCaller;

    UserIdBooleanRequest userChecker;

    UserTask passwordChanger;

    MaskingFacade phoneUpdater;

    UserFetchTask userFetcher;

    SessionManager currentUserStore;

    SignOutUseCase signOutCaller;

    SignInTask signInCaller;

    FingerprintVerifyTask fingerprintVerifier;

    DeleteAccountTask userInfoFetcher;

    UserAppCodeTask appCodeCaller;

    AccessTokenTask tokenFetcher;

    SendUserDataTask iotUpdater;

    DisableBiometricsLoginUseCase logOutCaller;

    AppCodeTask accountDeleter;

    SignUpTask inviteCaller;

    LoginStateChecker sessionChecker;

    ContactTask phoneCaller;

    SignUpAndSignInTask signUpCaller;

        /**
         * Fixed log texts shared by the public methods below.
         */
        private String callbackLogMessage = "Call API with callback";
        private String noInputLogMessage = "Call API with no input";
        private String emptyInputLogMessage = "Call API with empty input";

        /**
         * Package-private. With no lifecycle, initInjector() is never run, so no field is injected
         * and onDestroy is never registered.
         */
        AccountManager() { 
          lifecycle = null;
        }

        /**
         * Create an Account manager.
         *
         * @param owner its lifeCycle will be synced to this owner
         */
        public AccountManager(final AppCompatActivity owner) {
                lifecycle = owner.getLifecycle();
        initInjector();
        }

        /**
         * Create an Account manager.
         *
         * @param owner its lifeCycle will be synced to this owner
         */
        public AccountManager(final Fragment owner) {
                lifecycle = owner.getLifecycle();
        initInjector();
        }

        /**
         * Create an Account manager with lifecycle.
         *
         * @param lifecycle will be synced to this Account manager
         */
        public AccountManager(final Lifecycle lifecycle) {
                this.lifecycle = lifecycle;
        initInjector();
        }

        /**
         * Injection needs UsherSdk.getComponent() to be ready. It runs before addObserver so the
         * fields are set before any lifecycle callback can reach onDestroy.
         */
        private void initInjector() {
          // A null lifecycle skips both injection and observation.
          if (lifecycle != null) {
            DaggerAccountManager_AccountManagerComponent.builder()
                .sdkComponent(UsherSdk.getComponent()).build().inject(this);
            lifecycle.addObserver(this);
          }
        }

        /**
         * @return the access token of current user, or null if not log in
         */
        public String getCurrentAccessToken() {
                timber.log.Timber.d(noInputLogMessage);
                // Returns null when no session is stored, without making any callback.
                SessionBean currentUser = currentUserStore.getSession();
                if (currentUser == null) {
                        return null;
                }
                return currentUser.getAccessToken();
        }

        /**
         * Delete the specified account.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void deleteAccount(final CompleteCallback callback) {
                timber.log.Timber.d(callbackLogMessage);
        userInfoFetcher.execute(new CallbackObserver(callback));
        }

        /**
         * Verifies the fingerprint.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void enableBiometricsLogin(
                final ObservableCallback<FingerprintVerificationResult> callback) {
                timber.log.Timber.d(callbackLogMessage);
        fingerprintVerifier.subscribe(new ObservableCallbackObserver(callback));
        }

        /**
         * Start login flow with specified sign in parameter.
         *
         * @param params    sign in parameter
         * @param callback called when process completes (fails or succeeds).
         */
        public void signIn(final SignInParam params,
                           final CompleteCallback callback) {
                // Null params are logged as empty input but still passed to setParam; the task
                // decides how to handle null.
                if (params != null) {
                        timber.log.Timber.d(
                                "Call API with input userId " + params.getUserId() + " staySignIn " + params.getStaySignedIn());
                } else {
                        timber.log.Timber.d(emptyInputLogMessage);
                }
        // The param is set on the shared task right before execute, so a later call replaces the
        // param of an earlier one.
        signInCaller.setParam(params)
            .execute(new CallbackObserver(callback));
        }

        /**
         * Start sign up flow with the specified user info.
         *
         * @param parameter sign up param
         * @param callback called when process completes (fails or succeeds).
         */
        public void signUp(final SignUpAndSignInParam parameter,
                           final CompleteCallback callback) {
                // Email and the auto sign-in flag are logged only when both parameter and its
                // sign-up part are present.
                if (parameter != null && parameter.getSignUpParam() != null) {
                        timber.log.Timber.d("Call API with input email " + parameter.getSignUpParam().getEmail()
                                        + ", staySignIn " + parameter.isAutoSignIn());
                } else {
                        timber.log.Timber.d(emptyInputLogMessage);
                }
        // The param is stored on the shared signUpCaller, so a second signUp call replaces it
        // before execute.
        signUpCaller.setParam(parameter);
        signUpCaller.execute(new CallbackObserver(callback));
        }

        /**
         * Fetch the current login user.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void fetchUser(final SingleCallback<UserEntity> callback) {
                timber.log.Timber.d("Fetch current log in user info with callback");
        userFetcher.subscribe(new CallbackSingleObserver(callback));
        }

        /**
         * Update the phone number of current login user.
         *
         * @param newPhone new user phone number
         * @param callback called when process completes (fails or succeeds).
         */
        public void updatePhoneNumber(final String newPhone,
                                      final CompleteCallback callback) {
                // The number is masked through maskField before logging. Only phoneCaller receives
                // the unmasked value.
                timber.log.Timber.d(
                        "Update phone number to " + phoneUpdater.maskField("mobile", newPhone));
        phoneCaller.setContactId(newPhone)
            .execute(new CallbackObserver(callback));
        }

        /**
         * Verify if the specified user id exists.
         *
         * @param userId   the id of a user
         * @param callback called when process completes (fails or succeeds).
         */
        public void checkUser(final String userId,
                              final SingleCallback<Boolean> callback) {
                // The userId is logged as given, without masking.
                timber.log.Timber.d("Check user " + userId);
        userChecker.withUserId(userId)
            .subscribe(new CallbackSingleObserver(callback));
        }

        /**
         * Log out current user.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void logOut(final CompleteCallback callback) {
                timber.log.Timber.d(callbackLogMessage);
        logOutCaller.execute(new CallbackObserver(callback));
        }

        /**
         * Start login flow using fingerprint.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void fingerprintSignIn(
                final ObservableCallback<FingerprintVerificationResult> callback) {
                timber.log.Timber.d(callbackLogMessage);
        fingerprintSignIn.subscribe(new ObservableCallbackObserver(callback));
        }

        /**
         * Fetch Access Token.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void fetchAccessToken(final SingleCallback<String> callback) {
                timber.log.Timber.d(callbackLogMessage);
        tokenFetcher.subscribe(new CallbackSingleObserver(callback));
        }

        /**
         * Verify if the specified user name exists.
         *
         * @param username user name
         * @param callback called when process completes (fails or succeeds).
         */
        public void checkUserName(final String username,
                                  final SingleCallback<String> callback) {
                timber.log.Timber.d("Check user " + username);
        // Uses the same withUserId call as checkUser, but on a task whose result is a String
        // rather than a Boolean.
        userNameChecker.withUserId(username)
            .subscribe(new CallbackSingleObserver(callback));
        }

        /**
         * @return whether user is log in
         */
        public boolean isLoggedIn() {
                timber.log.Timber.d(noInputLogMessage);
        // Reports the login state from sessionChecker.
        return sessionChecker.isLoggedIn();
        }

        /**
         * Sign out current user.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void signOut(final CompleteCallback callback) {
                timber.log.Timber.d(callbackLogMessage);
        signOutCaller.execute(new CallbackObserver(callback));
        }

        /**
         * Fetch account policy.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void fetchPolicy(final SingleCallback<AccountPolicyEntity> callback) {
                timber.log.Timber.d(callbackLogMessage);
        policyFetcher.subscribe(new CallbackSingleObserver(callback));
        }

        /**
         * @return if the user sign up or not
         */
        public boolean isSignedIn() {
                timber.log.Timber.d(noInputLogMessage);
        // Reports isRegistered() from sessionChecker, not the login state that isLoggedIn()
        // returns.
        return sessionChecker.isRegistered();
        }

        /**
         * Check the fingerprint login state.
         *
         * @param callback called when process completes (fails or succeeds).
         */
        public void checkPolicy(final SingleCallback<Boolean> callback) {
                timber.log.Timber.d(callbackLogMessage);
        policyChecker.subscribe(new CallbackSingleObserver(callback));
        }

    // Releases every task held by this manager when the owner is destroyed.
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY) void onDestroy() {
            // Components are grouped by type because each group has its own release call:
            // dispose() for UseCase and ManagedObservable, cancel() for RxTask.
            RxTask[] rxComponents = {passwordChanger, policyFetcher, accountDeleter, policyChecker, tokenFetcher, userFetcher, userChecker, userNameChecker};
            UseCase[] useCaseComponents = {userInfoFetcher, logOutCaller,  signInCaller, signOutCaller, signUpCaller, inviteCaller, iotCaller, iotUpdater, phoneCaller, appCodeCaller};
            ManagedObservable[] managedObservableComponents = {fingerprintVerifier, fingerprintSignIn};

            for (UseCase com : useCaseComponents) {
                // The isDisposed() check keeps a component from being disposed twice.
                if(!com.isDisposed()) {
                    com.dispose();
                }
            }
            for (ManagedObservable com : managedObservableComponents) {
                if (!com.isDisposed()) {
                    com.dispose();
                }
            }
            for (RxTask com : rxComponents) {
                if(!com.isDisposed()) {
                   com.cancel();
                }
            }
       }

    /**
     * Injection contract: an implementation fills the task fields of the given manager.
     */
    interface AccountManagerListener {
        void inject(AccountManager manager);
        }
}
