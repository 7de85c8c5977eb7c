/*
 * Groups reset operations over the session, a settings flag, a cached encryption key and stored
 * error messages. clearCache and clearCacheAndErrors both clear the session, but first they set
 * the flag to opposite values, and only the second also clears error messages. clearEncryptionKey
 * touches nothing but the key provider.
 */
package com.ralrerix.ushersdk;

public final class ClearCacheFunction {
    private final SessionManager sessionRepository;
    private final SessionSettings cacheManager;
    private final EncryptionKeyProvider systemEncryptionKeyRepository;
    private final ErrorMessagesRepository systemErrorMessagesRepository;

    public ClearCacheFunction(final SessionManager sessionRepository, final SessionSettings cacheManager, final EncryptionKeyProvider systemEncryptionKeyRepository, final ErrorMessagesRepository systemErrorMessagesRepository) {
        // Each null check throws during construction, so a missing collaborator fails here rather
        // than at the first reset call.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sessionRepository, "sessionRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(systemEncryptionKeyRepository, "systemEncryptionKeyRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(systemErrorMessagesRepository, "systemErrorMessagesRepository");
        this.sessionRepository = sessionRepository;
        this.cacheManager = cacheManager;
        this.systemEncryptionKeyRepository = systemEncryptionKeyRepository;
        this.systemErrorMessagesRepository = systemErrorMessagesRepository;
    }

    /**
     * Writes false to the flag and keeps stored error messages; in both respects it differs from
     * clearCacheAndErrors.
     */
    public final void clearCache() {
        this.cacheManager.setFlag(false);
        this.sessionRepository.clearSession();
    }

    public final void clearCacheAndErrors() {
        this.cacheManager.setFlag(true);
        this.sessionRepository.clearSession();
        this.systemErrorMessagesRepository.clear();
    }

    /**
     * Neither clearCache nor clearCacheAndErrors reaches the key provider, so dropping the key
     * requires this separate call.
     */
    public final void clearEncryptionKey() {
        this.systemEncryptionKeyRepository.clearCache();
    }
}
