/*
 * Dagger factory that exposes the activity held by a BiometricsVerificationActivity.UiModule as
 * the presenter's BiometricsVerificationView.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiometricsVerificationActivity_Module_UiFactory implements Factory<BiometricsVerificationPresenter.BiometricsVerificationView> {
  private final BiometricsVerificationActivity.UiModule module;

  public BiometricsVerificationActivity_Module_UiFactory(BiometricsVerificationActivity.UiModule module) {
    this.module = module;
  }

  @Override
  public BiometricsVerificationPresenter.BiometricsVerificationView get() {
    // Returns the module's view on every call. Because UiModule.provideUi returns the stored
    // activity, it is the same object each time.
    return provideUi(module);
  }

  public static BiometricsVerificationActivity_Module_UiFactory create(BiometricsVerificationActivity.UiModule module) {
    return new BiometricsVerificationActivity_Module_UiFactory(module);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a UiModule built with a null activity
   * fails here with the quoted message instead of passing null into the graph.
   */
  public static BiometricsVerificationPresenter.BiometricsVerificationView provideUi(BiometricsVerificationActivity.UiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
