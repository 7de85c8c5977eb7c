/*
 * OkHttp interceptor that passes each outgoing request to addAuthorizationHeader and proceeds with
 * the result. Requests therefore carry a Bearer header whenever the session holds an access token.
 */
package com.ralrerix.ushersdk;

import okhttp3.Response;

final class AuthInterceptor implements okhttp3.Interceptor {
    private final AuthRequestRewriter authRequestRewriter;

    AuthInterceptor(final AuthRequestRewriter tokenImpl) {
        this.authRequestRewriter = tokenImpl;
    }

    @Override
    public final Response intercept(final okhttp3.Interceptor.Chain authChain) throws java.io.IOException {
        // Token injection/manipulation
        final okhttp3.Request requestWithAccessToken = authRequestRewriter
                .addAuthorizationHeader(authChain);

        return authChain.proceed(requestWithAccessToken);
    }
}
