/*
 * Holds the eight string properties of a password request as an immutable value and builds it
 * through PasswordDataBuilder. The builder gathers properties one setter at a time and rejects
 * null on each. Its build method reports every unset property at once, then passes all eight
 * values to the constructor in a fixed order. The constructor checks each value again, so an
 * instance can only exist with all eight non-null. equals and hashCode then rely on that rule and
 * skip null handling.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable request payload; all eight properties are required and non-null.
 */
abstract class $AutoValue_PasswordData extends PasswordData {

    /**
     * Each field is assigned right after its own check. If a later check throws, the half-filled
     * object is never returned to the caller.
     */
    $AutoValue_PasswordData(String appId, String deviceId, String userId, String userIdType, String locale, String uid, String oldPassword, String newPassword) {
        // Checks run in parameter order, so when several arguments are null the exception names
        // only the first.
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (oldPassword == null) {
            throw new NullPointerException("Null oldPassword");
        }
        this.oldPassword = oldPassword;
        if (newPassword == null) {
            throw new NullPointerException("Null newPassword");
        }
        this.newPassword = newPassword;
    }

    /**
     * Every field is private final and set only in the constructor, so an instance never changes
     * after construction.
     */
    private final String appId;

    @SerializedName("appId")
    @Override
    String getAppId() {
        return appId;
    }

    private final String deviceId;

    @SerializedName("deviceId")
    @Override
    String getDeviceId() {
        return deviceId;
    }

    private final String userId;

    @SerializedName("userId")
    @Override
    String getUserId() {
        return userId;
    }

    private final String userIdType;

    @SerializedName("userIdType")
    @Override
    String getUserIdType() {
        return userIdType;
    }

    private final String locale;

    @SerializedName("locale")
    @Override
    String getLocale() {
        return locale;
    }

    private final String uid;

    @SerializedName("uid")
    @Override
    String getUid() {
        return uid;
    }

    private final String oldPassword;

    @SerializedName("oldPassword")
    @Override
    String getOldPassword() {
        return oldPassword;
    }

    private final String newPassword;

    @SerializedName("newPassword")
    @Override
    String getNewPassword() {
        return newPassword;
    }

    @Override
    public String toString() {
        // Lists all eight properties in constructor order as name=value pairs, with both passwords
        // printed as given.
        return "PasswordData{"
                + "appId=" + appId + ", "
                + "deviceId=" + deviceId + ", "
                + "userId=" + userId + ", "
                + "userIdType=" + userIdType + ", "
                + "locale=" + locale + ", "
                + "uid=" + uid + ", "
                + "oldPassword=" + oldPassword + ", "
                + "newPassword=" + newPassword
                + "}";
    }

    /**
     * Returns true at once for the same reference. A null argument fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any PasswordData through its getters. Every field here is non-null, so
        // equals is called on it directly without null guards.
        if (o instanceof PasswordData) {
            PasswordData that = (PasswordData) o;
            // Stops at the first field that differs. If another PasswordData returns null from a
            // getter, equals on this field's non-null value gives false rather than throwing.
            return (this.appId.equals(that.getAppId()))
                    && (this.deviceId.equals(that.getDeviceId()))
                    && (this.userId.equals(that.getUserId()))
                    && (this.userIdType.equals(that.getUserIdType()))
                    && (this.locale.equals(that.getLocale()))
                    && (this.uid.equals(that.getUid()))
                    && (this.oldPassword.equals(that.getOldPassword()))
                    && (this.newPassword.equals(that.getNewPassword()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // h = h * 1000003 ^ fieldHash for each field in constructor order, with overflow wrapping.
        // Both password strings take part, so requests that differ only in a password usually hash
        // differently.
        int h = 1;
        // Multiplication overflows and wraps silently. With appId "a" (hash 97) the first two
        // steps give 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970.
        h *= 1000003;
        h ^= this.appId.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.userIdType.hashCode();
        h *= 1000003;
        h ^= this.locale.hashCode();
        h *= 1000003;
        h ^= this.uid.hashCode();
        h *= 1000003;
        h ^= this.oldPassword.hashCode();
        h *= 1000003;
        h ^= this.newPassword.hashCode();
        // Equal objects hold equal strings in every field, so they always produce the same h, as
        // equals requires.
        return h;
    }

    /**
     * Builder fields start as null, meaning "not set". The setters reject null, so null can mean
     * nothing else.
     */
    static final class PasswordDataBuilder extends Builder {
        /**
         * All eight fields start null, so build fails until each setter has been called at least
         * once.
         */
        private String appId;
        private String deviceId;
        private String userId;
        private String userIdType;
        private String locale;
        private String uid;
        private String oldPassword;
        private String newPassword;
        /**
         * The constructor has package access, so builders can be created only from within this
         * package.
         */
        PasswordDataBuilder() {
        }
        /**
         * Returns this so setters can be chained in any order; setting a property twice keeps the
         * last value.
         */
        @Override
        public Builder setAppId(String appId) {
            // A null argument throws before the field is touched, so any value set earlier stays
            // in place.
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }
        @Override
        public Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }
        @Override
        public Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }
        @Override
        public Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }
        @Override
        public Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }
        @Override
        public Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }
        @Override
        public Builder setOldPassword(String oldPassword) {
            if (oldPassword == null) {
                throw new NullPointerException("Null oldPassword");
            }
            this.oldPassword = oldPassword;
            return this;
        }
        @Override
        public Builder setNewPassword(String newPassword) {
            if (newPassword == null) {
                throw new NullPointerException("Null newPassword");
            }
            this.newPassword = newPassword;
            return this;
        }
        @Override
        public PasswordData build() {
            // Collects every missing property before throwing. With locale and uid unset the
            // message is "Missing required properties: locale uid".
            String missing = "";
            // Checks run in constructor order, so the missing names appear in that order in the
            // message.
            if (this.appId == null) {
                missing += " appId";
            }
            if (this.deviceId == null) {
                missing += " deviceId";
            }
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.userIdType == null) {
                missing += " userIdType";
            }
            if (this.locale == null) {
                missing += " locale";
            }
            if (this.uid == null) {
                missing += " uid";
            }
            if (this.oldPassword == null) {
                missing += " oldPassword";
            }
            if (this.newPassword == null) {
                missing += " newPassword";
            }
            if (!missing.isEmpty()) {
                // With nothing set the message lists all eight names: "Missing required
                // properties: appId deviceId userId userIdType locale uid oldPassword
                // newPassword".
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must match the constructor. All eight are strings, so a swap would
            // compile and silently mix fields.
            return new AutoValue_PasswordData(
                    this.appId,
                    this.deviceId,
                    this.userId,
                    this.userIdType,
                    this.locale,
                    this.uid,
                    this.oldPassword,
                    this.newPassword);
        }
    }

}
