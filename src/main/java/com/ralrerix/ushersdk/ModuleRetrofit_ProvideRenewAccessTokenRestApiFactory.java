/*
 * Supplies a RenewAccessTokenApi for dependency injection through the ApiServiceFactory module's
 * createMessageService, given an OkHttp client, a base URL and a Gson converter factory. create
 * and the constructor only store the module and providers. The work happens in get(), which pulls
 * one value from each provider and passes them to the static provideRenewAccessTokenRestApi.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory implements dagger.internal.Factory<RenewAccessTokenApi> {
    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> client;
    private final Provider<String> baseUrl;
    private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory;

    public ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory(ApiServiceFactory module, Provider<OkHttpClient> client,
                                                                Provider<String> baseUrl, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory) {
        this.module = module;
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    public static ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory create(
            ApiServiceFactory module, Provider<OkHttpClient> client,
            Provider<String> baseUrl, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory) {
        return new ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory(module, client, baseUrl, converterFactory);
    }

    /**
     * Static, so the same build-and-check step can run with plain values instead of providers; a
     * null from createMessageService ends in NullPointerException with the message below.
     */
    public static RenewAccessTokenApi provideRenewAccessTokenRestApi(ApiServiceFactory module, OkHttpClient client, String baseUrl,
                                                                     retrofit2.converter.gson.GsonConverterFactory converterFactory) {
        RenewAccessTokenApi api = module.createMessageService(client, baseUrl, converterFactory);
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    @Override
    public final RenewAccessTokenApi get() {
        // Provider order matches the parameter order of the static method.
        return provideRenewAccessTokenRestApi(this.module, this.client.get(), this.baseUrl.get(),
                this.converterFactory.get());
    }
}
