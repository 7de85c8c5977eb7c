/*
 * Holds the seven sign-out request strings as an immutable value and builds it through a nested
 * builder that rejects nulls early. Six fields must be non-null, and both the constructor and each
 * matching builder setter check this; keepLogin alone may be null. The builder gathers values one
 * at a time. Its build method checks every required field before it passes all seven, in
 * constructor order, to AutoValue_SignOutData. equals and hashCode visit the fields in the same
 * order, so equal values give equal hashes.
 */
package com.ralrerix.ushersdk;

abstract class SignOutDataValue extends SignOutData {

  private final String userId;
  private final String userIdType;
  private final String appId;
  private final String deviceId;
  private final String keepLogin;
  private final String uid;
  private final String locale;

  /**
   * Throws NullPointerException naming the first null required argument, checked in parameter
   * order. keepLogin is stored without a check, so a null there still gives a valid object.
   */
  SignOutDataValue(
          String userId,
          String userIdType,
          String appId,
          String deviceId,
          String keepLogin,
          String uid,
          String locale) {
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (userIdType == null) {
      throw new NullPointerException("Null userIdType");
    }
    this.userIdType = userIdType;
    if (appId == null) {
      throw new NullPointerException("Null appId");
    }
    this.appId = appId;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    this.keepLogin = keepLogin;
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    if (locale == null) {
      throw new NullPointerException("Null locale");
    }
    this.locale = locale;
  }

  @com.google.gson.annotations.SerializedName("userId")
  @Override
  String getUserId() {
    return userId;
  }

  @com.google.gson.annotations.SerializedName("userIdType")
  @Override
  String getUserIdType() {
    return userIdType;
  }

  @com.google.gson.annotations.SerializedName("appId")
  @Override
  String getAppId() {
    return appId;
  }

  @com.google.gson.annotations.SerializedName("deviceId")
  @Override
  String getDeviceId() {
    return deviceId;
  }

  @com.google.gson.annotations.SerializedName("keepLogin")
  @Override
  String getKeepLogin() {
    return keepLogin;
  }

  @com.google.gson.annotations.SerializedName("uid")
  @Override
  String getUid() {
    return uid;
  }

  @com.google.gson.annotations.SerializedName("locale")
  @Override
  String getLocale() {
    return locale;
  }

  @Override
  public String toString() {
    return "SignOutData{"
         + "userId=" + userId + ", "
         + "userIdType=" + userIdType + ", "
         + "appId=" + appId + ", "
         + "deviceId=" + deviceId + ", "
         + "keepLogin=" + keepLogin + ", "
         + "uid=" + uid + ", "
         + "locale=" + locale
        + "}";
  }

  /**
   * Accepts any SignOutData, not only this class, and reads the other side through its getters.
   * keepLogin is the only field compared null-safely, because the constructor already rules out
   * null for the other six.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignOutData) {
      SignOutData that = (SignOutData) o;
      return (this.userId.equals(that.getUserId()))
           && (this.userIdType.equals(that.getUserIdType()))
           && (this.appId.equals(that.getAppId()))
           && (this.deviceId.equals(that.getDeviceId()))
           && ((this.keepLogin == null) ? (that.getKeepLogin() == null) : this.keepLogin.equals(that.getKeepLogin()))
           && (this.uid.equals(that.getUid()))
           && (this.locale.equals(that.getLocale()));
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and XOR-ing in the field's hash, in the same
   * order as equals; a null keepLogin adds 0. Example: after the first step h is 1 * 1000003 =
   * 1000003, which is then XORed with userId.hashCode(). Overflow on later multiplies simply
   * wraps.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.userIdType.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= (keepLogin == null) ? 0 : this.keepLogin.hashCode();
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    return h;
  }

  /**
   * Mutable collector whose fields stay null until set, so null means not yet given. Each setter
   * returns the builder so calls can be chained, and calling a setter again overwrites the earlier
   * value.
   */
  static final class SignOutDataBuilder extends SignOutData.Builder {
    private String userId;
    private String userIdType;
    private String appId;
    private String deviceId;
    private String keepLogin;
    private String uid;
    private String locale;
    SignOutDataBuilder() {
    }
    @Override
    public final SignOutData.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }
    @Override
    public final SignOutData.Builder setUserIdType(String userIdType) {
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      }
      this.userIdType = userIdType;
      return this;
    }
    @Override
    public final SignOutData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }
    @Override
    public final SignOutData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    /**
     * Unlike the other setters, accepts null, which also clears a value set earlier.
     */
    @Override
    public final SignOutData.Builder setKeepLogin(String keepLogin) {
      this.keepLogin = keepLogin;
      return this;
    }
    @Override
    public final SignOutData.Builder setUid(String uid) {
      if (uid == null) {
        throw new NullPointerException("Null uid");
      }
      this.uid = uid;
      return this;
    }
    @Override
    public final SignOutData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      }
      this.locale = locale;
      return this;
    }
    /**
     * Names every unset required field in one message rather than failing on the first. Example:
     * with only userId and uid unset, missing becomes " userId uid" and the exception reads
     * "Missing required properties: userId uid". The leading space on each name supplies the gap
     * after the colon, and keepLogin is never checked.
     */
    @Override
    public final SignOutData build() {
      String missing = "";
      if (this.userId == null) {
        missing += " userId";
      }
      if (this.userIdType == null) {
        missing += " userIdType";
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
      if (this.locale == null) {
        missing += " locale";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SignOutData(
          this.userId,
          this.userIdType,
          this.appId,
          this.deviceId,
          this.keepLogin,
          this.uid,
          this.locale);
    }
  }

}
