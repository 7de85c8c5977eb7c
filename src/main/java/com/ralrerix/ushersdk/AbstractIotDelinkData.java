/*
 * Holds the app, user and device details of a delink request, plus an int ts, and gives them value
 * semantics. Unlike the other value classes in this package, every String property is required,
 * and no nested builder is declared here, so values arrive only through the constructor. equals,
 * hashCode and toString each read all eleven fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link IotDelinkBean}; every string property is required.
 */
abstract class AbstractIotDelinkData extends IotDelinkBean {

    /**
     * Final fields assigned once in the constructor; none of the ten Strings can be null once
     * construction succeeds.
     */
    private final String deviceType;
    private final String uid;
    private final String partner2Id;
    private final String userIdType;
    private final String appId;
    private final String deviceOsVersion;
    private final String locale;
    private final String userId;
    private final String deviceName;
    private final String deviceId;
    /**
     * ts is a primitive int, so it needs no null check, and any value, including 0 or a negative
     * number, is accepted.
     */
    private final int ts;

    AbstractIotDelinkData(String deviceType, String uid, String partner2Id, String userIdType,
                          String appId, String deviceOsVersion, String locale, String userId,
                          String deviceName, String deviceId, int ts) {
        // Each else branch runs only when the previous argument was non-null, so the checks follow
        // the parameter order and the exception names the first null argument. ts is stored last,
        // after all ten Strings pass.
        if (deviceType == null) {
            throw new NullPointerException("Null deviceType");
        } else {
            this.deviceType = deviceType;
            if (uid == null) {
                throw new NullPointerException("Null uid");
            } else {
                this.uid = uid;
                if (partner2Id == null) {
                    throw new NullPointerException("Null partner2Id");
                } else {
                    this.partner2Id = partner2Id;
                    if (userIdType == null) {
                        throw new NullPointerException("Null userIdType");
                    } else {
                        this.userIdType = userIdType;
                        if (appId == null) {
                            throw new NullPointerException("Null appId");
                        } else {
                            this.appId = appId;
                            if (deviceOsVersion == null) {
                                throw new NullPointerException("Null deviceOsVersion");
                            } else {
                                this.deviceOsVersion = deviceOsVersion;
                                if (locale == null) {
                                    throw new NullPointerException("Null locale");
                                } else {
                                    this.locale = locale;
                                    if (userId == null) {
                                        throw new NullPointerException("Null userId");
                                    } else {
                                        this.userId = userId;
                                        if (deviceName == null) {
                                            throw new NullPointerException("Null deviceName");
                                        } else {
                                            this.deviceName = deviceName;
                                            if (deviceId == null) {
                                                 throw new NullPointerException("Null deviceId");
                                            } else {
                                                this.deviceId = deviceId;
                                                this.ts = ts;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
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
    @SerializedName("deviceName")
    String getDeviceName() {
        return deviceName;
    }

    @Override()
    @SerializedName("deviceOsVersion")
    String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    @Override()
    @SerializedName("deviceType")
    String getDeviceType() {
        return deviceType;
    }

    @Override()
    @SerializedName("locale")
    String getLocale() {
        return locale;
    }

    @Override()
    @SerializedName("partner2Id")
    String getPartner2Id() {
        return partner2Id;
    }

    @Override()
    @SerializedName("ts")
    int getTs() {
        return ts;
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
        return "IotDelinkData{deviceType=" + this.deviceType +
                ", uid=" + this.uid +
                ", partner2Id=" + this.partner2Id +
                ", userIdType=" + this.userIdType +
                ", appId=" + this.appId +
                ", deviceOsVersion=" + this.deviceOsVersion +
                ", locale=" + this.locale +
                ", userId=" + this.userId +
                ", deviceName=" + this.deviceName +
                ", deviceId=" + this.deviceId +
                ", ts=" + this.ts +"}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any IotDelinkBean is compared through its getters. The Strings are compared directly
        // because none can be null here, and ts is compared with ==.
        if (o instanceof IotDelinkBean) {
            IotDelinkBean that = (IotDelinkBean) o;
            return (this.deviceType.equals(that.getDeviceType()))
                    && (this.uid.equals(that.getUid()))
                    && (this.partner2Id.equals(that.getPartner2Id()))
                    && (this.userIdType.equals(that.getUserIdType()))
                    && (this.appId.equals(that.getAppId()))
                    && (this.deviceOsVersion.equals(that.getDeviceOsVersion()))
                    && (this.locale.equals(that.getLocale()))
                    && (this.userId.equals(that.getUserId()))
                    && (this.deviceName.equals(that.getDeviceName()))
                    && (this.deviceId.equals(that.getDeviceId()))
                    && (this.ts == that.getTs());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR, over the same fields as equals. ts is XORed in as its own
        // value, since an int needs no hash call. Example: with a running value of 12 and ts = 5,
        // the last step gives 12 ^ 5 = 9.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.deviceType.hashCode();
        h$ *= 1000003;
        h$ ^= this.uid.hashCode();
        h$ *= 1000003;
        h$ ^= this.partner2Id.hashCode();
        h$ *= 1000003;
        h$ ^= this.userIdType.hashCode();
        h$ *= 1000003;
        h$ ^= this.appId.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceOsVersion.hashCode();
        h$ *= 1000003;
        h$ ^= this.locale.hashCode();
        h$ *= 1000003;
        h$ ^= this.userId.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceName.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceId.hashCode();
        h$ *= 1000003;
        h$ ^= this.ts;
        return h$;
    }

}
