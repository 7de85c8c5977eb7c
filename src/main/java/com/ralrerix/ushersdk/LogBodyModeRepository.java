/*
 * Reads the stored log body mode as a String from SessionSettings, under the key key_log_body.
 */
package com.ralrerix.ushersdk;

public final class LogBodyModeRepository {
    private final SessionSettings cacheManager;

    public LogBodyModeRepository(SessionSettings cacheManager) {
        // Kotlin's null check rejects a null SessionSettings when the object is built.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
    }

    public final String getLogBodyMode() {
        return this.cacheManager.getString("key_log_body");
    }
}
