/*
 * Sets the formatter field of an UpdateAccountTask to a MaskingFacade. The instance form takes the
 * value from its provider. The static form casts both arguments and throws ClassCastException on
 * any other types.
 */
package com.ralrerix.ushersdk;

public final class UpdateAccountUseCase_MembersInjector implements dagger.MembersInjector<UpdateAccountTask> {
  private final javax.inject.Provider<MaskingFacade> valueProvider;

  public UpdateAccountUseCase_MembersInjector(javax.inject.Provider<MaskingFacade> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public void injectMembers(UpdateAccountTask instance) {
    injectMembers(instance, valueProvider.get());
  }

  public static void injectMembers(Object target, Object value) {
    UpdateAccountTask instance = (UpdateAccountTask) target;
    instance.formatter = (MaskingFacade) value;
  }
}
