package com.ralrerix.ushersdk;

abstract class ContactEntity {
    static com.google.gson.TypeAdapter<ContactEntity> typeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_ErrorMessageFreqBean.GsonTypeAdapter(gson);
    }

    abstract long getMessageBundleReloadInterval();
}
