package com.ralrerix.ushersdk;

/**
 * Response envelope. The app code is mapped from the "data" field.
 */
abstract class AppCodeDto {

    @b.g.c.y.c_2("data")
    public abstract AppCodeEntity getData();

    public static b.g.c.w<AppCodeDto> createTypeAdapter(final b.g.c.f_2 gson) {
        return new AutoValue_AppCodeDto.GsonTypeAdapter(gson);
    }
}
