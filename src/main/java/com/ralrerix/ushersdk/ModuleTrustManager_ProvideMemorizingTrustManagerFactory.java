package com.ralrerix.ushersdk;

import android.content.Context;

import com.commonsware.cwac.netsecurity.MemorizingTrustManager;

import f.a.a_2;

/**
 * Supplies a MemorizingTrustManager built from a flag, a Context, a host and a file name.
 */
public final class ModuleTrustManager_ProvideMemorizingTrustManagerFactory
        implements c.c.b_2<MemorizingTrustManager> {
    private final TrustManagerProvider module;
    private final a_2<Boolean> trustOnFirstUse;
    private final a_2<Context> context;
    private final a_2<String> host;
    private final a_2<String> fileName;

    /**
     * host and fileName are both String; swapping them compiles but passes each value into the
     * other's slot.
     */
    public ModuleTrustManager_ProvideMemorizingTrustManagerFactory(TrustManagerProvider module,
                                                                   a_2<Boolean> trustOnFirstUse, a_2<Context> context,
                                                                   a_2<String> host, a_2<String> fileName) {
        this.module = module;
        this.trustOnFirstUse = trustOnFirstUse;
        this.context = context;
        this.host = host;
        this.fileName = fileName;
    }

    /**
     * Unlike most provide methods in this package, the result is returned with no further call,
     * exactly as the module produced it.
     */
    public static MemorizingTrustManager provideMemorizingTrustManager(TrustManagerProvider module,
                                                                       boolean trustOnFirstUse, Context context,
                                                                       String host, String fileName) {
        return module.createMemorizingTrustManager(trustOnFirstUse, context, host, fileName);
    }

    public static ModuleTrustManager_ProvideMemorizingTrustManagerFactory create(TrustManagerProvider module,
                                                                                 a_2<Boolean> trustOnFirstUse,
                                                                                 a_2<Context> context,
                                                                                 a_2<String> host,
                                                                                 a_2<String> fileName) {
        return new ModuleTrustManager_ProvideMemorizingTrustManagerFactory(module, trustOnFirstUse, context, host,
                fileName);
    }

    @Override
    public final MemorizingTrustManager get() {
        // trustOnFirstUse is unboxed to boolean here, so a null Boolean from its provider throws
        // NullPointerException.
        return ModuleTrustManager_ProvideMemorizingTrustManagerFactory.provideMemorizingTrustManager(this.module,
                this.trustOnFirstUse.get(), this.context.get(), this.host.get(), this.fileName.get());
    }
}
