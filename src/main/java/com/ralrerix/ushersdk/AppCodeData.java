/*
 * Immutable request body for updating the app code. It is built through its builder and serialized
 * by Gson, with each property written under the key in its SerializedName annotation. The builder
 * has one setter for each of the eight properties. enabled is a primitive boolean, so it always
 * serializes as true or false.
 */
package com.ralrerix.ushersdk;

abstract class AppCodeData {
    @com.google.gson.annotations.SerializedName("enabled")
    public abstract boolean isEnabled();

    @com.google.gson.annotations.SerializedName("value")
    public abstract String getValue();

    @com.google.gson.annotations.SerializedName("appId")
    public abstract String getAppId();

    @com.google.gson.annotations.SerializedName("locale")
    public abstract String getLocale();

    @com.google.gson.annotations.SerializedName("userId")
    public abstract String getUserId();

    @com.google.gson.annotations.SerializedName("userIdType")
    public abstract String getUserIdType();

    @com.google.gson.annotations.SerializedName("deviceId")
    public abstract String getDeviceId();

    @com.google.gson.annotations.SerializedName("uid")
    public abstract String getUid();

    static $AutoValue_AppCodeData.Builder builder() {
        return new $AutoValue_AppCodeData.Builder();
    }

    /**
     * AppCodeDataFactory fills this builder, setting every property from the session, the request
     * context, the stored code and the locale.
     */
    abstract static class Builder {
        public abstract Builder setAppId(String v);

        public abstract Builder setLocale(String v);

        public abstract Builder setUserId(String v);

        public abstract Builder setUserIdType(String v);

        public abstract Builder setUid(String v);

        public abstract Builder setValue(String v);

        public abstract Builder setEnabled(boolean v);

        public abstract Builder setDeviceId(String v);

        public abstract AppCodeData build();
    }

    static com.google.gson.TypeAdapter<AppCodeData> createTypeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_AppCodeData.GsonTypeAdapter(gson);
    }
}
