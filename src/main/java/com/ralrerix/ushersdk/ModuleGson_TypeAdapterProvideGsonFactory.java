/*
 * Builds a Gson with GsonProvider.buildGson from a GsonBuilder that its provider supplies, and
 * throws NullPointerException if null comes back. The builder input has the type that
 * ModuleGson_ProvideGsonBuilderFactory produces, so when the two are connected they form a chain
 * from type adapter to builder to Gson.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleGson_TypeAdapterProvideGsonFactory implements Factory<Gson> {
  private final GsonProvider module;

  private final Provider<GsonBuilder> providerProvider;

  public ModuleGson_TypeAdapterProvideGsonFactory(
      GsonProvider module, Provider<GsonBuilder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Gson get() {
    // Each get pulls the builder from the provider again before building.
    return provideTypeAdapterGson(module, providerProvider.get());
  }

  public static ModuleGson_TypeAdapterProvideGsonFactory create(
      GsonProvider module, Provider<GsonBuilder> providerProvider) {
    return new ModuleGson_TypeAdapterProvideGsonFactory(module, providerProvider);
  }

  public static Gson provideTypeAdapterGson(GsonProvider instance, GsonBuilder provider) {
    // The parameter is typed, so there is no cast; only a null result is rejected.
    return Preconditions.checkNotNull(instance.buildGson((provider)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
