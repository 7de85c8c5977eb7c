/*
 * Assembles an OkHttpClient.Builder from seven injected inputs and hands them to
 * HttpClientConfigurer.configureClient. Five inputs are typed ServerUrlInterceptor,
 * AuthInterceptor, SdkVersionInterceptor, UserAgentInterceptor and ChainInterceptor; the others
 * are a TrustManagerBuilder and an Integer timeout. get resolves every provider once per call and
 * passes the values to the static method. That method casts the five typed inputs and rejects a
 * null builder. The OkHttpClient.Builder it returns has the type the other builder factories and
 * the client factories in this package take as input.
 */
package com.ralrerix.ushersdk;

import com.commonsware.cwac.netsecurity.TrustManagerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientConfigurer module;

  /**
   * This provider and the six after it are each read once per get call, in the order the arguments
   * appear.
   */
  private final Provider<ServerUrlInterceptor> serverUrlProvider;

  private final Provider<AuthInterceptor> authProvider;

  private final Provider<SdkVersionInterceptor> sdkVersionInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<ChainInterceptor> chainInterceptorProvider;

  private final Provider<TrustManagerBuilder> trustManagerBuilderProvider;

  /**
   * The value is a boxed Integer that get unboxes into the int parameter, so a null from this
   * provider throws NullPointerException before configureClient runs.
   */
  private final Provider<Integer> timeoutProvider;

  public ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory(
      HttpClientConfigurer module,
      Provider<ServerUrlInterceptor> serverUrlProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<SdkVersionInterceptor> sdkVersionInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ChainInterceptor> chainInterceptorProvider,
      Provider<TrustManagerBuilder> trustManagerBuilderProvider,
      Provider<Integer> timeoutProvider) {
    this.module = module;
    this.serverUrlProvider = serverUrlProvider;
    this.authProvider = authProvider;
    this.sdkVersionInterceptorProvider = sdkVersionInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.chainInterceptorProvider = chainInterceptorProvider;
    this.trustManagerBuilderProvider = trustManagerBuilderProvider;
    this.timeoutProvider = timeoutProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates arguments left to right, so serverUrlProvider is resolved first and
    // timeoutProvider last; if an earlier provider throws, the later ones are never called.
    return provideBaseOkHttpBuilder(module, serverUrlProvider.get(), authProvider.get(), sdkVersionInterceptorProvider.get(), userAgentInterceptorProvider.get(), chainInterceptorProvider.get(), trustManagerBuilderProvider.get(), timeoutProvider.get());
  }

  public static ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory create(
      HttpClientConfigurer module,
      Provider<ServerUrlInterceptor> serverUrlProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<SdkVersionInterceptor> sdkVersionInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ChainInterceptor> chainInterceptorProvider,
      Provider<TrustManagerBuilder> trustManagerBuilderProvider,
      Provider<Integer> timeoutProvider) {
    return new ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory(module, serverUrlProvider, authProvider, sdkVersionInterceptorProvider, userAgentInterceptorProvider, chainInterceptorProvider, trustManagerBuilderProvider, timeoutProvider);
  }

  /**
   * Five arguments arrive as Object and are cast to their concrete types, so a wrong type in any
   * of them throws ClassCastException. trustManagerBuilder and timeout are typed and passed on
   * unchanged.
   */
  public static OkHttpClient.Builder provideBaseOkHttpBuilder(
      HttpClientConfigurer instance,
      Object serverUrl,
      Object auth,
      Object sdkVersionInterceptor,
      Object userAgentInterceptor,
      Object chainInterceptor,
      TrustManagerBuilder trustManagerBuilder,
      int timeout) {
    return Preconditions.checkNotNull(instance.configureClient((ServerUrlInterceptor) serverUrl, (AuthInterceptor) auth, (SdkVersionInterceptor) sdkVersionInterceptor, (UserAgentInterceptor) userAgentInterceptor, (ChainInterceptor) chainInterceptor, (trustManagerBuilder), (timeout)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
