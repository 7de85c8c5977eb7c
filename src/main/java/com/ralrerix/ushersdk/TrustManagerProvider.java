/*
 * Builds TLS trust settings with the CWAC netsecurity library. When debug is true it uses a
 * MemorizingTrustManager saved under the app's files directory; otherwise it uses the trust rules
 * from the manifest's network security config.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import com.commonsware.cwac.netsecurity.MemorizingTrustManager;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;

import java.io.File;

final class TrustManagerProvider {

    final MemorizingTrustManager createMemorizingTrustManager(boolean debug,
                                                              Context context,
                                                              String alias,
                                                              String storePassword) {

        // Returns null when debug is false; createTrustManagerBuilder treats null as the cue to
        // use the manifest config.
        if (!debug) {
            return null;
        }
        // The path is named after alias, and the ignored mkdirs result means an already existing
        // path does not stop the build.
        File storeFile = new File(context.getFilesDir(), alias);
        //noinspection ResultOfMethodCallIgnored
        storeFile.mkdirs();
        return new MemorizingTrustManager.Builder().saveTo(storeFile, storePassword.toCharArray()).build();
    }

    final TrustManagerBuilder createTrustManagerBuilder(Context context, MemorizingTrustManager trustManager) {

        if (trustManager == null) {
            return new TrustManagerBuilder().withManifestConfig(context);
        } else {
            return new TrustManagerBuilder().add(trustManager);
        }
    }
}
