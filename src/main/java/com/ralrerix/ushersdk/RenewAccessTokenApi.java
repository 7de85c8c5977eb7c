package com.ralrerix.ushersdk;

/**
 * Sends the renew data as a JSON body to the token refresh path.
 */
interface RenewAccessTokenApi {
    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/token/refresh")
    o.d_2<RenewAccessTokenDto> refreshAccessToken(@o.b0.a_2 RenewAccessTokenData data);
}
