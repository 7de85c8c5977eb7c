package com.ralrerix.ushersdk;

public final class UpdateAccountUseCase_MembersInjector implements dagger.MembersInjector<UpdateAccountTask> {
  /**
   * Assigns the formatter field. A target or value of the wrong type throws ClassCastException.
   */
  public static void injectMembers(Object target, Object value) {
    UpdateAccountTask instance = (UpdateAccountTask) target;
    instance.formatter = (MaskingFacade) value;
  }
}
