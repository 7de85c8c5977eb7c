package com.ralrerix.ushersdk;

import j.e0;
import j.g0;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Replaces parts of each outgoing request URL with the protocol, host and port of the stored
 * server URL.
 */
final class ServerUrlInterceptor implements j.y {
    private final ServerUrlStore serverUrlStore;

    ServerUrlInterceptor(ServerUrlStore serverUrlStore) {
        this.serverUrlStore = serverUrlStore;
    }

    private j.x.a rewriteUrl(e0 request) {
        j.x.a url = request.g().i();
        try {
            String serverUrl = serverUrlStore.getUrl();
            URL target = new URL(serverUrl);
            String host = target.getProtocol();
            String port = target.getHost();
            int udef = target.getPort();
            // A URL without an explicit port uses its protocol's default, for example 443 for
            // https.
            if (udef == -1) udef = target.getDefaultPort();
            url.e(host);
            url.b(port);
            url.a(udef);
        } catch (MalformedURLException e) {
            p.a.a.b("parse server url %s error", serverUrlStore.getUrl());
        }
        return url;
    }

    @Override
    public g0 intercept(j.y.a chain) {
        e0 request = chain.s();
        j.x.a url = rewriteUrl(request);
        e0.a builder = request.f();
        builder.a(url.a());
        return chain.a(builder.a());
    }
}
