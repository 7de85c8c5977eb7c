/*
 * Sets AccountManager's package-private task and helper fields, with one static method per field.
 * Each method takes an untyped Object and casts it to the field's type, so a wrong type fails with
 * ClassCastException at injection, while null is stored as given. injectMembers itself sets
 * nothing, so the fields are only filled when these static methods are called.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class AccountManager_MembersInjector implements MembersInjector<AccountManager> {
  @Override
  public void injectMembers(AccountManager instance) {
  }

  public static void injectDataFetcher(AccountManager instance, Object dataFetcher) {
    // Method name and field name differ; this sets userInfoFetcher, which deleteAccount later
    // executes.
    instance.userInfoFetcher = (DeleteAccountTask) dataFetcher;
  }

  public static void injectLogOutCaller(AccountManager instance, Object logOutCaller) {
    // Fills logOutCaller, the use case run by logOut.
    instance.logOutCaller = (DisableBiometricsLoginUseCase) logOutCaller;
  }

  public static void injectFingerprintVerifier(AccountManager instance, Object fingerprintVerifier) {
    // Goes into fingerprintVerifier, the task used by enableBiometricsLogin; fingerprintSignIn has
    // the same type but is a separate field set by its own method.
    instance.fingerprintVerifier = (FingerprintVerifyTask) fingerprintVerifier;
  }

  public static void injectPasswordChanger(AccountManager instance, Object passwordChanger) {
    // passwordChanger is only used by onDestroy, which checks isDisposed on it and cancels it.
    instance.passwordChanger = (UserTask) passwordChanger;
  }

  public static void injectPolicyFetcher(AccountManager instance, Object policyFetcher) {
    instance.policyFetcher = (AccountPolicyTask) policyFetcher;
  }

  public static void injectSessionChecker(AccountManager instance, Object sessionChecker) {
    instance.sessionChecker = (LoginStateChecker) sessionChecker;
  }

  public static void injectAccountDeleter(AccountManager instance, Object accountDeleter) {
    // Stores an AppCodeTask in accountDeleter, which onDestroy cancels with the other RxTask
    // fields.
    instance.accountDeleter = (AppCodeTask) accountDeleter;
  }

  public static void injectPolicyChecker(AccountManager instance, Object policyChecker) {
    instance.policyChecker = (FingerprintStateTask) policyChecker;
  }

  public static void injectPhoneUpdater(AccountManager instance, Object phoneUpdater) {
    // phoneUpdater masks the phone number before updatePhoneNumber logs it; it is not among the
    // fields that onDestroy releases.
    instance.phoneUpdater = (MaskingFacade) phoneUpdater;
  }

  public static void injectTokenFetcher(AccountManager instance, Object tokenFetcher) {
    instance.tokenFetcher = (AccessTokenTask) tokenFetcher;
  }

  public static void injectUserFetcher(AccountManager instance, Object userFetcher) {
    instance.userFetcher = (UserFetchTask) userFetcher;
  }

  public static void injectCurrentUserStore(AccountManager instance, Object currentUserStore) {
    // currentUserStore supplies the session read by getCurrentAccessToken.
    instance.currentUserStore = (SessionManager) currentUserStore;
  }

  public static void injectSignInCaller(AccountManager instance, Object signInCaller) {
    instance.signInCaller = (SignInTask) signInCaller;
  }

  public static void injectFingerprintSignIn(AccountManager instance, Object fingerprintSignIn) {
    // Kept apart from fingerprintVerifier so that onDestroy disposes each subscription on its own.
    instance.fingerprintSignIn = (FingerprintVerifyTask) fingerprintSignIn;
  }

  public static void injectSignOutCaller(AccountManager instance, Object signOutCaller) {
    instance.signOutCaller = (SignOutUseCase) signOutCaller;
  }

  public static void injectSignUpCaller(AccountManager instance, Object signUpCaller) {
    instance.signUpCaller = (SignUpAndSignInTask) signUpCaller;
  }

  public static void injectInviteCaller(AccountManager instance, Object inviteCaller) {
    // inviteCaller is disposed by onDestroy, although no public AccountManager method runs it.
    instance.inviteCaller = (SignUpTask) inviteCaller;
  }

  public static void injectIotCaller(AccountManager instance, Object iotCaller) {
    instance.iotCaller = (UpdateAccountTask) iotCaller;
  }

  public static void injectIotUpdater(AccountManager instance, Object iotUpdater) {
    instance.iotUpdater = (SendUserDataTask) iotUpdater;
  }

  public static void injectPhoneCaller(AccountManager instance, Object phoneCaller) {
    // phoneCaller is the task that updatePhoneNumber configures with the new number and executes.
    instance.phoneCaller = (ContactTask) phoneCaller;
  }

  public static void injectAppCodeCaller(AccountManager instance, Object appCodeCaller) {
    instance.appCodeCaller = (UserAppCodeTask) appCodeCaller;
  }

  public static void injectUserNameChecker(AccountManager instance, Object userNameChecker) {
    instance.userNameChecker = (UserIdRequest) userNameChecker;
  }

  public static void injectUserChecker(AccountManager instance, Object userChecker) {
    // userChecker answers checkUser, while userNameChecker answers checkUserName; both are
    // cancelled in onDestroy.
    instance.userChecker = (UserIdBooleanRequest) userChecker;
  }
}
