/*
 * Turns an OkHttpClient.Builder from its provider into an OkHttpClient through
 * HttpClientFactory.buildHttpClient, and rejects a null client. Its builder input has the type the
 * builder factories in this package produce.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleOkHttp_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpClientFactory module;

  private final Provider<OkHttpClient.Builder> providerProvider;

  public ModuleOkHttp_ProvideOkHttpClientFactory(
      HttpClientFactory module, Provider<OkHttpClient.Builder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OkHttpClient get() {
    // A builder is requested from the provider on every get, and buildHttpClient runs again each
    // time.
    return provideOkHttpClient(module, providerProvider.get());
  }

  public static ModuleOkHttp_ProvideOkHttpClientFactory create(
      HttpClientFactory module, Provider<OkHttpClient.Builder> providerProvider) {
    return new ModuleOkHttp_ProvideOkHttpClientFactory(module, providerProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpClientFactory instance, OkHttpClient.Builder provider) {
    // The builder parameter is typed, so no cast happens; only a null client is refused.
    return Preconditions.checkNotNull(instance.buildHttpClient((provider)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
