/*
 * Abstract AutoValue holder for the request identity strings that the request factories read, such
 * as getUserId, getAppId and getDeviceId. Instances are created through its generated builder.
 */
package com.ralrerix.ushersdk;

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

    abstract static class Builder {
        abstract Builder appCode(String v);

        abstract Builder userIdType(String v);

        abstract Builder iotType(String v);

        abstract Builder identityType(String v);

        public abstract Builder accountType(String v);

        public abstract Builder accountId(String v);

        public abstract Builder id(String v);

        public abstract Builder token(String v);

        abstract RequestContext build();
    }
}
