/*
 * OkHttp interceptor that sets a fixed User-Agent header on each outgoing request, replacing any
 * existing one, and leaves the URL unchanged.
 */
package com.ralrerix.ushersdk;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;

final class UserAgentInterceptor implements okhttp3.Interceptor {
    private final String userAgent;

    UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.HttpUrl original = chain.request().url();
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", userAgent);
        builder.url(original);
        return chain.proceed(builder.build());
    }
}
