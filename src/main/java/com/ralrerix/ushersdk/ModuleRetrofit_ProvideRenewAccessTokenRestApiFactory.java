package com.ralrerix.ushersdk;

import c.c.d_2;
import f.a.a_2;
import j.b0;

/**
 * Supplies RenewAccessTokenApi by asking the module for its message service, using the same
 * client, base URL and converter inputs as the invite api.
 */
public final class ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory implements c.c.b_2<RenewAccessTokenApi> {
    private final ApiServiceFactory module;
    private final a_2<b0> client;
    private final a_2<String> baseUrl;
    private final a_2<o.a0.a.a_2> converterFactory;

    public ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory(ApiServiceFactory module, a_2<b0> client,
                                                                a_2<String> baseUrl, a_2<o.a0.a.a_2> converterFactory) {
        this.module = module;
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    /**
     * Static counterpart of the constructor; argument order matches it.
     */
    public static ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory create(
            ApiServiceFactory module, a_2<b0> client,
            a_2<String> baseUrl, a_2<o.a0.a.a_2> converterFactory) {
        return new ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory(module, client, baseUrl, converterFactory);
    }

    /**
     * The api comes from createMessageService. Both get() and direct callers go through this
     * method, so the same logic applies on either path.
     */
    public static RenewAccessTokenApi provideRenewAccessTokenRestApi(ApiServiceFactory module, b0 client, String baseUrl,
                                                                     o.a0.a.a_2 converterFactory) {
        RenewAccessTokenApi api = module.createMessageService(client, baseUrl, converterFactory);
        d_2.a(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public final RenewAccessTokenApi get() {
        // Nothing is cached; each call asks the module again.
        return provideRenewAccessTokenRestApi(this.module, this.client.get(), this.baseUrl.get(),
                this.converterFactory.get());
    }
}
