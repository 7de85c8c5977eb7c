/*
 * Puts the combined trust manager into a TLS SSLContext for OkHttp's socket factory.
 */
package com.commonsware.cwac.netsecurity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** Stand-in for CWAC-NetSecurity's OkHttp hook (see TrustManagerBuilder). */
public class OkHttp3Integrator {
    public static OkHttpClient.Builder applyTo(TrustManagerBuilder trustManagerBuilder, OkHttpClient.Builder builder)
            throws NoSuchAlgorithmException, KeyManagementException {
        X509TrustManager trustManager = trustManagerBuilder.build();
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        return builder.sslSocketFactory(context.getSocketFactory(), trustManager);
    }
}
