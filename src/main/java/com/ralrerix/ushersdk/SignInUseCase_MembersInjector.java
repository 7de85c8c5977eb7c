/*
 * Sets the userMessages field of a SignInTask from a MaskingFacade provider, either through
 * injectMembers or through the static helper that SignInUseCase_Factory calls.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class SignInUseCase_MembersInjector implements MembersInjector<SignInTask> {
  private final javax.inject.Provider<MaskingFacade> userMessagesProvider;

  public SignInUseCase_MembersInjector(javax.inject.Provider<MaskingFacade> userMessagesProvider) {
    this.userMessagesProvider = userMessagesProvider;
  }

  @Override
  public void injectMembers(SignInTask instance) {
    injectSignInUseCase(instance, userMessagesProvider.get());
  }

  /**
   * Takes Object and casts both arguments, so a value of the wrong type throws ClassCastException.
   */
  public static void injectSignInUseCase(Object instance, Object userMessages) {
    ((SignInTask) instance).userMessages = (MaskingFacade) userMessages;
  }
}
