/*
 * Holds the identifiers for a device request (iotId, iotName, iotType, appId, deviceId, uid,
 * userId, userIdType and locale) and gives them value semantics. The constructor and the nested
 * DataBuilder both refuse null for every property except iotName and userIdType. The builder
 * gathers values through chained setters, and build() lists all unset required properties in one
 * exception before handing the values to the AutoValue_IotData constructor. The parameter order
 * here puts iotName first, unlike the add-request value class, so calls must follow this class's
 * own order.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link IotData} with null checks for its required properties.
 */
abstract class AbstractIotData extends IotData {

    /**
     * Final fields set only by the constructor; iotName and userIdType are the only ones allowed
     * to be null.
     */
    private final String iotName;
    private final String iotId;
    private final String appId;
    private final String deviceId;
    private final String userId;
    private final String userIdType;
    private final String uid;
    private final String iotType;
    private final String locale;

    AbstractIotData(String iotName, String iotId, String appId, String deviceId,
                    String userId, String userIdType, String uid, String iotType,
                    String locale) {
        // iotName is optional and is stored before any check runs.
        this.iotName = iotName;
        // Required arguments are checked in the order iotId, appId, deviceId, userId, uid,
        // iotType, locale. The exception names the first null one, and no instance is created.
        if (iotId == null) {
            throw new NullPointerException("Null iotId");
        }
        this.iotId = iotId;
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
        this.userIdType = userIdType;

        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;

        if (iotType == null) {
            throw new NullPointerException("Null iotType");
        }
        this.iotType = iotType;

        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
    }

    @Override()
    @SerializedName("appId")
    String getAppId() {
        return appId;
    }

    @Override()
    @SerializedName("deviceId")
    String getDeviceId() {
        return deviceId;
    }

    @Override()
    @SerializedName("iotId")
    String getIotId() {
        return iotId;
    }

    @Override()
    @SerializedName("iotName")
    String getIotName() {
        return iotName;
    }

    @Override()
    @SerializedName("iotType")
    String getIotType() {
        return iotType;
    }

    @Override()
    @SerializedName("locale")
    String getLocale() {
        return locale;
    }

    @Override()
    @SerializedName("uid")
    String getUid() {
        return uid;
    }

    @Override()
    @SerializedName("userId")
    String getUserId() {
        return userId;
    }

    @Override()
    @SerializedName("userIdType")
    String getUserIdType() {
        return userIdType;
    }

    @Override
    public String toString() {
        return "IotData{iotName=" +
                iotName +
                ", iotId=" +
                iotId +
                ", appId=" +
                appId +
                ", deviceId=" +
                deviceId +
                ", userId=" +
                userId +
                ", userIdType=" +
                userIdType +
                ", uid=" +
                uid +
                ", iotType=" +
                iotType +
                ", locale=" +
                locale +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any IotData is compared through its getters, so equal values from another implementation
        // match. Required fields are never null here and are compared directly, while iotName and
        // userIdType use a null-aware test in which null equals only null.
        if (o instanceof IotData) {
            IotData that = (IotData) o;
            return ((this.iotName == null) ? (that.getIotName() == null) : this.iotName.equals(that.getIotName()))
                    &&(this.iotId.equals(that.getIotId()))
                    && (this.appId.equals(that.getAppId()))
                    && (this.deviceId.equals(that.getDeviceId()))
                    && (this.userId.equals(that.getUserId()))
                    && ((this.userIdType == null) ? (that.getUserIdType() == null) : this.userIdType.equals(that.getUserIdType()))
                    && (this.uid.equals(that.getUid()))
                    && (this.iotType.equals(that.getIotType()))
                    && (this.locale.equals(that.getLocale()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields, in the same order as equals, so equal objects hash alike; a null
        // field adds 0. Example: with iotName null, the first step gives 1000003 ^ 0 = 1000003.
        // The next multiplication, 1000003 * 1000003, overflows and wraps to -721379959 before
        // iotId's hash is XORed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (iotName == null) ? 0 : this.iotName.hashCode();
        h$ *= 1000003;
        h$ ^= this.iotId.hashCode();
        h$ *= 1000003;
        h$ ^= this.appId.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceId.hashCode();
        h$ *= 1000003;
        h$ ^= this.userId.hashCode();
        h$ *= 1000003;
        h$ ^= (userIdType == null) ? 0 : this.userIdType.hashCode();
        h$ *= 1000003;
        h$ ^= this.uid.hashCode();
        h$ *= 1000003;
        h$ ^= this.iotType.hashCode();
        h$ *= 1000003;
        h$ ^= this.locale.hashCode();
        return h$;
    }

    /**
     * A mutable builder whose fields start as null. Setters return this for chaining, and build()
     * reads the current values, so repeated builds give separate, equal instances.
     */
    static final class DataBuilder extends Builder {


        private String appId;
        private String deviceId;
        private String iotId;
        private String iotName;
        private String iotType;
        private String locale;
        private String uid;
        private String userId;
        private String userIdType;

        /**
         * Required setters throw on null immediately, so build() only ever sees null for a
         * property that was never set.
         */
        @Override
        public final Builder setAppId(String appId) {
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final IotData build() {
            // Each unset required property is appended with a leading space. With appId and locale
            // unset, the message reads "Missing required properties: appId locale".
            String missing = "";
            if (this.iotId == null) {
                missing += " iotId";
            }
            if (this.appId == null) {
                missing += " appId";
            }
            if (this.deviceId == null) {
                missing += " deviceId";
            }
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.uid == null) {
                missing += " uid";
            }
            if (this.iotType == null) {
                missing += " iotType";
            }
            if (this.locale == null) {
                missing += " locale";
            }
            // An empty string means every required property is present.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments must match the AutoValue_IotData constructor's parameter order, which
            // starts with iotName. All nine are Strings, so a swap would compile and silently mix
            // values.
            return new AutoValue_IotData(
                    this.iotName,
                    this.iotId,
                    this.appId,
                    this.deviceId,
                    this.userId,
                    this.userIdType,
                    this.uid,
                    this.iotType,
                    this.locale);
        }

        @Override
        public final Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final Builder setIotId(String iotId) {
            if (iotId == null) {
                throw new NullPointerException("Null iotId");
            }
            this.iotId = iotId;
            return this;
        }

        /**
         * Optional; a null argument clears any name set earlier.
         */
        @Override
        public final Builder setIotName(String iotName) {
            this.iotName = iotName;
            return this;
        }

        @Override
        public final Builder setIotType(String iotType) {
            if (iotType == null) {
                throw new NullPointerException("Null iotType");
            }
            this.iotType = iotType;
            return this;
        }

        @Override
        public final Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        /**
         * Optional; a null argument clears any type set earlier.
         */
        @Override
        public final Builder setUserIdType(String userIdType) {
            this.userIdType = userIdType;
            return this;
        }
    }
}
