package com.ralrerix.ushersdk;

public final class SignOutUseCase_MembersInjector implements dagger.MembersInjector<SignOutTask2> {
  /**
   * Sets userMessages on a SignOutTask2. Any other target or value type throws ClassCastException.
   */
  public static void injectMembers(Object target, Object value) {
    SignOutTask2 instance = (SignOutTask2) target;
    instance.userMessages = (MaskingFacade) value;
  }
}
