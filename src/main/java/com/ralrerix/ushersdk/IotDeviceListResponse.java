package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotDeviceListResponse {

    static b.g.c.w<IotDeviceListResponse> typeAdapter(b.g.c.f_2 gson) {
        return new AutoValue_IotListDto.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c_2("data") abstract List<IotDeviceEntity> getData();
}
