/*
 * Produces an OkHttpClient by passing the builder from its provider to
 * HttpClientFactory.buildSecureHttpClient. The other client factory calls buildHttpClient on the
 * same kind of input instead. A null client throws NullPointerException with the fixed message.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory implements Factory<OkHttpClient> {
  private final HttpClientFactory module;

  private final Provider<OkHttpClient.Builder> providerProvider;

  public ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory(
      HttpClientFactory module, Provider<OkHttpClient.Builder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the builder from the provider again and calls buildSecureHttpClient
    // again.
    return provideOkHttpClientWithoutAuthInterceptor(module, providerProvider.get());
  }

  public static ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory create(
      HttpClientFactory module, Provider<OkHttpClient.Builder> providerProvider) {
    return new ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory(module, providerProvider);
  }

  public static OkHttpClient provideOkHttpClientWithoutAuthInterceptor(HttpClientFactory instance, OkHttpClient.Builder provider) {
    // No cast is needed here because the builder parameter is typed.
    return Preconditions.checkNotNull(instance.buildSecureHttpClient((provider)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
