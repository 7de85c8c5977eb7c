/*
 * Describes a login session: access and refresh tokens, the refresh-token expiry, user identifiers
 * and whether login used a temporary password, each under its JSON key and read through the Gson
 * adapter from typeAdapter. The with methods return a SessionBean carrying the given values, so
 * callers should keep and use the returned object.
 */
package com.ralrerix.ushersdk;

abstract class SessionBean {
    static com.google.gson.TypeAdapter<SessionBean> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_SessionBean.GsonTypeAdapter(gson);
    }

    abstract SessionBean withLoginWithTemporaryPassword(Boolean loginWithTemporaryPassword);

    @com.google.gson.annotations.SerializedName("accessToken")
    abstract String getAccessToken();

    @com.google.gson.annotations.SerializedName("refreshToken")
    abstract String getRefreshToken();

    @com.google.gson.annotations.SerializedName("refreshTokenExpirationTs")
    abstract Long getRefreshTokenExpirationTs();

    @com.google.gson.annotations.SerializedName("uid")
    abstract String getUid();

    @com.google.gson.annotations.SerializedName("userId")
    abstract String getUserId();

    @com.google.gson.annotations.SerializedName("userIdType")
    abstract String getUserIdType();

    /**
     * A boxed Boolean, so the value may be null as well as true or false.
     */
    @com.google.gson.annotations.SerializedName("loginWithTemporaryPassword")
    abstract Boolean getLoginWithTemporaryPassword();

    abstract SessionBean withAccessToken(String accessToken);

    abstract SessionBean withRefreshToken(String refreshToken, String refreshTokenExpirationTs);
}
