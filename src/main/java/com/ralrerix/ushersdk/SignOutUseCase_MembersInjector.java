/*
 * Injects a MaskingFacade into the userMessages field of an existing SignOutUseCase. The instance
 * method pulls the value from its provider and delegates to the static form.
 */
package com.ralrerix.ushersdk;

public final class SignOutUseCase_MembersInjector implements dagger.MembersInjector<SignOutUseCase> {
  private final javax.inject.Provider<MaskingFacade> valueProvider;

  public SignOutUseCase_MembersInjector(javax.inject.Provider<MaskingFacade> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public void injectMembers(SignOutUseCase instance) {
    // A value is fetched on every call, so injecting the same instance again can replace the field
    // with a different object, depending on the provider.
    injectMembers(instance, valueProvider.get());
  }

  /**
   * Sets userMessages on a SignOutUseCase. Any other target or value type throws ClassCastException.
   */
  public static void injectMembers(Object target, Object value) {
    SignOutUseCase instance = (SignOutUseCase) target;
    instance.userMessages = (MaskingFacade) value;
  }
}
