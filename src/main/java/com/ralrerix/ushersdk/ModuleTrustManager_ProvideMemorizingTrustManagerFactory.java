/*
 * Provides a MemorizingTrustManager by calling TrustManagerProvider.createMemorizingTrustManager
 * with a Boolean flag, a Context and two Strings. get() resolves each provider on every call, in
 * the same order as the parameters, and the static provideMemorizingTrustManager forwards them
 * unchanged. Unlike ModuleTrustManager_ProvideTrustManagerBuilderFactory, it returns the result
 * without a null check, so a null from the module reaches whoever injects it.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import com.commonsware.cwac.netsecurity.MemorizingTrustManager;

import javax.inject.Provider;

public final class ModuleTrustManager_ProvideMemorizingTrustManagerFactory
        implements dagger.internal.Factory<MemorizingTrustManager> {
    private final TrustManagerProvider module;
    /**
     * Unboxed to a primitive boolean in get(); a null Boolean from this provider throws
     * NullPointerException there.
     */
    private final Provider<Boolean> trustOnFirstUse;
    private final Provider<Context> context;
    /**
     * host and fileName are both Provider<String>, so their order in create and in the constructor
     * must match the parameter order of createMemorizingTrustManager.
     */
    private final Provider<String> host;
    private final Provider<String> fileName;

    public ModuleTrustManager_ProvideMemorizingTrustManagerFactory(TrustManagerProvider module,
                                                                   Provider<Boolean> trustOnFirstUse, Provider<Context> context,
                                                                   Provider<String> host, Provider<String> fileName) {
        this.module = module;
        this.trustOnFirstUse = trustOnFirstUse;
        this.context = context;
        this.host = host;
        this.fileName = fileName;
    }

    public static MemorizingTrustManager provideMemorizingTrustManager(TrustManagerProvider module,
                                                                       boolean trustOnFirstUse, Context context,
                                                                       String host, String fileName) {
        return module.createMemorizingTrustManager(trustOnFirstUse, context, host, fileName);
    }

    public static ModuleTrustManager_ProvideMemorizingTrustManagerFactory create(TrustManagerProvider module,
                                                                                 Provider<Boolean> trustOnFirstUse,
                                                                                 Provider<Context> context,
                                                                                 Provider<String> host,
                                                                                 Provider<String> fileName) {
        return new ModuleTrustManager_ProvideMemorizingTrustManagerFactory(module, trustOnFirstUse, context, host,
                fileName);
    }

    @Override
    public final MemorizingTrustManager get() {
        return ModuleTrustManager_ProvideMemorizingTrustManagerFactory.provideMemorizingTrustManager(this.module,
                this.trustOnFirstUse.get(), this.context.get(), this.host.get(), this.fileName.get());
    }
}
