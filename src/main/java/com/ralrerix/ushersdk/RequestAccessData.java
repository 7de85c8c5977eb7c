/*
 * JSON body for an access request. It carries user and app identifiers, device details such as
 * type, name and OS version, the locale, and the IoT id and type, each under the key given by its
 * SerializedName. It is created through the builder and serialized by the Gson adapter from
 * typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class RequestAccessData {

    /**
     * Returns the generated Gson adapter; register it so that this package-private type serializes
     * with the annotated keys.
     */
    static TypeAdapter<RequestAccessData> typeAdapter(Gson gson) {
        return new AutoValue_RequestAccessData.GsonTypeAdapter(gson);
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

    @SerializedName("deviceType")
    abstract String getDeviceType();

    @SerializedName("deviceName")
    abstract String getDeviceName();

    @SerializedName("deviceOsVersion")
    abstract String getDeviceOsVersion();

    /**
     * The IoT id and type are written next to the device fields as separate keys in the same body.
     */
    @SerializedName("iotId")
    abstract String getIotId();

    @SerializedName("iotType")
    abstract String getIotType();

    /**
     * Returns a new builder from AbstractRequestAccessData for filling in the body.
     */
    public static Builder builder() {
        return new AbstractRequestAccessData.RequestAccessDataBuilder();
    }

    /**
     * Every setter returns the builder for chaining, and build produces the immutable body.
     */
    public static abstract class Builder {
        public abstract Builder setUserId(String value);

        public abstract Builder setUserIdType(String value);

        public abstract Builder setAppId(String value);

        public abstract Builder setUid(String value);

        public abstract Builder setDeviceId(String value);

        public abstract Builder setLocale(String value);

        public abstract Builder setDeviceType(String value);

        public abstract Builder setDeviceName(String value);

        public abstract Builder setDeviceOsVersion(String value);

        public abstract Builder setIotId(String value);

        public abstract Builder setIotType(String value);

        public abstract RequestAccessData build();
    }
}
