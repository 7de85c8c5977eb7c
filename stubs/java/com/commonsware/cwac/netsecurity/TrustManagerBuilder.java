/*
 * Gathers X509TrustManagers in call order; withManifestConfig adds those of the platform's default
 * TrustManagerFactory. The manager from build tries each in turn and returns on the first pass,
 * otherwise throws the last failure, or "No trust manager" when none were added; it lists every
 * manager's issuers.
 */
package com.commonsware.cwac.netsecurity;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for CWAC-NetSecurity (com.commonsware.cwac:netsecurity, not served by Maven Central):
 * collects trust managers; a chain is trusted when one of them trusts it.
 */
public class TrustManagerBuilder {
    private final List<X509TrustManager> managers = new ArrayList<>();

    /** The platform's trust manager, which applies the manifest's network security config. */
    public TrustManagerBuilder withManifestConfig(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    managers.add((X509TrustManager) manager);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public TrustManagerBuilder add(X509TrustManager manager) {
        managers.add(manager);
        return this;
    }

    X509TrustManager build() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                CertificateException last = new CertificateException("No trust manager");
                for (X509TrustManager manager : managers) {
                    try {
                        manager.checkClientTrusted(chain, authType);
                        return;
                    } catch (CertificateException e) {
                        last = e;
                    }
                }
                throw last;
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                CertificateException last = new CertificateException("No trust manager");
                for (X509TrustManager manager : managers) {
                    try {
                        manager.checkServerTrusted(chain, authType);
                        return;
                    } catch (CertificateException e) {
                        last = e;
                    }
                }
                throw last;
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                List<X509Certificate> issuers = new ArrayList<>();
                for (X509TrustManager manager : managers) {
                    for (X509Certificate issuer : manager.getAcceptedIssuers()) {
                        issuers.add(issuer);
                    }
                }
                return issuers.toArray(new X509Certificate[0]);
            }
        };
    }
}
