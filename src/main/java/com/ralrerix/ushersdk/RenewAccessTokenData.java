/*
 * JSON body for renewing an access token. It carries the refresh token together with the user, app
 * and device identifiers and the locale, and the SerializedName on each getter gives its key. It
 * is created through the builder and serialized by the Gson adapter from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class RenewAccessTokenData {

    /**
     * Returns the generated Gson adapter for this package-private type; register it so the
     * annotated keys are used.
     */
    static TypeAdapter<RenewAccessTokenData> typeAdapter(Gson gson) {
        return new AutoValue_RenewAccessTokenData.GsonTypeAdapter(gson);
    }

    @SerializedName("uid")
    public abstract String getUid();

    @SerializedName("appId")
    public abstract String getAppId();

    @SerializedName("locale")
    public abstract String getLocale();

    @SerializedName("userId")
    public abstract String getUserId();

    @SerializedName("userIdType")
    public abstract String getUserIdType();

    /**
     * The refresh token is written under this key exactly as it was set on the builder.
     */
    @SerializedName("refreshToken")
    public abstract String getRefreshToken();

    @SerializedName("deviceId")
    public abstract String getDeviceId();

    /**
     * Returns a new builder from AbstractRenewAccessTokenData; its setters chain, and build
     * produces the immutable body.
     */
    public static Builder builder() {
        return new AbstractRenewAccessTokenData.RenewAccessTokenDataBuilder();
    }

    public static abstract class Builder {
        public abstract Builder setUid(String value);

        public abstract Builder setAppId(String value);

        public abstract Builder setLocale(String value);

        public abstract Builder setUserId(String value);

        public abstract Builder setUserIdType(String value);

        public abstract Builder setRefreshToken(String value);

        public abstract Builder setDeviceId(String value);

        public abstract RenewAccessTokenData build();
    }
}
