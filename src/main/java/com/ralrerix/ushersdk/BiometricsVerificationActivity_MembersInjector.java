package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class BiometricsVerificationActivity_MembersInjector implements MembersInjector<BiometricsVerificationActivity> {
  /**
   * Assigns the presenter field. The cast throws ClassCastException if the object is not a
   * BiometricsVerificationPresenter.
   */
  public static void injectPresenter(BiometricsVerificationActivity instance, Object presenter) {
    instance.presenter = (BiometricsVerificationPresenter) presenter;
  }
}
