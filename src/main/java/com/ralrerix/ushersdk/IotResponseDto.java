/*
 * Wraps the JSON "data" array of IotBean records that IotRepository maps into device entities.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotResponseDto {

    static com.google.gson.TypeAdapter<IotResponseDto> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_IotDto.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("data") abstract List<IotBean> getData();
}
