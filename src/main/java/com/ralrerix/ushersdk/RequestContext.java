package com.ralrerix.ushersdk;

/**
 * Identifiers read by the payload factories, chiefly appId, deviceId and userIdType.
 */
abstract class RequestContext {

    abstract String getUserId();

    abstract String getAppId();

    abstract String getDeviceId();

    abstract String getDeviceType();

    abstract String getPlatform();

    abstract String getLocale();

    abstract String getUserIdType();

    abstract String getValue();


    static Builder builder() {
        return new AutoValue_RequestContext.Builder();
    }

    /**
     * The locale, userId, userIdType and value setters are public. The app, device, device type
     * and platform setters stay package-private.
     */
    abstract static class Builder {
        abstract Builder setAppId(String v);

        abstract Builder setDeviceId(String v);

        abstract Builder setDeviceType(String v);

        abstract Builder setPlatform(String v);

        public abstract Builder setLocale(String v);

        public abstract Builder setUserId(String v);

        public abstract Builder setUserIdType(String v);

        public abstract Builder setValue(String v);

        abstract RequestContext build();
    }
}
