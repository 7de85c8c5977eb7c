/*
 * Describes the JSON reply to a token refresh: a data object with both tokens, their expiry
 * timestamps and the user identity, plus status, reason and localizedMessage at the top level.
 * Gson reads it through the adapters returned by the two typeAdapter factories.
 */
package com.ralrerix.ushersdk;

abstract class RenewAccessTokenDto {
    /**
     * Returns a new adapter bound to the given Gson instance on each call.
     */
    static com.google.gson.TypeAdapter<RenewAccessTokenDto> typeAdapter(final com.google.gson.Gson gson) {
        return new AutoValue_RenewAccessTokenDto.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("data")
    public abstract Data getData();

    /**
     * Nested payload found under the JSON key data.
     */
    abstract static class Data {

        static com.google.gson.TypeAdapter<Data> typeAdapter(final com.google.gson.Gson gson) {
            return new AutoValue_RenewAccessTokenDto_Data.GsonTypeAdapter(gson);
        }

        /**
         * AccessTokenRenewer reads accessToken, refreshToken and userId from this object.
         */
        @com.google.gson.annotations.SerializedName("accessToken")
        public abstract String getAccessToken();

        @com.google.gson.annotations.SerializedName("refreshToken")
        public abstract String getRefreshToken();

        @com.google.gson.annotations.SerializedName("refreshTokenExpirationTs")
        public abstract long getRefreshTokenExpirationTs();

        @com.google.gson.annotations.SerializedName("accessTokenExpirationTs")
        public abstract long getAccessTokenExpirationTs();

        @com.google.gson.annotations.SerializedName("userId")
        public abstract String getUserId();

        @com.google.gson.annotations.SerializedName("userIdType")
        public abstract String getUserIdType();
    }

    @com.google.gson.annotations.SerializedName("status")
    public abstract String getStatus();

    @com.google.gson.annotations.SerializedName("reason")
    public abstract String getReason();

    @com.google.gson.annotations.SerializedName("localizedMessage")
    public abstract String getLocalizedMessage();
}
