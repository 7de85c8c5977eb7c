/*
 * Turns an OkHttp client, a base URL and a Gson converter into Retrofit API implementations. Both
 * public methods go through createRetrofit, which adds the converter and an RxJava 2 call adapter
 * so interface methods can return types such as Completable. Each call builds a separate Retrofit
 * instance.
 */
package com.ralrerix.ushersdk;

import okhttp3.OkHttpClient;

final class ApiServiceFactory {

    /**
     * Builds a new retrofit2.Retrofit instance on every call from the caller's base URL, converter factory and
     * client.
     */
    private static retrofit2.Retrofit createRetrofit(String baseUrl, OkHttpClient httpClient, retrofit2.converter.gson.GsonConverterFactory factory) {
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash and throws
        // IllegalArgumentException.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(factory);
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(httpClient);
        return retrofitBuilder.build();
    }

    final UsherApi createInviteService(OkHttpClient httpClient,
                                            String baseUrl, retrofit2.converter.gson.GsonConverterFactory factory) {
        return createRetrofit(baseUrl, httpClient, factory)
                .create(UsherApi.class);
    }

    final RenewAccessTokenApi createMessageService(
            OkHttpClient httpClient,
            String baseUrl, retrofit2.converter.gson.GsonConverterFactory factory) {
        return createRetrofit(baseUrl, httpClient, factory)
                .create(RenewAccessTokenApi.class);
    }
}
