package com.ralrerix.ushersdk;

abstract class ErrorMessageFreqDto {
    static com.google.gson.TypeAdapter<ErrorMessageFreqDto> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_ErrorMessageFreqDto.GsonTypeAdapter(gson);
    }

    public abstract ContactEntity getData();
}
