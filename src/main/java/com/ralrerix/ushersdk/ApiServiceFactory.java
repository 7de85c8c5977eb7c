package com.ralrerix.ushersdk;

import j.b0;

final class ApiServiceFactory {

    /**
     * Builds a new o.u instance on every call from the caller's base URL, converter factory and
     * client.
     */
    private static o.u createRetrofit(String baseUrl, b0 httpClient, o.a0.a.a_2 factory) {
        o.u.b_2 retrofitBuilder = new o.u.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.a(factory);
        retrofitBuilder.a(o.z.a.h_2.a());
        retrofitBuilder.a(httpClient);
        return retrofitBuilder.a();
    }

    final UsherApi createInviteService(b0 httpClient,
                                            String baseUrl, o.a0.a.a_2 factory) {
        return createRetrofit(baseUrl, httpClient, factory)
                .a(UsherApi.class);
    }

    final RenewAccessTokenApi createMessageService(
            b0 httpClient,
            String baseUrl, o.a0.a.a_2 factory) {
        return createRetrofit(baseUrl, httpClient, factory)
                .a(RenewAccessTokenApi.class);
    }
}
