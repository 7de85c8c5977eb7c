/*
 * Describes one device record read from JSON by Gson through the AutoValue_IotBean adapter. Each
 * getter is bound to the JSON key named in its annotation, and the owners are nested OwnerBean
 * records.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotBean {

    static com.google.gson.TypeAdapter<IotBean> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_IotBean.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("vin") abstract String getVin();
    @com.google.gson.annotations.SerializedName("nickname") abstract String getNickname();
    @com.google.gson.annotations.SerializedName("partner2Id") abstract String getPartner2Id();
    @com.google.gson.annotations.SerializedName("primaryDriver") abstract OwnerBean getPrimaryDriver();
    @com.google.gson.annotations.SerializedName("secondaryDrivers") abstract List<OwnerBean> getSecondaryDrivers();
    @com.google.gson.annotations.SerializedName("status") abstract String getStatus();
    @com.google.gson.annotations.SerializedName("userRole") abstract String getUserRole();
    /**
     * This is a boxed Long, so a missing timestamp can be null; IotDeviceMapper turns null into 0.
     */
    @com.google.gson.annotations.SerializedName("userRoleUpdatedTs") abstract Long getUserRoleUpdatedTs();
}
