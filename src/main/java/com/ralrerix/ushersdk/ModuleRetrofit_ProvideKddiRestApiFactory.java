package com.ralrerix.ushersdk;

import c.c.d_2;
import f.a.a_2;
import j.b0;

/**
 * Supplies UsherApi by asking the module for its invite service; this class holds no state of its
 * own beyond the four inputs.
 */
public final class ModuleRetrofit_ProvideKddiRestApiFactory implements c.c.b_2<UsherApi> {
    private final ApiServiceFactory module;
    private final a_2<b0> client;
    private final a_2<String> baseUrl;
    private final a_2<o.a0.a.a_2> converterFactory;

    public ModuleRetrofit_ProvideKddiRestApiFactory(ApiServiceFactory module, a_2<b0> client, a_2<String> baseUrl,
                                                    a_2<o.a0.a.a_2> converterFactory) {
        this.module = module;
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static ModuleRetrofit_ProvideKddiRestApiFactory create(ApiServiceFactory module, a_2<b0> client, a_2<String> baseUrl,
                                                                 a_2<o.a0.a.a_2> converterFactory) {
        return new ModuleRetrofit_ProvideKddiRestApiFactory(module, client, baseUrl, converterFactory);
    }

    /**
     * Shared by get() and any caller that already has the three values; the api comes from
     * createInviteService.
     */
    public static UsherApi provideKddiRestApi(ApiServiceFactory module, b0 client, String baseUrl,
                                              o.a0.a.a_2 converterFactory) {
        UsherApi api = module.createInviteService(client, baseUrl, converterFactory);
        d_2.a(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public final UsherApi get() {
        // Nothing is cached here, so every call goes back through the module.
        return provideKddiRestApi(this.module, this.client.get(), this.baseUrl.get(), this.converterFactory.get());
    }
}
