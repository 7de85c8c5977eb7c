/*
 * Gson-serialized value type with nine string properties: app ID, locale, device ID, IoT type, IoT
 * ID, user ID and its type, uid and IoT name. builder() supplies the concrete Builder, and
 * typeAdapter supplies the generated Gson adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class IotAddData {

    /**
     * Hands the Gson instance to AutoValue_IotAddData.GsonTypeAdapter.
     */
    static TypeAdapter<IotAddData> typeAdapter(Gson gson) {
        return new AutoValue_IotAddData.GsonTypeAdapter(gson);
    }

    public static IotAddData.Builder builder() {
        // The concrete builder is AbstractIotAddData.AddDataBuilder.
        return new AbstractIotAddData.AddDataBuilder();
    }

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("locale")
    abstract String getLocale();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    @SerializedName("iotType")
    abstract String getIotType();

    @SerializedName("iotId")
    abstract String getIotId();

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("uid")
    abstract String getUid();

    @SerializedName("iotName")
    abstract String getIotName();

    /**
     * Setters chain by returning the builder, and each of the nine properties has one.
     */
    public abstract static class Builder {
        public abstract Builder setAppId(String appId);

        public abstract Builder setLocale(String locale);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setIotType(String iotType);

        public abstract Builder setIotId(String iotId);

        public abstract Builder setUserId(String userId);

        public abstract Builder setUserIdType(String userIdType);

        public abstract Builder setUid(String uid);

        public abstract Builder setIotName(String iotName);

        public abstract IotAddData build();
    }
}
