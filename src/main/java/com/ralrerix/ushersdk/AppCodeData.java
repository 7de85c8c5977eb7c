package com.ralrerix.ushersdk;

/**
 * Request body for an app code update. Each getter maps to the field named in its annotation.
 * isEnabled and getValue are also what AccountRepository caches when a save is made.
 */
abstract class AppCodeData {
    @b.g.c.y.c_2("enabled")
    public abstract boolean isEnabled();

    @b.g.c.y.c_2("value")
    public abstract String getValue();

    @b.g.c.y.c_2("appId")
    public abstract String getAppId();

    @b.g.c.y.c_2("locale")
    public abstract String getLocale();

    @b.g.c.y.c_2("userId")
    public abstract String getUserId();

    @b.g.c.y.c_2("userIdType")
    public abstract String getUserIdType();

    @b.g.c.y.c_2("deviceId")
    public abstract String getDeviceId();

    @b.g.c.y.c_2("uid")
    public abstract String getUid();

    static AppCodeData2.Builder builder() {
        return new AppCodeData2.Builder();
    }

    abstract static class Builder {
        public abstract Builder setAppId(String v);

        public abstract Builder setLocale(String v);

        public abstract Builder setUserId(String v);

        public abstract Builder setUserIdType(String v);

        public abstract Builder setUid(String v);

        public abstract Builder setValue(String v);

        public abstract Builder setEnabled(boolean v);

        public abstract AppCodeData build();
    }

    static b.g.c.w<AppCodeData> createTypeAdapter(b.g.c.f_2 gson) {
        return new AutoValue_AppCodeData.GsonTypeAdapter(gson);
    }
}
