/*
 * Wraps a PasswordBean under the JSON key "data" and exposes a Gson adapter for this wrapper.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class PasswordDto {

    static TypeAdapter<$AutoValue_PasswordDto> typeAdapter(Gson gson) {
        return new AutoValue_PasswordDto.GsonTypeAdapter(gson);
    }

    @SerializedName(value = "data")
    public abstract PasswordBean getData();
}
