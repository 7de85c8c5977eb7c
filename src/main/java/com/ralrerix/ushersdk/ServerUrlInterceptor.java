/*
 * OkHttp interceptor that points each request passing through it at the server URL held in
 * ServerUrlStore. It replaces the scheme, host and port, and keeps the path and query of the
 * original URL.
 */
package com.ralrerix.ushersdk;

import okhttp3.Request;
import okhttp3.Response;

import java.net.MalformedURLException;
import java.net.URL;

final class ServerUrlInterceptor implements okhttp3.Interceptor {
    private final ServerUrlStore serverUrlStore;

    ServerUrlInterceptor(ServerUrlStore serverUrlStore) {
        this.serverUrlStore = serverUrlStore;
    }

    private okhttp3.HttpUrl.Builder rewriteUrl(Request request) {
        okhttp3.HttpUrl.Builder url = request.url().newBuilder();
        try {
            String serverUrl = serverUrlStore.getUrl();
            URL target = new URL(serverUrl);
            String host = target.getProtocol();
            String port = target.getHost();
            int udef = target.getPort();
            // getPort returns -1 when the URL has no explicit port, so the protocol's default is
            // used; for example, an https URL without a port gives 443.
            if (udef == -1) udef = target.getDefaultPort();
            url.scheme(host);
            url.host(port);
            url.port(udef);
        } catch (MalformedURLException e) {
            timber.log.Timber.e("parse server url %s error", serverUrlStore.getUrl());
        }
        return url;
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        okhttp3.HttpUrl.Builder url = rewriteUrl(request);
        Request.Builder builder = request.newBuilder();
        // newBuilder copies the rest of the request, such as method, headers and body.
        builder.url(url.build());
        return chain.proceed(builder.build());
    }
}
