/*
 * Assigns the BiometricsVerificationPresenter obtained from a Provider to the activity's
 * package-private presenter field, through injectMembers or the static injectPresenter.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class BiometricsVerificationActivity_MembersInjector implements MembersInjector<BiometricsVerificationActivity> {
  private final javax.inject.Provider<BiometricsVerificationPresenter> presenterProvider;

  public BiometricsVerificationActivity_MembersInjector(javax.inject.Provider<BiometricsVerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BiometricsVerificationActivity instance) {
    // Calls the provider on each injection, so each injected activity receives whatever instance
    // the provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment. Passing anything other than a
   * BiometricsVerificationPresenter throws ClassCastException.
   */
  public static void injectPresenter(BiometricsVerificationActivity instance, Object presenter) {
    instance.presenter = (BiometricsVerificationPresenter) presenter;
  }
}
