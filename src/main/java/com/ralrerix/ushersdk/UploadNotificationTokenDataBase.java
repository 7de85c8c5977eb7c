/*
 * Holds the ten string fields of a notification-token upload request (device description, user
 * identity, app, locale and the token itself) as an immutable value, plus a builder that assembles
 * it. Builder setters refuse null at once; build() lists every field still unset in one
 * IllegalStateException, then hands all ten, in constructor order, to
 * AutoValue_UploadNotificationTokenData. The constructor checks each value for null again, so a
 * finished instance has ten non-null strings, and equals, hashCode and toString rely on that. The
 * getters are package-private, so only code in this package reads the fields through them.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class UploadNotificationTokenDataBase extends UploadNotificationTokenData {

    private final String deviceType;
    private final String uid;
    private final String userIdType;
    private final String appId;
    private final String deviceOsVersion;
    private final String locale;
    private final String userId;
    private final String deviceName;
    private final String deviceId;
    private final String notificationToken;

    /**
     * Ten String parameters in a fixed order, deviceType first and notificationToken last; build()
     * must pass them in exactly this order, since a swap still type-checks. The checks run in
     * parameter order, so the first null decides the message.
     */
    UploadNotificationTokenDataBase(String deviceType, String uid, String userIdType, String appId,
                                    String deviceOsVersion, String locale, String userId, String deviceName,
                                    String deviceId, String notificationToken) {
        if (deviceType == null) {
            throw new NullPointerException("Null deviceType");
        }
        this.deviceType = deviceType;
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (deviceOsVersion == null) {
            throw new NullPointerException("Null deviceOsVersion");
        }
        this.deviceOsVersion = deviceOsVersion;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (deviceName == null) {
            throw new NullPointerException("Null deviceName");
        }
        this.deviceName = deviceName;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
        if (notificationToken == null) {
            throw new NullPointerException("Null notificationToken");
        }
        this.notificationToken = notificationToken;
    }

    /**
     * The getters are declared in alphabetical order of field name, which differs from the
     * constructor order that equals, hashCode and toString follow.
     */
    @SerializedName("appId")
    @Override
    String getAppId() {
        return appId;
    }

    @SerializedName("deviceId")
    @Override
    String getDeviceId() {
        return deviceId;
    }

    @SerializedName("deviceName")
    @Override
    String getDeviceName() {
        return deviceName;
    }

    @SerializedName("deviceOsVersion")
    @Override
    String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    @SerializedName("deviceType")
    @Override
    String getDeviceType() {
        return deviceType;
    }

    @SerializedName("locale")
    @Override
    String getLocale() {
        return locale;
    }

    @SerializedName("notificationToken")
    @Override
    String getNotificationToken() {
        return notificationToken;
    }

    @SerializedName("uid")
    @Override
    String getUid() {
        return uid;
    }

    @SerializedName("userId")
    @Override
    String getUserId() {
        return userId;
    }

    @SerializedName("userIdType")
    @Override
    String getUserIdType() {
        return userIdType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UploadNotificationTokenData qualifies and is read through its getters, so equality
        // spans implementations; null fails instanceof and yields false.
        if (o instanceof UploadNotificationTokenData) {
            UploadNotificationTokenData data = (UploadNotificationTokenData) o;
            // The chain stops at the first differing field, checked in constructor order.
            if (deviceType.equals(data.getDeviceType()) && uid.equals(data.getUid())
                    && userIdType.equals(data.getUserIdType()) && appId.equals(data.getAppId())
                    && deviceOsVersion.equals(data.getDeviceOsVersion()) && locale.equals(data.getLocale())
                    && userId.equals(data.getUserId()) && deviceName.equals(data.getDeviceName())
                    && deviceId.equals(data.getDeviceId()) && notificationToken.equals(data.getNotificationToken())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds deviceType through deviceId as hash = (hash ^ field) * 1000003, seeded from
        // deviceType.hashCode() ^ 0xf4243, then XORs in notificationToken without a final
        // multiply; e.g. if every field hashed to 0, the result would be 0xf4243 multiplied by
        // 1000003 nine times, wrapped to an int.
        int hash = (((((((((deviceType.hashCode() ^ 0xf4243) * 1000003 ^ uid.hashCode()) * 1000003
                ^ userIdType.hashCode()) * 1000003 ^ appId.hashCode()) * 1000003 ^ deviceOsVersion.hashCode())
                * 1000003 ^ locale.hashCode()) * 1000003 ^ userId.hashCode()) * 1000003 ^ deviceName.hashCode())
                * 1000003 ^ deviceId.hashCode()) * 1000003;
        return notificationToken.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "UploadNotificationTokenData{deviceType=" + deviceType + ", uid=" + uid + ", userIdType=" + userIdType
                + ", appId=" + appId + ", deviceOsVersion=" + deviceOsVersion + ", locale=" + locale + ", userId="
                + userId + ", deviceName=" + deviceName + ", deviceId=" + deviceId + ", notificationToken="
                + notificationToken + "}";
    }

    /**
     * Fields start null and may be set in any order; a repeated setter call replaces the earlier
     * value, and build() leaves the fields in place, so one builder can yield several instances.
     * No synchronization is used.
     */
    static final class UploadNotificationTokenDataBuilder extends UploadNotificationTokenData.Builder {

        private String deviceType;
        private String uid;
        private String userIdType;
        private String appId;
        private String deviceOsVersion;
        private String locale;
        private String userId;
        private String deviceName;
        private String deviceId;
        private String notificationToken;

        @Override
        public final UploadNotificationTokenData.Builder setAppId(String appId) {
            // A null throws here at once instead of being deferred to build(), so the stack trace
            // points at the bad call; every setter below does the same.
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final UploadNotificationTokenData build() {
            // Appends " name" for each unset field in constructor order; e.g. a builder given
            // everything but locale and notificationToken throws "Missing required properties:
            // locale notificationToken".
            String missing = "";
            if (deviceType == null) {
                missing = missing + " deviceType";
            }
            if (uid == null) {
                missing = missing + " uid";
            }
            if (userIdType == null) {
                missing = missing + " userIdType";
            }
            if (appId == null) {
                missing = missing + " appId";
            }
            if (deviceOsVersion == null) {
                missing = missing + " deviceOsVersion";
            }
            if (locale == null) {
                missing = missing + " locale";
            }
            if (userId == null) {
                missing = missing + " userId";
            }
            if (deviceName == null) {
                missing = missing + " deviceName";
            }
            if (deviceId == null) {
                missing = missing + " deviceId";
            }
            if (notificationToken == null) {
                missing = missing + " notificationToken";
            }
            // The constructor is reached only when the list is empty, so its null checks never
            // fire from this path.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The order here must match the constructor: deviceType, uid, userIdType, appId,
            // deviceOsVersion, locale, userId, deviceName, deviceId, notificationToken.
            return new AutoValue_UploadNotificationTokenData(deviceType, uid, userIdType, appId, deviceOsVersion,
                    locale, userId, deviceName, deviceId, notificationToken);
        }

        @Override
        public final UploadNotificationTokenData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setDeviceName(String deviceName) {
            if (deviceName == null) {
                throw new NullPointerException("Null deviceName");
            }
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setDeviceOsVersion(String deviceOsVersion) {
            if (deviceOsVersion == null) {
                throw new NullPointerException("Null deviceOsVersion");
            }
            this.deviceOsVersion = deviceOsVersion;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setDeviceType(String deviceType) {
            if (deviceType == null) {
                throw new NullPointerException("Null deviceType");
            }
            this.deviceType = deviceType;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        /**
         * Like the other fields, the token is only checked for null, so an empty string passes
         * both here and in build().
         */
        @Override
        public final UploadNotificationTokenData.Builder setNotificationToken(String notificationToken) {
            if (notificationToken == null) {
                throw new NullPointerException("Null notificationToken");
            }
            this.notificationToken = notificationToken;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public final UploadNotificationTokenData.Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }
    }
}
