package com.ralrerix.ushersdk;

public final class LogBodyModeRepository {
    private final CacheManager cacheManager;

    public LogBodyModeRepository(CacheManager cacheManager) {
        kotlin.jvm.internal.Intrinsics.e(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
    }

    /**
     * Returns whatever is stored under "key_log_body"; writers must use the same key.
     */
    public final String getLogBodyMode() {
        return this.cacheManager.getString("key_log_body");
    }
}
