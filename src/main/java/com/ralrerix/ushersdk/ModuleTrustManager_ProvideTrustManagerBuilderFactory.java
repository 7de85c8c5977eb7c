/*
 * Provides a TrustManagerBuilder by handing a Context and a MemorizingTrustManager to
 * TrustManagerProvider.createTrustManagerBuilder. get() resolves both providers on each call, so
 * getting a builder also runs whatever binding creates the MemorizingTrustManager.
 * provideTrustManagerBuilder rejects a null builder.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import com.commonsware.cwac.netsecurity.MemorizingTrustManager;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleTrustManager_ProvideTrustManagerBuilderFactory implements dagger.internal.Factory<TrustManagerBuilder> {
    private final TrustManagerProvider module;
    private final Provider<Context> context;
    /**
     * Resolved inside get(); the manager it yields is not null-checked here, only the builder
     * produced from it.
     */
    private final Provider<MemorizingTrustManager> manager;

    public ModuleTrustManager_ProvideTrustManagerBuilderFactory(TrustManagerProvider module, Provider<Context> context,
                                                                Provider<MemorizingTrustManager> manager) {
        this.module = module;
        this.context = context;
        this.manager = manager;
    }

    public static TrustManagerBuilder provideTrustManagerBuilder(TrustManagerProvider module, Context context,
                                                                 MemorizingTrustManager manager) {
        TrustManagerBuilder builder = module.createTrustManagerBuilder(context, manager);
        // A null builder throws NullPointerException with this message instead of reaching the
        // injection site.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    public static ModuleTrustManager_ProvideTrustManagerBuilderFactory create(TrustManagerProvider module,
                                                                              Provider<Context> context,
                                                                              Provider<MemorizingTrustManager> manager) {
        return new ModuleTrustManager_ProvideTrustManagerBuilderFactory(module, context, manager);
    }

    @Override
    public final TrustManagerBuilder get() {
        // The Context is resolved before the manager, matching the static method's parameter
        // order.
        return ModuleTrustManager_ProvideTrustManagerBuilderFactory.provideTrustManagerBuilder(this.module,
                this.context.get(), this.manager.get());
    }
}
