/*
 * Retrofit endpoint that POSTs a JSON refresh request and returns an unexecuted Call for
 * synchronous use.
 */
package com.ralrerix.ushersdk;

interface RenewAccessTokenApi {
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/token/refresh")
    retrofit2.Call<RenewAccessTokenDto> refreshAccessToken(@retrofit2.http.Body RenewAccessTokenData data);
}
