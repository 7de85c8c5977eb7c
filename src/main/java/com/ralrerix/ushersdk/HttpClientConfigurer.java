/*
 * Assembles the OkHttp client builder. configureClient sets timeouts, the redirect policy, the
 * core interceptors and the trust setup; addBaseInterceptors or addInterceptors then append
 * logging interceptors to that same builder. Each method changes and returns the builder it is
 * given, so the call order fixes the interceptor order. OkHttp runs application interceptors in
 * the order they were added, so earlier ones see each request first and each response last.
 */
package com.ralrerix.ushersdk;

import com.commonsware.cwac.netsecurity.OkHttp3Integrator;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

final class HttpClientConfigurer {

  /**
   * The same timeout, in seconds, goes to all three timeout setters. The interceptors are
   * registered in a fixed order: serverUrl, user agent, SDK version, chain, then auth.
   */
  final OkHttpClient.Builder configureClient(ServerUrlInterceptor serverUrl,
                               AuthInterceptor auth,
                               SdkVersionInterceptor sdkVersionInterceptor,
                               UserAgentInterceptor userAgentInterceptor,
                               ChainInterceptor chainInterceptor,
                               TrustManagerBuilder trustManagerBuilder,
                               int timeout) {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // Stops OkHttp from following redirects that switch between HTTP and HTTPS.
    clientBuilder.followSslRedirects(false);
    clientBuilder.connectTimeout((long) timeout, TimeUnit.SECONDS);
    clientBuilder.readTimeout((long) timeout, TimeUnit.SECONDS);
    clientBuilder.writeTimeout((long) timeout, TimeUnit.SECONDS);
    clientBuilder.addInterceptor(serverUrl);
    clientBuilder.addInterceptor(userAgentInterceptor);
    clientBuilder.addInterceptor(sdkVersionInterceptor);
    clientBuilder.addInterceptor(chainInterceptor);
    clientBuilder.addInterceptor(auth);
    // A failure here is only logged, and the builder is still returned.
    try {
      OkHttp3Integrator.applyTo(trustManagerBuilder, clientBuilder);
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      timber.log.Timber.e(e);
    }
    return clientBuilder;
  }

  final OkHttpClient.Builder addBaseInterceptors(ChuckInterceptor chuckInterceptor,
                                   LoggingInterceptor loggingInterceptor,
                                   OkHttpClient.Builder clientBuilder) {
    // Logging and then Chuck run after everything configureClient added.
    clientBuilder.addInterceptor(loggingInterceptor);
    clientBuilder.addInterceptor(chuckInterceptor);
    return clientBuilder;
  }

  final OkHttpClient.Builder addInterceptors(ChuckInterceptor chuckInterceptor,
                              LoggingInterceptor loggingInterceptor,
                              ErrorHandlerInterceptor errorHandlerInterceptor,
                              OkHttpClient.Builder clientBuilder) {
    // Puts the error handler ahead of logging and Chuck, so it sees each request first and each
    // response last.
    clientBuilder.addInterceptor(errorHandlerInterceptor);
    clientBuilder.addInterceptor(loggingInterceptor);
    clientBuilder.addInterceptor(chuckInterceptor);
    return clientBuilder;
  }
}
