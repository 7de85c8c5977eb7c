/*
 * Models an OTP response whose "data" object is read as an OtpBean, with typeAdapter supplying the
 * Gson adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class OtpDto {

    static TypeAdapter<$AutoValue_OtpDto> typeAdapter(Gson gson) {
        return new AutoValue_OtpDto.GsonTypeAdapter(gson);
    }

    @SerializedName(value = "data")
    public abstract OtpBean getData();
}
