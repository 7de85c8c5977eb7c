/*
 * Carries the seven Strings a token-renewal request is built from: refresh token, uid, user id
 * type, app id, user id, device id and locale. A nested builder collects them through chained
 * setters, and build() passes them to AutoValue_RenewAccessTokenData; no field is checked for null
 * at any step. equals and hashCode use the same seven fields in declaration order, so equal
 * requests hash alike.
 */
package com.ralrerix.ushersdk;

abstract class AbstractRenewAccessTokenData extends RenewAccessTokenData {
  private final String refreshToken;
  private final String uid;
  private final String userIdType;
  private final String appId;
  private final String userId;
  private final String deviceId;
  private final String locale;

  /**
   * All seven parameters are Strings, so a caller that swaps two of them still compiles and
   * silently stores the wrong values; match this order exactly.
   */
  AbstractRenewAccessTokenData(String refreshToken, String uid, String userIdType, String appId, String userId, String deviceId, String locale) {
    this.refreshToken = refreshToken;
    this.uid = uid;
    this.userIdType = userIdType;
    this.appId = appId;
    this.userId = userId;
    this.deviceId = deviceId;
    this.locale = locale;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String getUserIdType() {
    return userIdType;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public String toString() {
    // Prints the refresh token and every other field as stored.
    return "RenewAccessTokenData{"
        + "refreshToken=" + refreshToken + ", "
        + "uid=" + uid + ", "
        + "userIdType=" + userIdType + ", "
        + "appId=" + appId + ", "
        + "userId=" + userId + ", "
        + "deviceId=" + deviceId + ", "
        + "locale=" + locale
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null field matches only a null getter result on the other side. Any object that is not a
    // RenewAccessTokenData, including null, is unequal.
    if (o instanceof RenewAccessTokenData) {
      RenewAccessTokenData that = (RenewAccessTokenData) o;
      return (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
          && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()))
          && (this.userIdType == null ? that.getUserIdType() == null : this.userIdType.equals(that.getUserIdType()))
          && (this.appId == null ? that.getAppId() == null : this.appId.equals(that.getAppId()))
          && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
          && (this.deviceId == null ? that.getDeviceId() == null : this.deviceId.equals(that.getDeviceId()))
          && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and, for each field, multiplies by 1000003 and then XORs in its hash, with
    // null counting as 0. With every field null, the result is 1000003 multiplied by itself seven
    // times, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (userIdType == null) ? 0 : userIdType.hashCode();
    h *= 1000003;
    h ^= (appId == null) ? 0 : appId.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : userId.hashCode();
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : deviceId.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    return h;
  }

  /**
   * Fields start null and the last call to each setter wins. An unset field is passed to the
   * constructor in build() as null.
   */
  static final class RenewAccessTokenDataBuilder extends RenewAccessTokenData.Builder {
    private String refreshToken;
    private String uid;
    private String userIdType;
    private String appId;
    private String userId;
    private String deviceId;
    private String locale;

    RenewAccessTokenDataBuilder() {
    }

    @Override
    public RenewAccessTokenData.Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setUserIdType(String userIdType) {
      this.userIdType = userIdType;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    @Override
    public RenewAccessTokenData.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public RenewAccessTokenData build() {
      // Fields are passed in declaration order, refreshToken first and locale last, not in the
      // order the setters were called.
      return new AutoValue_RenewAccessTokenData(
          this.refreshToken,
          this.uid,
          this.userIdType,
          this.appId,
          this.userId,
          this.deviceId,
          this.locale);
    }
  }
}
