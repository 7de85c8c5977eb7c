/*
 * Holds the nine string fields of an IoT ownership transfer request as an immutable value,
 * together with a builder that gathers those fields one at a time. Builder setters reject null at
 * once, and build() reports every field still unset in one exception before passing all nine, in
 * fixed order, to the AutoValue_TransferIotOwnershipData constructor. The constructor here checks
 * for null again, so an instance holds nine non-null strings, and equals, hashCode and toString
 * dereference them freely.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class TransferIotOwnershipDataBase extends TransferIotOwnershipData {

    private final String uid;
    private final String iotId;
    private final String userIdType;
    private final String appId;
    private final String iotType;
    private final String locale;
    private final String transferTo;
    private final String userId;
    private final String deviceId;

    /**
     * All nine parameters are Strings, so build() must pass them in exactly this order, because a
     * swap still compiles; each is checked and then assigned, so the first null in this order
     * decides the exception message.
     */
    TransferIotOwnershipDataBase(String uid, String iotId, String userIdType, String appId, String iotType,
                                 String locale, String transferTo, String userId, String deviceId) {
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (iotId == null) {
            throw new NullPointerException("Null iotId");
        }
        this.iotId = iotId;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (iotType == null) {
            throw new NullPointerException("Null iotType");
        }
        this.iotType = iotType;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (transferTo == null) {
            throw new NullPointerException("Null transferTo");
        }
        this.transferTo = transferTo;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
    }

    @SerializedName("uid")
    @Override
    public final String getUid() {
        return uid;
    }

    @SerializedName("iotId")
    @Override
    public final String getIotId() {
        return iotId;
    }

    @SerializedName("userIdType")
    @Override
    public final String getUserIdType() {
        return userIdType;
    }

    @SerializedName("appId")
    @Override
    public final String getAppId() {
        return appId;
    }

    @SerializedName("iotType")
    @Override
    public final String getIotType() {
        return iotType;
    }

    @SerializedName("locale")
    @Override
    public final String getLocale() {
        return locale;
    }

    @SerializedName("transferTo")
    @Override
    public final String getTransferTo() {
        return transferTo;
    }

    @SerializedName("userId")
    @Override
    public final String getUserId() {
        return userId;
    }

    @SerializedName("deviceId")
    @Override
    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any TransferIotOwnershipData through its getters, so a value from another
        // implementation with the same nine strings is equal to this one; a null argument fails
        // instanceof and returns false.
        if (o instanceof TransferIotOwnershipData) {
            TransferIotOwnershipData data = (TransferIotOwnershipData) o;
            if (uid.equals(data.getUid()) && iotId.equals(data.getIotId())
                    && userIdType.equals(data.getUserIdType()) && appId.equals(data.getAppId())
                    && iotType.equals(data.getIotType()) && locale.equals(data.getLocale())
                    && transferTo.equals(data.getTransferTo()) && userId.equals(data.getUserId())
                    && deviceId.equals(data.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at uid.hashCode() ^ 0xf4243, then for each later field multiplies by 1000003 and
        // XORs in its hash, ending with deviceId XORed in without a multiply; e.g. with only two
        // fields a and b the result would be ((a ^ 0xf4243) * 1000003) ^ b, and int overflow wraps
        // without error.
        int hash = ((((((((uid.hashCode() ^ 0xf4243) * 1000003 ^ iotId.hashCode()) * 1000003
                ^ userIdType.hashCode()) * 1000003 ^ appId.hashCode()) * 1000003 ^ iotType.hashCode()) * 1000003
                ^ locale.hashCode()) * 1000003 ^ transferTo.hashCode()) * 1000003 ^ userId.hashCode()) * 1000003;
        return deviceId.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "TransferIotOwnershipData{uid=" + uid + ", iotId=" + iotId + ", userIdType=" + userIdType
                + ", appId=" + appId + ", iotType=" + iotType + ", locale=" + locale + ", transferTo=" + transferTo
                + ", userId=" + userId + ", deviceId=" + deviceId + "}";
    }

    /**
     * A mutable accumulator with no synchronization: fields start null, can be set in any order,
     * and a repeated setter call overwrites the earlier value. build() does not reset the fields,
     * so one builder can produce further instances or be changed with a single setter and built
     * again.
     */
    static final class TransferIotOwnershipDataBuilder extends TransferIotOwnershipData.Builder {

        private String uid;
        private String iotId;
        private String userIdType;
        private String appId;
        private String iotType;
        private String locale;
        private String transferTo;
        private String userId;
        private String deviceId;

        @Override
        public final TransferIotOwnershipData.Builder setAppId(String appId) {
            // Rejecting null means a field, once given, can never be cleared back to unset; each
            // setter below applies the same rule.
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final TransferIotOwnershipData build() {
            // Collects the names of all unset fields instead of stopping at the first, each
            // prefixed with a space; e.g. with only uid, appId and locale set, the message is
            // "Missing required properties: iotId userIdType iotType transferTo userId deviceId".
            String missing = "";
            if (uid == null) {
                missing = missing + " uid";
            }
            if (iotId == null) {
                missing = missing + " iotId";
            }
            if (userIdType == null) {
                missing = missing + " userIdType";
            }
            if (appId == null) {
                missing = missing + " appId";
            }
            if (iotType == null) {
                missing = missing + " iotType";
            }
            if (locale == null) {
                missing = missing + " locale";
            }
            if (transferTo == null) {
                missing = missing + " transferTo";
            }
            if (userId == null) {
                missing = missing + " userId";
            }
            if (deviceId == null) {
                missing = missing + " deviceId";
            }
            // An empty string means every field was set, and only then is an instance created, so
            // build() never returns a partly filled value.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments follow the constructor's order, uid first and deviceId last, not the
            // order in which the setters are declared.
            return new AutoValue_TransferIotOwnershipData(uid, iotId, userIdType, appId, iotType, locale,
                    transferTo, userId, deviceId);
        }

        @Override
        public final TransferIotOwnershipData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setIotId(String iotId) {
            if (iotId == null) {
                throw new NullPointerException("Null iotId");
            }
            this.iotId = iotId;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setIotType(String iotType) {
            if (iotType == null) {
                throw new NullPointerException("Null iotType");
            }
            this.iotType = iotType;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setTransferTo(String transferTo) {
            if (transferTo == null) {
                throw new NullPointerException("Null transferTo");
            }
            this.transferTo = transferTo;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public final TransferIotOwnershipData.Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }
    }
}
