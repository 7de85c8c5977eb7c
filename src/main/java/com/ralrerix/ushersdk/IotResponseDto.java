package com.ralrerix.ushersdk;

import java.util.List;

abstract class IotResponseDto {

    static b.g.c.w<IotResponseDto> typeAdapter(b.g.c.f_2 gson) {
        // The adapter used is the one from AutoValue_IotDto.
        return new AutoValue_IotDto.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c_2("data") abstract List<IotBean> getData();
}
