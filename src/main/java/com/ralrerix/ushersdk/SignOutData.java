/*
 * Holds the fields of a sign-out request as seven strings, each bound to a JSON key by Gson's
 * SerializedName. Values are set through the Builder from builder(), and Gson converts the object
 * through the adapter from createTypeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class SignOutData {

    /**
     * Returns a new AutoValue_SignOutData.GsonTypeAdapter bound to the supplied Gson instance;
     * each call makes a fresh adapter.
     */
    static TypeAdapter<SignOutData> createTypeAdapter(Gson gson) {
        return new AutoValue_SignOutData.GsonTypeAdapter(gson);
    }

    public static Builder builder() {

        // Each call returns a separate SignOutDataValue.SignOutDataBuilder instance.
        return new SignOutDataValue.SignOutDataBuilder();
    }

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("locale")
    abstract String getLocale();

    @SerializedName("uid")
    abstract String getUid();

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    /**
     * keepLogin is carried as a String, not a boolean, so the JSON value is whatever text the
     * builder was given.
     */
    @SerializedName("keepLogin")
    abstract String getKeepLogin();

    public abstract static class Builder {

        public abstract Builder setAppId(String value);
        public abstract Builder setLocale(String value);
        public abstract Builder setUid(String value);
        public abstract Builder setUserId(String value);
        public abstract Builder setUserIdType(String value);
        public abstract Builder setDeviceId(String value);
        public abstract Builder setKeepLogin(String value);

        public abstract SignOutData build();
    }
}
