package com.ralrerix.ushersdk;

abstract class RequestAccessDto {
    static b.g.c.w<RequestAccessDto> typeAdapter(final b.g.c.f_2 gson) {
        return new AutoValue_RequestAccessDto.GsonTypeAdapter(gson);
    }

    /**
     * Payload under the "data" key of the request-access response.
     */
    @b.g.c.y.c_2("data")
    abstract RequestAccessEntity getData();
}
