/*
 * OkHttp interceptor with no behavior of its own; any IOException from later links or from the
 * network reaches the caller.
 */
package com.ralrerix.ushersdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// Passes every request on unchanged
final class ChainInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
