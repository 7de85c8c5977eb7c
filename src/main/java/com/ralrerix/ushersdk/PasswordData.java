/*
 * JSON body for a password change. It carries user, app and device identifiers, the locale, and
 * the old and new passwords, and the SerializedName on each getter gives its JSON key. The value
 * is immutable: it is created through the builder and serialized by the Gson adapter from
 * typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class PasswordData {

    /**
     * Returns the generated Gson adapter; register it so that this package-private type serializes
     * with the annotated keys.
     */
    static TypeAdapter<PasswordData> typeAdapter(Gson gson) {
        return new AutoValue_PasswordData.GsonTypeAdapter(gson);
    }

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("uid")
    abstract String getUid();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    @SerializedName("locale")
    abstract String getLocale();

    /**
     * Both password strings are written under these keys exactly as they were passed to the
     * builder.
     */
    @SerializedName("oldPassword")
    abstract String getOldPassword();

    @SerializedName("newPassword")
    abstract String getNewPassword();

    /**
     * Instances are built with $AutoValue_PasswordData's builder.
     */
    public static Builder builder() {
        return new $AutoValue_PasswordData.PasswordDataBuilder();
    }

    /**
     * Every setter returns the builder for chaining, and build produces the immutable
     * PasswordData.
     */
    public static abstract class Builder {
        public abstract Builder setUserId(String value);

        public abstract Builder setUserIdType(String value);

        public abstract Builder setAppId(String value);

        public abstract Builder setUid(String value);

        public abstract Builder setDeviceId(String value);

        public abstract Builder setLocale(String value);

        public abstract Builder setOldPassword(String value);

        public abstract Builder setNewPassword(String value);

        public abstract PasswordData build();
    }
}
