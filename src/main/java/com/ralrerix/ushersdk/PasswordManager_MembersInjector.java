/*
 * Sets PasswordManager's five task fields one at a time through static methods, because
 * injectMembers itself does nothing. The component must therefore call each static method. Each
 * method takes an Object and casts it to the field's type, so a value of the wrong type fails with
 * ClassCastException during injection rather than at compile time.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class PasswordManager_MembersInjector implements MembersInjector<PasswordManager> {
  @Override
  public void injectMembers(PasswordManager instance) {
    // Members are set through the static inject methods.
  }

  public static void injectRefreshUseCase(PasswordManager instance, Object refreshUseCase) {
    instance.refreshUseCase = (PasswordPolicyTask) refreshUseCase;
  }

  public static void injectChangePasswordUseCase(PasswordManager instance, Object changePasswordUseCase) {
    instance.changePasswordUseCase = (ChangePasswordTask) changePasswordUseCase;
  }

  public static void injectResetPasswordUseCase(PasswordManager instance, Object resetPasswordUseCase) {
    instance.resetPasswordUseCase = (ResetPasswordTask) resetPasswordUseCase;
  }

  public static void injectVerifyOtpUseCase(PasswordManager instance, Object verifyOtpUseCase) {
    instance.verifyOtpUseCase = (PasswordValidationTask) verifyOtpUseCase;
  }

  public static void injectRequestOtpUseCase(PasswordManager instance, Object requestOtpUseCase) {
    instance.requestOtpUseCase = (RequestOtpTask) requestOtpUseCase;
  }
}
