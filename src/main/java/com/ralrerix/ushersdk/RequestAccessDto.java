/*
 * Gson-mapped response wrapper whose only field is a RequestAccessEntity under the JSON key data.
 */
package com.ralrerix.ushersdk;

abstract class RequestAccessDto {
    static com.google.gson.TypeAdapter<RequestAccessDto> typeAdapter(final com.google.gson.Gson gson) {
        return new AutoValue_RequestAccessDto.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("data")
    abstract RequestAccessEntity getData();
}
