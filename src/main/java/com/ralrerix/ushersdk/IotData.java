/*
 * Gson-serialized value type with the same nine string JSON keys as IotAddData, declared in a
 * different order. builder() gives the concrete Builder, and typeAdapter gives the generated
 * adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class IotData {

    static TypeAdapter<IotData> typeAdapter(Gson gson) {
        // Hands the Gson instance to AutoValue_IotData.GsonTypeAdapter.
        return new AutoValue_IotData.GsonTypeAdapter(gson);
    }

    public static IotData.Builder builder() {
        // The concrete builder is AbstractIotData.DataBuilder.
        return new AbstractIotData.DataBuilder();
    }

    /**
     * The annotation sets the JSON key, here locale, regardless of the getter's name.
     */
    @SerializedName("locale")
    abstract String getLocale();

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("iotType")
    abstract String getIotType();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    @SerializedName("iotId")
    abstract String getIotId();

    @SerializedName("iotName")
    abstract String getIotName();

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("uid")
    abstract String getUid();

    /**
     * Each setter returns the builder for chaining; all nine properties have one.
     */
    public abstract static class Builder {
        public abstract Builder setAppId(String appId);

        public abstract Builder setLocale(String locale);

        public abstract Builder setIotType(String iotType);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setIotId(String iotId);

        public abstract Builder setIotName(String iotName);

        public abstract Builder setUserId(String userId);

        public abstract Builder setUserIdType(String userIdType);

        public abstract Builder setUid(String uid);

        public abstract IotData build();
    }
}
