package com.ralrerix.ushersdk;

/**
 * Response body of the token refresh call. The annotation keys must match the server's JSON field
 * names exactly.
 */
abstract class RenewAccessTokenDto {
    /**
     * Returns the generated AutoValue Gson adapter. Deserialization of this type depends on this
     * factory.
     */
    static b.g.c.w<RenewAccessTokenDto> typeAdapter(final b.g.c.f_2 gson) {
        return new AutoValue_RenewAccessTokenDto.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c_2("data")
    public abstract Data getData();

    abstract static class Data {

        static b.g.c.w<Data> typeAdapter(final b.g.c.f_2 gson) {
            return new AutoValue_RenewAccessTokenDto_Data.GsonTypeAdapter(gson);
        }

        @b.g.c.y.c_2("accessToken")
        public abstract String getAccessToken();

        @b.g.c.y.c_2("refreshToken")
        public abstract String getRefreshToken();

        /**
         * Both expiry values are primitive long, so the getters cannot return null.
         */
        @b.g.c.y.c_2("refreshTokenExpirationTs")
        public abstract long getRefreshTokenExpirationTs();

        @b.g.c.y.c_2("accessTokenExpirationTs")
        public abstract long getAccessTokenExpirationTs();

        @b.g.c.y.c_2("userId")
        public abstract String getUserId();

        @b.g.c.y.c_2("userIdType")
        public abstract String getUserIdType();
    }

    @b.g.c.y.c_2("status")
    public abstract String getStatus();

    @b.g.c.y.c_2("reason")
    public abstract String getReason();

    @b.g.c.y.c_2("localizedMessage")
    public abstract String getLocalizedMessage();
}
