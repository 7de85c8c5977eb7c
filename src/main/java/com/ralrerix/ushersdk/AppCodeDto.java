/*
 * Response wrapper whose "data" key holds an app code, read directly into AppCodeEntity by a
 * generated Gson type adapter.
 */
package com.ralrerix.ushersdk;

abstract class AppCodeDto {

    @com.google.gson.annotations.SerializedName("data")
    public abstract AppCodeEntity getData();

    public static com.google.gson.TypeAdapter<AppCodeDto> createTypeAdapter(final com.google.gson.Gson gson) {
        return new AutoValue_AppCodeDto.GsonTypeAdapter(gson);
    }
}
