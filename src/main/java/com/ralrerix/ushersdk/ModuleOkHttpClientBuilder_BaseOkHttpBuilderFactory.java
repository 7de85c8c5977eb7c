package com.ralrerix.ushersdk;

import com.commonsware.cwac.netsecurity.TrustManagerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Gathers five interceptors, a TrustManagerBuilder and an Integer from their providers, then hands
 * them all to configureClient. Every get() fetches each of them again.
 */
public final class ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientConfigurer module;

  private final Provider<ServerUrlInterceptor> providerProvider;

  private final Provider<AuthInterceptor> providerProvider2;

  private final Provider<SdkVersionInterceptor> providerProvider3;

  private final Provider<UserAgentInterceptor> providerProvider4;

  private final Provider<ChainInterceptor> providerProvider5;

  private final Provider<TrustManagerBuilder> providerProvider6;

  private final Provider<Integer> providerProvider7;

  public ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory(
      HttpClientConfigurer module,
      Provider<ServerUrlInterceptor> providerProvider,
      Provider<AuthInterceptor> providerProvider2,
      Provider<SdkVersionInterceptor> providerProvider3,
      Provider<UserAgentInterceptor> providerProvider4,
      Provider<ChainInterceptor> providerProvider5,
      Provider<TrustManagerBuilder> providerProvider6,
      Provider<Integer> providerProvider7) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.providerProvider2 = providerProvider2;
    this.providerProvider3 = providerProvider3;
    this.providerProvider4 = providerProvider4;
    this.providerProvider5 = providerProvider5;
    this.providerProvider6 = providerProvider6;
    this.providerProvider7 = providerProvider7;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The argument order must match provideBaseOkHttpBuilder position by position. The Integer
    // from the seventh provider is unboxed to int, so a null there throws before configureClient
    // runs.
    return provideBaseOkHttpBuilder(module, providerProvider.get(), providerProvider2.get(), providerProvider3.get(), providerProvider4.get(), providerProvider5.get(), providerProvider6.get(), providerProvider7.get());
  }

  public static ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory create(
      HttpClientConfigurer module,
      Provider<ServerUrlInterceptor> providerProvider,
      Provider<AuthInterceptor> providerProvider2,
      Provider<SdkVersionInterceptor> providerProvider3,
      Provider<UserAgentInterceptor> providerProvider4,
      Provider<ChainInterceptor> providerProvider5,
      Provider<TrustManagerBuilder> providerProvider6,
      Provider<Integer> providerProvider7) {
    return new ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory(module, providerProvider, providerProvider2, providerProvider3, providerProvider4, providerProvider5, providerProvider6, providerProvider7);
  }

  /**
   * Five interceptors arrive as Object and are cast in order. Swapping two of them still compiles
   * but throws at the cast at runtime. A null builder throws with the message.
   */
  public static OkHttpClient.Builder provideBaseOkHttpBuilder(
      HttpClientConfigurer instance,
      Object provider,
      Object provider2,
      Object provider3,
      Object provider4,
      Object provider5,
      TrustManagerBuilder provider6,
      int provider7) {
    return Preconditions.checkNotNull(instance.configureClient((ServerUrlInterceptor) provider, (AuthInterceptor) provider2, (SdkVersionInterceptor) provider3, (UserAgentInterceptor) provider4, (ChainInterceptor) provider5, (provider6), (provider7)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
