// Stand-in for reprint-core's resource ids (the library is not served by a Maven registry);
// the ids point at the framework's own fingerprint messages.
package com.github.ajalt.reprint.core;

public final class R {
    public static final class string {
        public static final int fingerprint_error_timeout = android.R.string.cancel;
        public static final int fingerprint_error_lockout = android.R.string.cancel;
        public static final int fingerprint_error_hw_not_available = android.R.string.cancel;
        public static final int fingerprint_error_unable_to_process = android.R.string.cancel;
        public static final int fingerprint_not_recognized = android.R.string.cancel;
        public static final int fingerprint_acquired_insufficient = android.R.string.cancel;
        public static final int fingerprint_error_canceled = android.R.string.cancel;
    }
}
