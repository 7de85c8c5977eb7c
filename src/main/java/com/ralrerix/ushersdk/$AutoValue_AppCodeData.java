/*
 * Immutable value holder for an app-code record with eight fields, all required to be non-null
 * except value. Its final getters carry SerializedName annotations that fix the JSON keys. The
 * constructor and the nested Builder enforce the same null rules, so every instance that reaches
 * equals, hashCode or toString has non-null fields apart from value. The Builder collects fields
 * one setter at a time, and build checks them together before calling the constructor.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AppCodeData extends AppCodeData {

    private final String uid;
    private final String userIdType;
    private final boolean enabled;
    private final String appId;
    private final String locale;
    private final String userId;
    private final String value;
    private final String deviceId;

    /**
     * Checks each required argument in parameter order and throws NullPointerException naming the
     * first null one; enabled is primitive, and value is the only reference allowed to be null.
     */
    $AutoValue_AppCodeData(String uid,
                 String userIdType,
                 boolean enabled,
                 String appId,
                 String locale,
                 String userId,
                 String value,
                 String deviceId) {
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        this.enabled = enabled;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        // value is stored without a null check; equals and hashCode below handle a null value
        // explicitly.
        this.value = value;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
    }

    @Override
    @SerializedName(value = "uid")
    public final String getUid() {
        return uid;
    }

    @Override
    @SerializedName(value = "userIdType")
    public final String getUserIdType() {
        return userIdType;
    }

    @Override
    @SerializedName(value = "enabled")
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    @SerializedName(value = "appId")
    public final String getAppId() {
        return appId;
    }

    @Override
    @SerializedName(value = "locale")
    public final String getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AppCodeData, not just this class, and compares through the other object's
        // getters, so two implementations with equal fields compare equal.
        if (o instanceof AppCodeData) {
            AppCodeData other = (AppCodeData) o;
            if (uid.equals(other.getUid()) && userIdType.equals(other.getUserIdType())
                    && enabled == other.isEnabled() && appId.equals(other.getAppId())
                    && locale.equals(other.getLocale()) && userId.equals(other.getUserId())) {
                // value is the only nullable field, so it alone needs the null-aware comparison;
                // two null values count as equal.
                String value = this.value;
                if ((value == null ? other.getValue() == null : value.equals(other.getValue()))
                        && deviceId.equals(other.getDeviceId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SerializedName(value = "userId")
    public final String getUserId() {
        return userId;
    }

    @Override
    @SerializedName(value = "value")
    public final String getValue() {
        return value;
    }

    @Override
    @SerializedName(value = "deviceId")
    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003;
        // enabled contributes 1231 for true and 1237 for false, the same numbers Boolean.hashCode
        // uses. Fields are folded in the same order equals checks them, so equal objects get equal
        // hashes.
        int hash = ((((((uid.hashCode() ^ 0xf4243) * 1000003 ^ userIdType.hashCode()) * 1000003
                ^ (enabled ? 1231 : 1237)) * 1000003 ^ appId.hashCode()) * 1000003 ^ locale.hashCode()) * 1000003
                ^ userId.hashCode()) * 1000003;
        String value = this.value;
        // A null value contributes 0, which keeps the hash defined for the one optional field.
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        // deviceId is XORed in last, without a further multiply.
        return deviceId.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        // A null value prints as "null" through string concatenation.
        return "AppCodeData{uid=" + uid + ", userIdType=" + userIdType + ", enabled=" + enabled + ", appId=" + appId
                + ", locale=" + locale + ", userId=" + userId + ", value=" + value + ", deviceId=" + deviceId + "}";
    }

    /**
     * Mutable builder in which every field starts null, including enabled, which is boxed so that
     * an unset flag can be told apart from false.
     */
    static final class Builder extends AppCodeData.Builder {

        private String uid;
        private String userIdType;
        private Boolean enabled;
        private String appId;
        private String locale;
        private String userId;
        private String value;
        private String deviceId;

        @Override
        public final AppCodeData.Builder setUid(String value) {
            // Setters for required fields reject null at once, so a required field can only still
            // be null at build time if its setter was never called.
            if (value == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = value;
            return this;
        }

        @Override
        public final AppCodeData.Builder setEnabled(boolean value) {
            this.enabled = value;
            return this;
        }

        @Override
        public final AppCodeData build() {
            // Gathers the name of every unset required field before failing, so one exception
            // reports all gaps; for example, with uid and locale never set the message is "Missing
            // required properties: uid locale". value is not checked because it may stay null.
            String missing = "";
            if (this.uid == null) {
                missing = missing + " uid";
            }
            if (this.userIdType == null) {
                missing = missing + " userIdType";
            }
            if (this.enabled == null) {
                missing = missing + " enabled";
            }
            if (this.appId == null) {
                missing = missing + " appId";
            }
            if (this.locale == null) {
                missing = missing + " locale";
            }
            if (this.userId == null) {
                missing = missing + " userId";
            }
            if (this.deviceId == null) {
                missing = missing + " deviceId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // this.enabled is unboxed here; the check above guarantees it is not null.
            return new AutoValue_AppCodeData(this.uid, this.userIdType, this.enabled, this.appId, this.locale,
                                             this.userId, this.value, this.deviceId);
        }

        @Override
        public final AppCodeData.Builder setUserIdType(String value) {
            if (value == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = value;
            return this;
        }

        @Override
        public final AppCodeData.Builder setLocale(String value) {
            if (value == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = value;
            return this;
        }

        @Override
        public final AppCodeData.Builder setUserId(String value) {
            if (value == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = value;
            return this;
        }

        /**
         * Unlike the other setters, this one accepts null, matching the optional value field.
         */
        @Override
        public final AppCodeData.Builder setValue(String value) {
            this.value = value;
            return this;
        }

        @Override
        public final AppCodeData.Builder setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = value;
            return this;
        }

        public final AppCodeData.Builder setAppId(String value) {
            if (value == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = value;
            return this;
        }
    }
}
