/*
 * Holds the eight strings of a contact request as an immutable value with value-based equals,
 * hashCode and toString. There are two ways to make one. The constructor rejects null for every
 * value except sid. The nested Builder gathers values through chained setters, and its build
 * checks that the seven required ones were set before it creates an AutoValue_ContactData.
 * Equality and hashing read the other object through the ContactData getters, so they agree with
 * any ContactData that reports the same values.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class ContactDataImpl extends ContactData {

    /**
     * Checks and assignments run in parameter order, so the exception names the first null
     * required value; with both locale and mobile null, it names locale.
     */
    ContactDataImpl(String userIdType, String locale, String userId, String deviceId, String uid, String appId, String sid, String mobile) {
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        // sid is the one optional value and is stored even when null; equals and hashCode each
        // branch on a null sid, and toString prints it as sid=null.
        this.sid = sid;
        if (mobile == null) {
            throw new NullPointerException("Null mobile");
        }
        this.mobile = mobile;
    }

    @SerializedName(value = "userIdType")
    @Override
    public final String getUserIdType() {
        return userIdType;
    }

    @SerializedName(value = "locale")
    @Override
    public final String getLocale() {
        return locale;
    }

    @SerializedName(value = "userId")
    @Override
    public final String getUserId() {
        return userId;
    }

    @SerializedName(value = "deviceId")
    @Override
    public final String getDeviceId() {
        return deviceId;
    }

    @SerializedName(value = "uid")
    @Override
    public final String getUid() {
        return uid;
    }

    @SerializedName(value = "appId")
    @Override
    public final String getAppId() {
        return appId;
    }

    @SerializedName(value = "sid")
    @Override
    public final String getSid() {
        return sid;
    }

    @SerializedName(value = "mobile")
    @Override
    public final String getMobile() {
        return mobile;
    }

    /**
     * Each field is set once in the constructor and never changed, and all but sid are non-null
     * from then on.
     */
    private final String userIdType;
    private final String locale;
    private final String userId;
    private final String deviceId;
    private final String uid;
    private final String appId;
    private final String sid;
    private final String mobile;

    @Override
    public String toString() {
        return "ContactData{"
                + "userIdType=" + userIdType + ", "
                + "locale=" + locale + ", "
                + "userId=" + userId + ", "
                + "deviceId=" + deviceId + ", "
                + "uid=" + uid + ", "
                + "appId=" + appId + ", "
                + "sid=" + sid + ", "
                + "mobile=" + mobile
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the ContactData getters rather than fields, so a different ContactData
        // subclass holding the same eight values is equal; null or any other type falls through to
        // false.
        if (o instanceof ContactData) {
            ContactData that = (ContactData) o;
            // The required values need no null branch because the constructor forbids null; for
            // sid the null-aware form makes two null sids equal.
            return (this.userIdType.equals(that.getUserIdType()))
                    && (this.locale.equals(that.getLocale()))
                    && (this.userId.equals(that.getUserId()))
                    && (this.deviceId.equals(that.getDeviceId()))
                    && (this.uid.equals(that.getUid()))
                    && (this.appId.equals(that.getAppId()))
                    && ((this.sid == null) ? (that.getSid() == null) : this.sid.equals(that.getSid()))
                    && (this.mobile.equals(that.getMobile()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each value in declaration order, multiplies by 1000003 and XORs in
        // that value's hash, letting int overflow wrap; a null sid adds 0. If userIdType were "a"
        // (hash 97), the first step gives 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.userIdType.hashCode();
        h *= 1000003;
        h ^= this.locale.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.uid.hashCode();
        h *= 1000003;
        h ^= this.appId.hashCode();
        h *= 1000003;
        h ^= (sid == null) ? 0 : this.sid.hashCode();
        h *= 1000003;
        h ^= this.mobile.hashCode();
        return h;
    }

    /**
     * Mutable builder whose fields start null; every setter but setSid rejects null at once and
     * returns this for chaining, and build leaves the fields as they are, so one builder can
     * produce several equal objects.
     */
    static final class Builder extends ContactData.Builder {
        Builder() {
        }

        @Override
        public final ContactData.Builder setAppId(String appId) {
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final ContactData build() {
            // Gathers each unset required name with a leading space, so a builder missing locale
            // and mobile throws IllegalStateException with "Missing required properties: locale
            // mobile"; sid is never listed.
            String missing = "";
            if (this.userIdType == null) {
                missing += " userIdType";
            }
            if (this.locale == null) {
                missing += " locale";
            }
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.deviceId == null) {
                missing += " deviceId";
            }
            if (this.uid == null) {
                missing += " uid";
            }
            if (this.appId == null) {
                missing += " appId";
            }
            if (this.mobile == null) {
                missing += " mobile";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when all seven required values are set; the arguments follow this
            // class's constructor parameter order.
            return new AutoValue_ContactData(
                    this.userIdType,
                    this.locale,
                    this.userId,
                    this.deviceId,
                    this.uid,
                    this.appId,
                    this.sid,
                    this.mobile);
        }

        @Override
        public final ContactData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final ContactData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final ContactData.Builder setMobile(String mobile) {
            if (mobile == null) {
                throw new NullPointerException("Null mobile");
            }
            this.mobile = mobile;
            return this;
        }

        @Override
        public final ContactData.Builder setSid(String sid) {
            // Accepts null, which leaves sid unset without making build fail.
            this.sid = sid;
            return this;
        }

        @Override
        public final ContactData.Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final ContactData.Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public final ContactData.Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }

        private String userIdType;
        private String locale;
        private String userId;
        private String deviceId;
        private String uid;
        private String appId;
        private String sid;
        private String mobile;
    }

}
