/*
 * Holds one validated set of strings for a device-add request: iotId, iotName, iotType, appId,
 * deviceId, uid, userId, userIdType and locale. It gives the set value semantics. The constructor
 * and the nested builder both reject null for every property except iotName and userIdType. The
 * builder collects values through chained setters, and build() reports every unset required
 * property at once before passing the values to the AutoValue_IotAddData constructor. equals,
 * hashCode, toString and the builder each list all nine properties, so adding or removing one
 * means changing all of them together.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link IotAddData} with null checks for its required properties.
 */
abstract class AbstractIotAddData extends IotAddData {

    /**
     * Fields are final and set only in the constructor, so an instance never changes after
     * creation; iotName and userIdType are the only ones that may hold null.
     */
    private final String iotId;
    private final String iotName;
    private final String iotType;
    private final String appId;
    private final String deviceId;
    private final String uid;
    private final String userId;
    private final String userIdType;
    private final String locale;

    AbstractIotAddData(String iotId, String iotName, String iotType, String appId, String deviceId,
                       String uid, String userId, String userIdType, String locale) {
        // Each required argument is checked just before it is stored. The exception names the
        // first null argument in the order iotId, iotType, appId, deviceId, uid, userId, locale,
        // and no instance results.
        if (iotId == null) {
            throw new NullPointerException("Null iotId");
        }
        this.iotId = iotId;
        // iotName is optional and is stored as given, null included.
        this.iotName = iotName;
        if (iotType == null) {
            throw new NullPointerException("Null iotType");
        }
        this.iotType = iotType;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        this.userIdType = userIdType;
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
        return "IotAddData{iotId=" +
                iotId +
                ", iotName=" +
                iotName +
                ", iotType=" +
                iotType +
                ", appId=" +
                appId +
                  ", deviceId=" +
                deviceId +
                ", uid=" +
                uid +
                ", userId=" +
                userId +
                ", userIdType=" +
                userIdType +
                ", locale=" +
                locale +
                  "}";
      }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any IotAddData is accepted and read through its getters, so another implementation with
        // the same values counts as equal. Required fields are compared directly because they are
        // never null here, while iotName and userIdType use a null-aware test in which null
        // matches only null.
        if (o instanceof IotAddData) {
            IotAddData that = (IotAddData) o;
            return (this.iotId.equals(that.getIotId()))
                    && ((this.iotName == null) ? (that.getIotName() == null) : this.iotName.equals(that.getIotName()))
                    && (this.iotType.equals(that.getIotType()))
                    && (this.appId.equals(that.getAppId()))
                    && (this.deviceId.equals(that.getDeviceId()))
                    && (this.uid.equals(that.getUid()))
                    && (this.userId.equals(that.getUserId()))
                    && ((this.userIdType == null) ? (that.getUserIdType() == null) : this.userIdType.equals(that.getUserIdType()))
                    && (this.locale.equals(that.getLocale()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields that equals compares, so equal objects get equal hashes:
        // multiply by 1000003, then XOR in the field hash, with null adding 0 and int overflow
        // wrapping silently. Example: with iotId "a" (hash 97), the first step gives 1 * 1000003 =
        // 1000003, then 1000003 ^ 97 = 999970.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.iotId.hashCode();
        h$ *= 1000003;
        h$ ^= (iotName == null) ? 0 : this.iotName.hashCode();
        h$ *= 1000003;
        h$ ^= this.iotType.hashCode();
        h$ *= 1000003;
        h$ ^= this.appId.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceId.hashCode();
        h$ *= 1000003;
        h$ ^= this.uid.hashCode();
        h$ *= 1000003;
        h$ ^= this.userId.hashCode();
        h$ *= 1000003;
        h$ ^= (userIdType == null) ? 0 : this.userIdType.hashCode();
        h$ *= 1000003;
        h$ ^= this.locale.hashCode();
        return h$;
    }

    /**
     * A mutable builder whose fields start as null. Setters return this for chaining, and each
     * build() reads the current values, so one builder can produce several equal instances.
     */
    static final class AddDataBuilder extends Builder {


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
         * Required setters reject null at once, so a null can never reach build() through them.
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
        public final IotAddData build() {
            // Each unset required property is appended with a leading space. With iotId and locale
            // unset, the message becomes "Missing required properties: iotId locale".
            String missing = "";
            if (this.iotId == null) {
                missing += " iotId";
            }
            if (this.iotType == null) {
                missing += " iotType";
            }
            if (this.appId == null) {
                missing += " appId";
            }
            if (this.deviceId == null) {
                missing += " deviceId";
            }
            if (this.uid == null) {
                missing += " uid";
            }
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.locale == null) {
                missing += " locale";
            }
            // An empty string means every required property was set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments must follow the AutoValue_IotAddData constructor's parameter order;
            // all are Strings, so a swapped pair would still compile and silently mix values.
            return new AutoValue_IotAddData(
                    this.iotId,
                    this.iotName,
                    this.iotType,
                    this.appId,
                    this.deviceId,
                    this.uid,
                    this.userId,
                    this.userIdType,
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
    }}
