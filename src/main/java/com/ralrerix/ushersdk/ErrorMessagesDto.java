package com.ralrerix.ushersdk;

abstract class ErrorMessagesDto {
    static com.google.gson.TypeAdapter<ErrorMessagesDto> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_ErrorMessagesDto.GsonTypeAdapter(gson);
    }

    public abstract ErrorMessagesBean getData();
}
