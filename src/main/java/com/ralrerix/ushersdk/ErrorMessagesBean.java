package com.ralrerix.ushersdk;

abstract class ErrorMessagesBean {
    static com.google.gson.TypeAdapter<ErrorMessagesBean> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_ErrorMessagesBean.GsonTypeAdapter(gson);
    }

    abstract java.util.Map<String, String> getErrorMessages();

    abstract String getVersion();
}
