/*
 * Describes a device-unlink payload for Gson, binding each getter to the JSON key named in its
 * annotation. The type adapter comes from AutoValue_IotDelinkData.
 */
package com.ralrerix.ushersdk;

abstract class IotDelinkBean {

    static com.google.gson.TypeAdapter<IotDelinkBean> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_IotDelinkData.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("appId") abstract String getAppId();
    @com.google.gson.annotations.SerializedName("deviceId") abstract String getDeviceId();
    @com.google.gson.annotations.SerializedName("deviceName") abstract String getDeviceName();
    @com.google.gson.annotations.SerializedName("deviceOsVersion") abstract String getDeviceOsVersion();
    @com.google.gson.annotations.SerializedName("deviceType") abstract String getDeviceType();
    @com.google.gson.annotations.SerializedName("locale") abstract String getLocale();
    @com.google.gson.annotations.SerializedName("partner2Id") abstract String getPartner2Id();
    /**
     * ts is a primitive int, so unlike the String fields it cannot hold null.
     */
    @com.google.gson.annotations.SerializedName("ts") abstract int getTs();
    @com.google.gson.annotations.SerializedName("uid") abstract String getUid();
    @com.google.gson.annotations.SerializedName("userId") abstract String getUserId();
    @com.google.gson.annotations.SerializedName("userIdType") abstract String getUserIdType();
}
