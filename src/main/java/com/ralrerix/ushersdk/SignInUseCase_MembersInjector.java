package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class SignInUseCase_MembersInjector implements MembersInjector<SignInTask> {
  /**
   * Writes userMessages directly on the task; the casts throw ClassCastException on mismatched
   * types.
   */
  public static void injectSignInUseCase(Object instance, Object userMessages) {
    ((SignInTask) instance).userMessages = (MaskingFacade) userMessages;
  }
}
