/*
 * Gson-readable wrapper for a sign-in response. Its "data" object holds the SessionBean and is
 * read through the AutoValue-generated adapter.
 */
package com.ralrerix.ushersdk;

abstract class SignInDto {
    static com.google.gson.TypeAdapter<SignInDto> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_SignInDto.GsonTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("data")
    public abstract SessionBean getData();
}
