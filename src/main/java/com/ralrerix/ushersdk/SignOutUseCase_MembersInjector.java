package com.ralrerix.ushersdk;

public final class SignOutUseCase_MembersInjector implements dagger.MembersInjector<SignOutTask2> {
  private final javax.inject.Provider<MaskingFacade> valueProvider;

  public SignOutUseCase_MembersInjector(javax.inject.Provider<MaskingFacade> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public void injectMembers(SignOutTask2 instance) {
    injectMembers(instance, valueProvider.get());
  }

  /**
   * Sets userMessages on a SignOutTask2. Any other target or value type throws ClassCastException.
   */
  public static void injectMembers(Object target, Object value) {
    SignOutTask2 instance = (SignOutTask2) target;
    instance.userMessages = (MaskingFacade) value;
  }
}
