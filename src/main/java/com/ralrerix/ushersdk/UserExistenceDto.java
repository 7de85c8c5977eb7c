/*
 * Gson wrapper for a user-existence response whose data key holds a UserExistenceBean; the static
 * method exposes the generated adapter.
 */
package com.ralrerix.ushersdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract class UserExistenceDto {

    public static TypeAdapter<UserExistenceDto> createTypeAdapter(Gson gson) {
        return new AutoValue_UserExistenceDto.GsonTypeAdapter(gson);
    }

    @SerializedName("data")
    abstract UserExistenceBean data();
}
