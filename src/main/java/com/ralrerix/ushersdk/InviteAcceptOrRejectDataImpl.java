/*
 * Immutable value for the seven strings of an invitation accept-or-reject request, every one of
 * them required. The constructor rejects null in any of them. The nested Builder collects them
 * through chained setters that reject null, and its build checks that none is unset before
 * creating an AutoValue_InviteAcceptOrRejectData. equals, hashCode and toString are value-based
 * and read the other object through the InviteAcceptOrRejectData getters, which are
 * package-private, so only this package reads the values directly.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class InviteAcceptOrRejectDataImpl extends InviteAcceptOrRejectData {

    /**
     * Checks follow parameter order, uid first and deviceId last, so with both null the exception
     * names uid; no value here is optional.
     */
    InviteAcceptOrRejectDataImpl(String uid, String userId, String userIdType, String code, String locale, String appId, String deviceId) {
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
    }

    @SerializedName(value = "appId")
    @Override
    String getAppId() {
        return appId;
    }

    @SerializedName(value = "code")
    @Override
    String getCode() {
        return code;
    }

    @SerializedName(value = "deviceId")
    @Override
    String getDeviceId() {
        return deviceId;
    }

    @SerializedName(value = "locale")
    @Override
    String getLocale() {
        return locale;
    }

    @SerializedName(value = "uid")
    @Override
    String getUid() {
        return uid;
    }

    @Override
    @SerializedName(value = "userId")
    String getUserId() {
        return userId;
    }

    /**
     * @return the type of the user Id
     */
    @Override
    @SerializedName(value = "userIdType")
    String getUserIdType() {
        return userIdType;
    }

    /**
     * All seven are non-null once the constructor returns, which lets equals and hashCode call
     * their methods without null branches.
     */
    private final String uid;
    private final String userId;
    private final String userIdType;
    private final String code;
    private final String locale;
    private final String appId;
    private final String deviceId;

    @Override
    public String toString() {
        // Fields print in constructor order, not in the order the getters are declared.
        return "InviteAcceptOrRejectData{"
                + "uid=" + uid + ", "
                + "userId=" + userId + ", "
                + "userIdType=" + userIdType + ", "
                + "code=" + code + ", "
                + "locale=" + locale + ", "
                + "appId=" + appId + ", "
                + "deviceId=" + deviceId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InviteAcceptOrRejectData) {
            InviteAcceptOrRejectData that = (InviteAcceptOrRejectData) o;
            // Each value is compared with plain equals on this side because none can be null here;
            // a null from the other object's getter just yields false.
            return (this.uid.equals(that.getUid()))
                    && (this.userId.equals(that.getUserId()))
                    && (this.userIdType.equals(that.getUserIdType()))
                    && (this.code.equals(that.getCode()))
                    && (this.locale.equals(that.getLocale()))
                    && (this.appId.equals(that.getAppId()))
                    && (this.deviceId.equals(that.getDeviceId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the seven hashes in constructor order with the 1000003 multiply-and-XOR scheme;
        // because each multiply moves the bits mixed in so far, swapping two values such as uid
        // and userId generally changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.uid.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.userIdType.hashCode();
        h *= 1000003;
        h ^= this.code.hashCode();
        h *= 1000003;
        h ^= this.locale.hashCode();
        h *= 1000003;
        h ^= this.appId.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        return h;
    }

    /**
     * Fields begin null and each setter rejects null at once, so a field is null at build time
     * only if its setter was never called; setters return this for chaining.
     */
    static final class Builder extends InviteAcceptOrRejectData.Builder {
        Builder() {
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setAppId(String appId) {
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData build() {
            // Records every unset value rather than stopping at the first, so an empty builder's
            // message names all seven: "Missing required properties: uid userId userIdType code
            // locale appId deviceId".
            String missing = "";
            if (this.uid == null) {
                missing += " uid";
            }
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.userIdType == null) {
                missing += " userIdType";
            }
            if (this.code == null) {
                missing += " code";
            }
            if (this.locale == null) {
                missing += " locale";
            }
            if (this.appId == null) {
                missing += " appId";
            }
            if (this.deviceId == null) {
                missing += " deviceId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The order must match the constructor's uid, userId, userIdType, code, locale, appId,
            // deviceId, since all seven are strings and a swapped pair would still compile.
            return new AutoValue_InviteAcceptOrRejectData(
                    this.uid,
                    this.userId,
                    this.userIdType,
                    this.code,
                    this.locale,
                    this.appId,
                    this.deviceId);
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setCode(String code) {
            if (code == null) {
                throw new NullPointerException("Null code");
            }
            this.code = code;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public final InviteAcceptOrRejectData.Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }

        private String uid;
        private String userId;
        private String userIdType;
        private String code;
        private String locale;
        private String appId;
        private String deviceId;
    }

}
