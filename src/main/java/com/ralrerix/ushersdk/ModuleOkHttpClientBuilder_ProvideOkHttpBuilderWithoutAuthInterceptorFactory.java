package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Fetches a ChuckInterceptor, a LoggingInterceptor, an ErrorHandlerInterceptor and a builder from
 * their providers, then passes all four to addInterceptors.
 */
public final class ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientConfigurer module;

  private final Provider<ChuckInterceptor> interceptorProvider;

  private final Provider<LoggingInterceptor> providerProvider;

  private final Provider<ErrorHandlerInterceptor> providerProvider2;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> providerProvider,
      Provider<ErrorHandlerInterceptor> providerProvider2,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.providerProvider = providerProvider;
    this.providerProvider2 = providerProvider2;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The arguments must stay in the order provideOkHttpBuilderWithoutAuthInterceptor declares
    // them. The logging and error-handler interceptors share type Object there, so a mix-up only
    // fails at runtime.
    return provideOkHttpBuilderWithoutAuthInterceptor(module, interceptorProvider.get(), providerProvider.get(), providerProvider2.get(), builderProvider.get());
  }

  public static ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory create(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> providerProvider,
      Provider<ErrorHandlerInterceptor> providerProvider2,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory(module, interceptorProvider, providerProvider, providerProvider2, builderProvider);
  }

  /**
   * The provider argument must be a LoggingInterceptor and provider2 an ErrorHandlerInterceptor,
   * or the casts throw. A null from addInterceptors throws with the message.
   */
  public static OkHttpClient.Builder provideOkHttpBuilderWithoutAuthInterceptor(
      HttpClientConfigurer instance,
      ChuckInterceptor interceptor,
      Object provider,
      Object provider2,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.addInterceptors(interceptor, (LoggingInterceptor) provider, (ErrorHandlerInterceptor) provider2, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
