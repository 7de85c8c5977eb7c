package com.readystatesoftware.chuck;

import android.content.Context;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for the Chuck HTTP inspector (com.readystatesoftware.chuck; the served 1.1.0 is built
 * on the old support library): records each call (method, url, headers with the redacted ones
 * masked, status, bodies when enabled) so ChuckContentProvider.exportLog can hand them out.
 * There is no notification UI.
 */
public final class ChuckInterceptor implements Interceptor {
    public enum Period { ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER }

    private static final long HOUR = 60L * 60 * 1000;

    private final Context context;
    private long retainMillis = 7 * 24 * HOUR;
    private final List<String> redactedHeaders = new ArrayList<>();
    private final List<String> skippedEndpoints = new ArrayList<>();
    private boolean logBody = true;

    public ChuckInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ChuckInterceptor retainDataFor(Period period) {
        switch (period) {
            case ONE_HOUR: retainMillis = HOUR; break;
            case ONE_DAY: retainMillis = 24 * HOUR; break;
            case ONE_WEEK: retainMillis = 7 * 24 * HOUR; break;
            default: retainMillis = Long.MAX_VALUE;
        }
        return this;
    }

    public ChuckInterceptor redactHeaders(List<String> headers) {
        redactedHeaders.addAll(headers);
        return this;
    }

    public ChuckInterceptor skipEndpoints(List<String> endpoints) {
        skippedEndpoints.addAll(endpoints);
        return this;
    }

    public ChuckInterceptor logBody(boolean logBody) {
        this.logBody = logBody;
        return this;
    }

    public ChuckInterceptor showNotification(boolean show) {
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        for (String endpoint : skippedEndpoints) {
            if (url.contains(endpoint)) {
                return chain.proceed(request);
            }
        }
        String requestBody = null;
        // The body is read as UTF-8 whatever its content type or encoding, so gzip or binary
        // bodies come out garbled.
        if (logBody && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readUtf8();
        }
        long start = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            ChuckContentProvider.record(context, retainMillis, start, request.method(), url, headers(request.headers()),
                    requestBody, -1, null, null, e.toString());
            throw e;
        }
        // The whole response body is peeked into memory and stored however large it is; Chuck caps
        // the stored content length.
        String responseBody = logBody && response.body() != null ? response.peekBody(Long.MAX_VALUE).string() : null;
        ChuckContentProvider.record(context, retainMillis, start, request.method(), url, headers(request.headers()),
                requestBody, response.code(), headers(response.headers()), responseBody, null);
        return response;
    }

    private String headers(Headers headers) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < headers.size(); i++) {
            boolean redacted = false;
            for (String name : redactedHeaders) {
                redacted |= name.equalsIgnoreCase(headers.name(i));
            }
            text.append(headers.name(i)).append(": ").append(redacted ? "\u2588\u2588" : headers.value(i)).append('\n');
        }
        return text.toString();
    }
}
