/*
 * Holds the body of a request that uploads a device's notification token. It has ten string
 * fields, including device name, OS version and type, each mapped to a JSON key by SerializedName.
 * Values go in through the Builder from builder(), and Gson converts the object through the
 * adapter from createTypeAdapter. The getters are package-private, so only code in this package
 * reads them.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class UploadNotificationTokenData {
    /**
     * Returns a new AutoValue_UploadNotificationTokenData.GsonTypeAdapter bound to the given Gson.
     */
    static TypeAdapter<UploadNotificationTokenData> createTypeAdapter(Gson gson) {
        return new AutoValue_UploadNotificationTokenData.GsonTypeAdapter(gson);
    }

    public static Builder builder() {

        // Each call returns a separate
        // UploadNotificationTokenDataBase.UploadNotificationTokenDataBuilder.
        return new UploadNotificationTokenDataBase.UploadNotificationTokenDataBuilder();
    }

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    @SerializedName("deviceName")
    abstract String getDeviceName();

    @SerializedName("deviceOsVersion")
    abstract String getDeviceOsVersion();

    @SerializedName("deviceType")
    abstract String getDeviceType();

    @SerializedName("locale")
    abstract String getLocale();

    /**
     * The token is carried as an opaque string under the notificationToken key.
     */
    @SerializedName("notificationToken")
    abstract String getNotificationToken();

    @SerializedName("uid")
    abstract String getUid();

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    public abstract static class Builder {

        public abstract Builder setAppId(String value);
        public abstract Builder setDeviceId(String value);
        public abstract Builder setDeviceName(String value);
        public abstract Builder setDeviceOsVersion(String value);
        public abstract Builder setDeviceType(String value);
        public abstract Builder setLocale(String value);
        public abstract Builder setNotificationToken(String value);
        public abstract Builder setUid(String value);
        public abstract Builder setUserId(String value);
        public abstract Builder setUserIdType(String value);

        public abstract UploadNotificationTokenData build();
    }
}
