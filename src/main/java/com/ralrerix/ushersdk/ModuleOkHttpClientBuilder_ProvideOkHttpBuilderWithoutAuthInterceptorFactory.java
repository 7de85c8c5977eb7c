/*
 * Adds three inputs to an OkHttpClient.Builder taken from another provider by calling
 * HttpClientConfigurer.addInterceptors. The inputs are a ChuckInterceptor, a LoggingInterceptor
 * and an ErrorHandlerInterceptor. get resolves the four providers left to right and hands them,
 * together with the module, to the static method. The builder it consumes has the same type as
 * ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory's output. Its output has the type that
 * ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory builds a client from.
 */
package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientConfigurer module;

  /**
   * This provider is typed with the library ChuckInterceptor class, so its value reaches the
   * static method with no cast, unlike the logging and error-handler values.
   */
  private final Provider<ChuckInterceptor> interceptorProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ErrorHandlerInterceptor> errorHandlerInterceptorProvider;

  /**
   * The builder comes in from outside, and the static method returns whatever addInterceptors
   * gives back for it.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorHandlerInterceptor> errorHandlerInterceptorProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorHandlerInterceptorProvider = errorHandlerInterceptorProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are resolved in this order: interceptor, logging, error handler, builder. A
    // provider that throws stops the later ones from being resolved.
    return provideOkHttpBuilderWithoutAuthInterceptor(module, interceptorProvider.get(), loggingInterceptorProvider.get(), errorHandlerInterceptorProvider.get(), builderProvider.get());
  }

  public static ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory create(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorHandlerInterceptor> errorHandlerInterceptorProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory(module, interceptorProvider, loggingInterceptorProvider, errorHandlerInterceptorProvider, builderProvider);
  }

  /**
   * The loggingInterceptor argument must be a LoggingInterceptor and errorHandlerInterceptor an
   * ErrorHandlerInterceptor, or the casts throw. A null from addInterceptors throws with the message.
   */
  public static OkHttpClient.Builder provideOkHttpBuilderWithoutAuthInterceptor(
      HttpClientConfigurer instance,
      ChuckInterceptor interceptor,
      Object loggingInterceptor,
      Object errorHandlerInterceptor,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.addInterceptors(interceptor, (LoggingInterceptor) loggingInterceptor, (ErrorHandlerInterceptor) errorHandlerInterceptor, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
