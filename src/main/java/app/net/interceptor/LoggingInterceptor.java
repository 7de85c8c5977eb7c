/*
 * An OkHttp interceptor that logs a "-->" line with the method and URL before passing the request
 * down the chain. When the response returns, it logs a "<--" line with the status code, both
 * through LogUtil.debug.
 */
package app.net.interceptor;

import app.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the response status under the given tag, when enabled.
 */
public class LoggingInterceptor implements Interceptor {

    private final String tag;

    /**
     * Fixed at construction, so logging cannot be switched for an existing interceptor.
     */
    private final boolean enabled;

    public LoggingInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (enabled) {
            LogUtil.debug(tag, "--> " + request.method() + " " + request.url());
        }
        // An IOException from proceed propagates without an end line being logged.
        Response response = chain.proceed(request);
        if (enabled) {
            LogUtil.debug(tag, "<-- " + response.code() + " " + request.url());
        }
        return response;
    }
}
