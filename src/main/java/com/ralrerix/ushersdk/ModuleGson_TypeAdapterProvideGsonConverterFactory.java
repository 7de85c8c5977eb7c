/*
 * Turns a Gson from its provider into a Retrofit GsonConverterFactory through
 * GsonProvider.createConverterFactory, and refuses a null result. Its Provider<Gson> input matches
 * the Gson output type of both Gson factories in this package.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ModuleGson_TypeAdapterProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
  private final GsonProvider module;

  private final Provider<Gson> providerProvider;

  public ModuleGson_TypeAdapterProvideGsonConverterFactory(
      GsonProvider module, Provider<Gson> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson is fetched from the provider on every get call.
    return provideGsonConverter(module, providerProvider.get());
  }

  public static ModuleGson_TypeAdapterProvideGsonConverterFactory create(
      GsonProvider module, Provider<Gson> providerProvider) {
    return new ModuleGson_TypeAdapterProvideGsonConverterFactory(module, providerProvider);
  }

  public static GsonConverterFactory provideGsonConverter(GsonProvider instance, Gson provider) {
    // The parameter is already typed as Gson, so no cast happens here; a null from
    // createConverterFactory throws NullPointerException.
    return Preconditions.checkNotNull(instance.createConverterFactory((provider)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
