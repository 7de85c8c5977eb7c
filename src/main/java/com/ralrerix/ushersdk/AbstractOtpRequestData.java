/*
 * Holds the immutable parameters of an OTP request as an OtpRequestData value. It has four
 * optional identity fields (userId, userIdType, uid, ts) and six required ones (recipientType,
 * purpose, appId, recipient, deviceId, locale). Callers fill an OtpRequestDataBuilder, whose
 * setters reject null for required fields and whose build() reports every unset required field at
 * once before constructing AutoValue_OtpRequestData. The constructor repeats the null checks, so
 * any instance that exists has all six required fields non-null, which equals, hashCode and
 * toString rely on. equals and hashCode use the same ten fields, so equal objects hash alike.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link OtpRequestData}
 */
abstract class AbstractOtpRequestData extends OtpRequestData {
    /**
     * The first four fields are optional and may stay null; the remaining six are checked non-null
     * by the constructor.
     */
    private final String userId;
    private final String userIdType;
    private final String uid;
    private final Long ts;
    private final String recipientType;
    private final String purpose;
    private final String appId;
    private final String recipient;
    private final String deviceId;
    private final String locale;

    /**
     * Checks the required fields in declaration order, so when several are null only the first is
     * named in the NullPointerException, recipientType before purpose and so on. Optional fields
     * are stored without any check; on a throw the partly assigned object is never returned.
     */
    AbstractOtpRequestData(
            String userId, String userIdType,
            String uid, Long ts,
            String recipientType, String purpose, String appId,
            String recipient, String deviceId, String locale) {
        this.userId = userId;
        this.userIdType = userIdType;
        this.uid = uid;
        this.ts = ts;
        if (recipientType == null) {
            throw new NullPointerException("Null recipientType");
        } else {
            this.recipientType = recipientType;
            if (purpose == null) {
                throw new NullPointerException("Null purpose");
            } else {
                this.purpose = purpose;
                if (appId == null) {
                    throw new NullPointerException("Null appId");
                } else {
                    this.appId = appId;
                    if (recipient == null) {
                        throw new NullPointerException("Null recipient");
                    } else {
                        this.recipient = recipient;
                        if (deviceId == null) {
                            throw new NullPointerException("Null deviceId");
                        } else {
                            this.deviceId = deviceId;
                            if (locale == null) {
                                throw new NullPointerException("Null locale");
                            } else {
                                this.locale = locale;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every getter is final and returns the stored reference; each SerializedName value gives the
     * JSON key for its property.
     */
    @SerializedName("userId")
    public final String getUserId() {
        return this.userId;
    }

    @SerializedName("userIdType")
    public final String getUserIdType() {
        return this.userIdType;
    }

    @SerializedName("uid")
    public final String getUid() {
        return this.uid;
    }

    @SerializedName("ts")
    public final Long getTs() {
        return this.ts;
    }

    @SerializedName("recipientType")
    public final String getRecipientType() {
        return this.recipientType;
    }

    /**
     * Accepts any OtpRequestData, not only this class, and reads the other side through its
     * getters. The four optional fields use a null-safe comparison, while the six required ones
     * call equals directly because the constructor guarantees they are non-null here; the && chain
     * stops at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OtpRequestData)) {
            return false;
        } else {
            OtpRequestData that = (OtpRequestData) o;
            return (this.userId == null ?
                    that.getUserId() == null :
                    this.userId.equals(that.getUserId())) && (this.userIdType == null ?
                            that.getUserIdType() == null : this.userIdType
                            .equals(that.getUserIdType())) && (this.uid == null ?
                            that.getUid() == null :
                            this.uid.equals(that.getUid())) && (this.ts == null ?
                            that.getTs() == null :
                            this.ts.equals(that.getTs())) && this.recipientType
                            .equals(that.getRecipientType()) && this.purpose
                            .equals(that.getPurpose()) && this.appId.equals(that.getAppId()) &&
                            this.recipient.equals(that.getRecipient()) && this.deviceId
                            .equals(that.getDeviceId()) && this.locale.equals(that.getLocale());
        }
    }

    @SerializedName("purpose")
    public final String getPurpose() {
        return this.purpose;
    }

    @SerializedName("appId")
    public final String getAppId() {
        return this.appId;
    }

    @SerializedName("recipient")
    public final String getRecipient() {
        return this.recipient;
    }

    /**
     * Combines the same ten fields as equals: for each, h is multiplied by 1000003 and XORed with
     * the field's hash, a null optional field contributing 0. For example, with userId null the
     * first step leaves h = 1 * 1000003 ^ 0 = 1000003, and the next multiply already exceeds int
     * range and wraps, which Java defines. The field order changes the result, so fields added to
     * equals must be added here too.
     */
    public int hashCode() {


        int h = 1;
        h *= 1000003;
        h ^= this.userId == null ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= this.userIdType == null ? 0 : this.userIdType.hashCode();
        h *= 1000003;
        h ^= this.uid == null ? 0 : this.uid.hashCode();
        h *= 1000003;
        h ^= this.ts == null ? 0 : this.ts.hashCode();
        h *= 1000003;
        h ^= this.recipientType.hashCode();
        h *= 1000003;
        h ^= this.purpose.hashCode();
        h *= 1000003;
        h ^= this.appId.hashCode();
        h *= 1000003;
        h ^= this.recipient.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.locale.hashCode();
        return h;
    }

    @SerializedName("deviceId")
    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Prints all ten fields, null ones as the text null, under the OtpRequestData name whatever
     * the concrete subclass.
     */
    public String toString() {
        return "OtpRequestData{userId=" + this.userId +
                ", userIdType=" + this.userIdType +
                ", uid=" + this.uid +
                ", ts=" + this.ts +
                ", recipientType=" + this.recipientType +
                ", purpose=" + this.purpose +
                ", appId=" + this.appId +
                ", recipient=" + this.recipient +
                ", deviceId=" + this.deviceId +
                ", locale=" + this.locale + "}";
    }

    @SerializedName("locale")
    public final String getLocale() {
        return this.locale;
    }

    /**
     * Autovalue builder to provide functionality to build {@link OtpRequestData}
     */
    static final class OtpRequestDataBuilder extends OtpRequestData.Builder {
        /**
         * Builder state is mutable and starts all null; each setter overwrites any earlier value
         * and returns this so calls can be chained.
         */
        private String userId;
        private String userIdType;
        private String uid;
        private Long ts;
        private String recipientType;
        private String purpose;
        private String appId;
        private String recipient;
        private String deviceId;
        private String locale;

        /**
         * Optional properties accept null, which simply clears an earlier value.
         */
        public final OtpRequestData.Builder setTs(Long ts) {
            this.ts = ts;
            return this;
        }

        public final OtpRequestData.Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Collects the name of every unset required property, each with a leading space, before
         * failing, so one exception lists them all. For example, with only recipientType and
         * locale unset the message is "Missing required properties: recipientType locale". Only
         * when nothing is missing does it construct the value; the builder keeps its state, and
         * each call returns a new object.
         */
        public final OtpRequestData build() {
            String missing = "";
            if (this.recipientType == null) {
                missing = missing + " recipientType";
            }

            if (this.purpose == null) {
                missing = missing + " purpose";
            }

            if (this.appId == null) {
                missing = missing + " appId";
            }

            if (this.recipient == null) {
                missing = missing + " recipient";
            }

            if (this.deviceId == null) {
                missing = missing + " deviceId";
            }

            if (this.locale == null) {
                missing = missing + " locale";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoValue_OtpRequestData(
                        this.userId,
                        this.userIdType,
                        this.uid,
                        this.ts,
                        this.recipientType,
                        this.purpose,
                        this.appId,
                        this.recipient,
                        this.deviceId,
                        this.locale
                );
            }
        }

        public final OtpRequestData.Builder setUserIdType(String userIdType) {
            this.userIdType = userIdType;
            return this;
        }

        public final OtpRequestData.Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        /**
         * Required setters throw NullPointerException at once on null and keep the earlier value,
         * so build() only has to catch properties that were never set.
         */
        public final OtpRequestData.Builder setRecipientType(String recipientType) {
            if (recipientType == null) {
                throw new NullPointerException("Null recipientType");
            } else {
                this.recipientType = recipientType;
                return this;
            }
        }

        public final OtpRequestData.Builder setPurpose(String purpose) {
            if (purpose == null) {
                throw new NullPointerException("Null purpose");
            } else {
                this.purpose = purpose;
                return this;
            }
        }

        public final OtpRequestData.Builder setAppId(String appId) {
            if (appId == null) {
                throw new NullPointerException("Null appId");
            } else {
                this.appId = appId;
                return this;
            }
        }

        public final OtpRequestData.Builder setRecipient(String recipient) {
            if (recipient == null) {
                throw new NullPointerException("Null recipient");
            } else {
                this.recipient = recipient;
                return this;
            }
        }

        public final OtpRequestData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            } else {
                this.deviceId = deviceId;
                return this;
            }
        }

        public final OtpRequestData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            } else {
                this.locale = locale;
                return this;
            }
        }
    }
}
