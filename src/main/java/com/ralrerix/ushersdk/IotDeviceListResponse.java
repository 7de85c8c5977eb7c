/*
 * Wraps a JSON "data" array of IotDeviceEntity items, read by Gson through the
 * AutoValue_IotListDto adapter.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotDeviceListResponse {

    static com.google.gson.TypeAdapter<IotDeviceListResponse> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_IotListDto.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("data") abstract List<IotDeviceEntity> getData();
}
