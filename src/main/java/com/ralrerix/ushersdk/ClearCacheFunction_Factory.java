/*
 * Supplies ClearCacheFunction objects. get reads a session manager, settings, an encryption key
 * provider and an error message repository from four final providers and passes them to the
 * constructor. That constructor throws if any of them is null. create is a static shorthand for
 * the constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCacheFunction_Factory implements Factory<ClearCacheFunction> {
    /**
     * These are final and set only in the constructor, so a factory instance always reads from the
     * same four providers.
     */
    private final Provider<SessionManager> sessionRepositoryProvider;
    private final Provider<SessionSettings> cacheManagerProvider;
    private final Provider<EncryptionKeyProvider> systemEncryptionKeyRepositoryProvider;
    private final Provider<ErrorMessagesRepository> systemErrorMessagesRepositoryProvider;

    public ClearCacheFunction_Factory(final Provider<SessionManager> sessionRepositoryProvider, final Provider<SessionSettings> cacheManagerProvider, final Provider<EncryptionKeyProvider> systemEncryptionKeyRepositoryProvider, final Provider<ErrorMessagesRepository> systemErrorMessagesRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.systemEncryptionKeyRepositoryProvider = systemEncryptionKeyRepositoryProvider;
        this.systemErrorMessagesRepositoryProvider = systemErrorMessagesRepositoryProvider;
    }

    public static ClearCacheFunction_Factory create(final Provider<SessionManager> sessionRepositoryProvider, final Provider<SessionSettings> cacheManagerProvider, final Provider<EncryptionKeyProvider> systemEncryptionKeyRepositoryProvider, final Provider<ErrorMessagesRepository> systemErrorMessagesRepositoryProvider) {
        return new ClearCacheFunction_Factory(sessionRepositoryProvider, cacheManagerProvider, systemEncryptionKeyRepositoryProvider, systemErrorMessagesRepositoryProvider);
    }

    @Override
    public ClearCacheFunction get() {
        // The argument order matches the ClearCacheFunction parameters. A null from any provider
        // surfaces as an exception from that constructor, naming the parameter.
        return new ClearCacheFunction(this.sessionRepositoryProvider.get(), this.cacheManagerProvider.get(), this.systemEncryptionKeyRepositoryProvider.get(), this.systemErrorMessagesRepositoryProvider.get());
    }
}
