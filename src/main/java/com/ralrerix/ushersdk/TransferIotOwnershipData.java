/*
 * Describes a request to move ownership of an IoT item to the target named in transferTo. It has
 * nine string fields bound to JSON keys by SerializedName, filled through the Builder from
 * builder() and converted by the adapter from createTypeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class TransferIotOwnershipData {
    /**
     * Returns a new AutoValue_TransferIotOwnershipData.GsonTypeAdapter bound to the given Gson.
     */
    static TypeAdapter<TransferIotOwnershipData> createTypeAdapter(Gson gson) {
        return new AutoValue_TransferIotOwnershipData.GsonTypeAdapter(gson);
    }

    public static Builder builder() {

        // Each call returns a separate
        // TransferIotOwnershipDataBase.TransferIotOwnershipDataBuilder.
        return new TransferIotOwnershipDataBase.TransferIotOwnershipDataBuilder();
    }

    @SerializedName("appId")
    public abstract String getAppId();

    @SerializedName("deviceId")
    public abstract String getDeviceId();

    @SerializedName("iotId")
    public abstract String getIotId();

    @SerializedName("iotType")
    public abstract String getIotType();

    @SerializedName("locale")
    public abstract String getLocale();

    @SerializedName("uid")
    public abstract String getUid();

    @SerializedName("userId")
    public abstract String getUserId();

    @SerializedName("userIdType")
    public abstract String getUserIdType();

    /**
     * Written under the JSON key transferTo. Like the other fields it accepts any string here, so
     * format checks belong to the code that fills the builder.
     */
    @SerializedName("transferTo")
    public abstract String getTransferTo();

    public abstract static class Builder {

        public abstract Builder setAppId(String value);
        public abstract Builder setDeviceId(String value);
        public abstract Builder setIotId(String value);
        public abstract Builder setIotType(String value);
        public abstract Builder setLocale(String value);
        public abstract Builder setUid(String value);
        public abstract Builder setUserId(String value);
        public abstract Builder setUserIdType(String value);
        public abstract Builder setTransferTo(String value);

        public abstract TransferIotOwnershipData build();
    }
}
