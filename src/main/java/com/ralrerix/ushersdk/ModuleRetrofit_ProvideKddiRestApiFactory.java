/*
 * Supplies a UsherApi for dependency injection by asking the ApiServiceFactory module's
 * createInviteService to build it from an OkHttp client, a base URL and a Gson converter factory.
 * The constructor and create only store the module and three providers. get() resolves each
 * provider when it is called and hands the values to the static provideKddiRestApi, which rejects
 * a null result.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleRetrofit_ProvideKddiRestApiFactory implements dagger.internal.Factory<UsherApi> {
    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> client;
    private final Provider<String> baseUrl;
    private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory;

    public ModuleRetrofit_ProvideKddiRestApiFactory(ApiServiceFactory module, Provider<OkHttpClient> client, Provider<String> baseUrl,
                                                    Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory) {
        this.module = module;
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    public static ModuleRetrofit_ProvideKddiRestApiFactory create(ApiServiceFactory module, Provider<OkHttpClient> client, Provider<String> baseUrl,
                                                                 Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory) {
        return new ModuleRetrofit_ProvideKddiRestApiFactory(module, client, baseUrl, converterFactory);
    }

    public static UsherApi provideKddiRestApi(ApiServiceFactory module, OkHttpClient client, String baseUrl,
                                              retrofit2.converter.gson.GsonConverterFactory converterFactory) {
        UsherApi api = module.createInviteService(client, baseUrl, converterFactory);
        // A null service from the module throws NullPointerException here with this message
        // instead of being injected.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public final UsherApi get() {
        // The providers are read on every call, not captured at construction.
        return provideKddiRestApi(this.module, this.client.get(), this.baseUrl.get(), this.converterFactory.get());
    }
}
