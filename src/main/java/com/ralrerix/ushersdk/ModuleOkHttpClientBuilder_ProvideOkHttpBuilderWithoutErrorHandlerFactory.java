/*
 * Adds a ChuckInterceptor and a LoggingInterceptor to an injected OkHttpClient.Builder through
 * HttpClientConfigurer.addBaseInterceptors, and returns the result once it is checked as non-null.
 * Its inputs are those of the builder factory that also takes an ErrorHandlerInterceptor, minus
 * that one.
 */
package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutErrorHandlerFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientConfigurer module;

  private final Provider<ChuckInterceptor> interceptorProvider;

  /**
   * Despite its generic name, this provider supplies the LoggingInterceptor, whose value reaches
   * the static method as Object.
   */
  private final Provider<LoggingInterceptor> providerProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutErrorHandlerFactory(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> providerProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.providerProvider = providerProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // All three providers are resolved, left to right, on every get call.
    return provideOkHttpBuilderWithoutErrorHandler(module, interceptorProvider.get(), providerProvider.get(), builderProvider.get());
  }

  public static ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutErrorHandlerFactory create(
      HttpClientConfigurer module,
      Provider<ChuckInterceptor> interceptorProvider,
      Provider<LoggingInterceptor> providerProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutErrorHandlerFactory(module, interceptorProvider, providerProvider, builderProvider);
  }

  public static OkHttpClient.Builder provideOkHttpBuilderWithoutErrorHandler(
      HttpClientConfigurer instance,
      ChuckInterceptor interceptor,
      Object provider,
      OkHttpClient.Builder builder) {
    // The argument must be a LoggingInterceptor or the cast throws ClassCastException; a null from
    // addBaseInterceptors throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.addBaseInterceptors(interceptor, (LoggingInterceptor) provider, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
