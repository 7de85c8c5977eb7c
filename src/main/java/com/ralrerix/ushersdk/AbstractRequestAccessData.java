/*
 * Holds eleven Strings for a request: the requesting device's type, name, OS version and id; the
 * IoT device's id and type; and the user's uid, id, id type, app id and locale. A nested builder
 * gathers them through chained setters called in any order, and build() passes them to
 * AutoValue_RequestAccessData in field declaration order. Nothing is checked for null. equals and
 * hashCode use the same eleven fields, so equal requests hash alike.
 */
package com.ralrerix.ushersdk;

abstract class AbstractRequestAccessData extends RequestAccessData {
  private final String deviceType;
  private final String uid;
  private final String iotId;
  private final String userIdType;
  private final String appId;
  private final String iotType;
  private final String deviceOsVersion;
  private final String locale;
  private final String userId;
  private final String deviceName;
  private final String deviceId;

  /**
   * Eleven String parameters in a row, so a swap compiles without warning. This order starts with
   * deviceType and uid, unlike the order of the builder's setters.
   */
  AbstractRequestAccessData(String deviceType, String uid, String iotId, String userIdType, String appId, String iotType, String deviceOsVersion, String locale, String userId, String deviceName, String deviceId) {
    this.deviceType = deviceType;
    this.uid = uid;
    this.iotId = iotId;
    this.userIdType = userIdType;
    this.appId = appId;
    this.iotType = iotType;
    this.deviceOsVersion = deviceOsVersion;
    this.locale = locale;
    this.userId = userId;
    this.deviceName = deviceName;
    this.deviceId = deviceId;
  }

  /**
   * Getters are package-private, so they are visible only within this package.
   */
  @Override
  String getDeviceType() {
    return deviceType;
  }

  @Override
  String getUid() {
    return uid;
  }

  @Override
  String getIotId() {
    return iotId;
  }

  @Override
  String getUserIdType() {
    return userIdType;
  }

  @Override
  String getAppId() {
    return appId;
  }

  @Override
  String getIotType() {
    return iotType;
  }

  @Override
  String getDeviceOsVersion() {
    return deviceOsVersion;
  }

  @Override
  String getLocale() {
    return locale;
  }

  @Override
  String getUserId() {
    return userId;
  }

  @Override
  String getDeviceName() {
    return deviceName;
  }

  @Override
  String getDeviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    // Lists all eleven values under their field names, in declaration order.
    return "RequestAccessData{"
        + "deviceType=" + deviceType + ", "
        + "uid=" + uid + ", "
        + "iotId=" + iotId + ", "
        + "userIdType=" + userIdType + ", "
        + "appId=" + appId + ", "
        + "iotType=" + iotType + ", "
        + "deviceOsVersion=" + deviceOsVersion + ", "
        + "locale=" + locale + ", "
        + "userId=" + userId + ", "
        + "deviceName=" + deviceName + ", "
        + "deviceId=" + deviceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any RequestAccessData implementation
    // qualifies. Each field must be null on both sides or equal as Strings, and the first mismatch
    // ends the check.
    if (o instanceof RequestAccessData) {
      RequestAccessData that = (RequestAccessData) o;
      return (this.deviceType == null ? that.getDeviceType() == null : this.deviceType.equals(that.getDeviceType()))
          && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()))
          && (this.iotId == null ? that.getIotId() == null : this.iotId.equals(that.getIotId()))
          && (this.userIdType == null ? that.getUserIdType() == null : this.userIdType.equals(that.getUserIdType()))
          && (this.appId == null ? that.getAppId() == null : this.appId.equals(that.getAppId()))
          && (this.iotType == null ? that.getIotType() == null : this.iotType.equals(that.getIotType()))
          && (this.deviceOsVersion == null ? that.getDeviceOsVersion() == null : this.deviceOsVersion.equals(that.getDeviceOsVersion()))
          && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()))
          && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
          && (this.deviceName == null ? that.getDeviceName() == null : this.deviceName.equals(that.getDeviceName()))
          && (this.deviceId == null ? that.getDeviceId() == null : this.deviceId.equals(that.getDeviceId()));
    }
    // Null or any object of another type gives false.
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the eleven fields in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash, with null giving 0 and overflow wrapping. Because position matters, two
    // requests with values swapped between fields usually hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (deviceType == null) ? 0 : deviceType.hashCode();
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (iotId == null) ? 0 : iotId.hashCode();
    h *= 1000003;
    h ^= (userIdType == null) ? 0 : userIdType.hashCode();
    h *= 1000003;
    h ^= (appId == null) ? 0 : appId.hashCode();
    h *= 1000003;
    h ^= (iotType == null) ? 0 : iotType.hashCode();
    h *= 1000003;
    h ^= (deviceOsVersion == null) ? 0 : deviceOsVersion.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : userId.hashCode();
    h *= 1000003;
    h ^= (deviceName == null) ? 0 : deviceName.hashCode();
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : deviceId.hashCode();
    return h;
  }

  /**
   * Each field starts null. Setters may be called in any order and more than once, with the last
   * value winning, and an unset field goes to build() as null.
   */
  static final class RequestAccessDataBuilder extends RequestAccessData.Builder {
    private String deviceType;
    private String uid;
    private String iotId;
    private String userIdType;
    private String appId;
    private String iotType;
    private String deviceOsVersion;
    private String locale;
    private String userId;
    private String deviceName;
    private String deviceId;

    /**
     * Package-private, so only code in this package can create the builder directly.
     */
    RequestAccessDataBuilder() {
    }

    /**
     * Each setter returns this same builder so calls can be chained, and none validates its
     * argument.
     */
    @Override
    public RequestAccessData.Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public RequestAccessData.Builder setUserIdType(String userIdType) {
      this.userIdType = userIdType;
      return this;
    }

    @Override
    public RequestAccessData.Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public RequestAccessData.Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public RequestAccessData.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    @Override
    public RequestAccessData.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public RequestAccessData.Builder setDeviceType(String deviceType) {
      this.deviceType = deviceType;
      return this;
    }

    @Override
    public RequestAccessData.Builder setDeviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    @Override
    public RequestAccessData.Builder setDeviceOsVersion(String deviceOsVersion) {
      this.deviceOsVersion = deviceOsVersion;
      return this;
    }

    @Override
    public RequestAccessData.Builder setIotId(String iotId) {
      this.iotId = iotId;
      return this;
    }

    @Override
    public RequestAccessData.Builder setIotType(String iotType) {
      this.iotType = iotType;
      return this;
    }

    @Override
    public RequestAccessData build() {
      // Passes fields in declaration order, deviceType first and deviceId last, regardless of the
      // order in which the setters were called.
      return new AutoValue_RequestAccessData(
          this.deviceType,
          this.uid,
          this.iotId,
          this.userIdType,
          this.appId,
          this.iotType,
          this.deviceOsVersion,
          this.locale,
          this.userId,
          this.deviceName,
          this.deviceId);
    }
  }
}
