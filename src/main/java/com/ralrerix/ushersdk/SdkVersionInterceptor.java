/*
 * OkHttp interceptor that lets SdkVersionInterceptorHelper add the SDK version to each request,
 * then forwards the rewritten request down the chain and returns its response.
 */
package com.ralrerix.ushersdk;

import okhttp3.Response;

final class SdkVersionInterceptor implements okhttp3.Interceptor {
    private final SdkVersionInterceptorHelper requestRewriter;

    SdkVersionInterceptor(final SdkVersionInterceptorHelper requestRewriter) {
        this.requestRewriter = requestRewriter;
    }

    @Override
    public final Response intercept(final okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        return chain.proceed(this.requestRewriter.rewriteRequest(chain));
    }
}
