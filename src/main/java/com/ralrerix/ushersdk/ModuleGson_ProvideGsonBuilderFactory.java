/*
 * Supplies a GsonBuilder by passing an AccountBeanGsonTypeAdapter from its provider to
 * GsonProvider.createGsonBuilder, and rejects a null builder. Its output type matches the input of
 * the Gson factory in this package that takes a Provider<GsonBuilder>.
 */
package com.ralrerix.ushersdk;

import com.google.gson.GsonBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleGson_ProvideGsonBuilderFactory implements Factory<GsonBuilder> {
  private final GsonProvider module;

  private final Provider<AccountBeanGsonTypeAdapter> providerProvider;

  public ModuleGson_ProvideGsonBuilderFactory(
      GsonProvider module, Provider<AccountBeanGsonTypeAdapter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public GsonBuilder get() {
    // The adapter is requested from the provider each time get runs.
    return provideGsonBuilder(module, providerProvider.get());
  }

  public static ModuleGson_ProvideGsonBuilderFactory create(
      GsonProvider module, Provider<AccountBeanGsonTypeAdapter> providerProvider) {
    return new ModuleGson_ProvideGsonBuilderFactory(module, providerProvider);
  }

  public static GsonBuilder provideGsonBuilder(GsonProvider instance, Object provider) {
    // The argument must be an AccountBeanGsonTypeAdapter, or the cast throws ClassCastException.
    return Preconditions.checkNotNull(instance.createGsonBuilder((AccountBeanGsonTypeAdapter) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
