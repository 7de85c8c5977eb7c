/*
 * Loads memorized.bks from the builder's folder with its password, or starts an empty default-type
 * store. Each server check adds the chain's first certificate, if unseen, under "cert" plus the
 * store size and rewrites the file; client checks take the same path.
 */
package com.commonsware.cwac.netsecurity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for CWAC-NetSecurity's memorizing trust manager (see TrustManagerBuilder): trust on
 * first use. A server certificate seen for the first time is saved in a key store file and
 * trusted from then on.
 */
public class MemorizingTrustManager implements X509TrustManager {
    private final File storeFile;
    private final char[] password;
    private final KeyStore store;

    private MemorizingTrustManager(File dir, char[] password) {
        this.storeFile = new File(dir, "memorized.bks");
        this.password = password;
        try {
            store = KeyStore.getInstance(KeyStore.getDefaultType());
            if (storeFile.exists()) {
                try (FileInputStream in = new FileInputStream(storeFile)) {
                    store.load(in, password);
                }
            } else {
                store.load(null, password);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkServerTrusted(chain, authType);
    }

    @Override
    public synchronized void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            if (store.getCertificateAlias(chain[0]) == null) {
                store.setCertificateEntry("cert" + store.size(), chain[0]);
                try (FileOutputStream out = new FileOutputStream(storeFile)) {
                    store.store(out, password);
                }
            }
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public static class Builder {
        private File dir;
        private char[] password;

        public Builder saveTo(File dir, char[] password) {
            this.dir = dir;
            this.password = password;
            return this;
        }

        public MemorizingTrustManager build() {
            return new MemorizingTrustManager(dir, password);
        }
    }
}
