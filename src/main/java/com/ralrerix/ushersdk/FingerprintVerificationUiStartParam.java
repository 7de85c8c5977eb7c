/*
 * Abstract value with app ID, user ID, locale and device ID for starting the fingerprint
 * verification UI; its Builder has setters for all but the device ID.
 */
package com.ralrerix.ushersdk;

abstract class FingerprintVerificationUiStartParam {
    abstract String getAppId();

    abstract String getUserId();

    abstract String getLocale();

    abstract String getDeviceId();

    public abstract static class Builder {

        public abstract Builder setAppId(String appId);

        public abstract Builder setLocale(String locale);

        public abstract FingerprintVerificationUiStartParam build();

        public abstract FingerprintVerificationUiStartParam.Builder setUserId(String userId);
    }
}
