/*
 * Holds eight required strings that describe who sends a request and from what app, device,
 * platform and locale, assembled through the nested Builder. Each setter rejects null at once with
 * a NullPointerException, and build() refuses to finish until all eight have been set, so every
 * instance has eight non-null fields. That invariant is why equals and hashCode call methods on
 * the fields directly with no null checks. Several setter names differ from the field they fill;
 * the pairing is noted at each setter.
 */
package com.ralrerix.ushersdk;

final class AutoValue_RequestContext extends RequestContext {
  private final String userId;
  private final String appId;
  private final String deviceId;
  private final String deviceType;
  private final String platform;
  private final String locale;
  private final String userIdType;
  private final String value;

  /**
   * Private; only Builder.build() calls it, after checking that no argument is null.
   */
  private AutoValue_RequestContext(String userId, String appId, String deviceId, String deviceType, String platform, String locale, String userIdType, String value) {
    this.userId = userId;
    this.appId = appId;
    this.deviceId = deviceId;
    this.deviceType = deviceType;
    this.platform = platform;
    this.locale = locale;
    this.userIdType = userIdType;
    this.value = value;
  }

  @Override
  String getUserId() {
    return userId;
  }

  @Override
  String getAppId() {
    return appId;
  }

  @Override
  String getDeviceId() {
    return deviceId;
  }

  @Override
  String getDeviceType() {
    return deviceType;
  }

  @Override
  String getPlatform() {
    return platform;
  }

  @Override
  String getLocale() {
    return locale;
  }

  @Override
  String getUserIdType() {
    return userIdType;
  }

  @Override
  String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "RequestContext{"
        + "userId=" + userId + ", "
        + "appId=" + appId + ", "
        + "deviceId=" + deviceId + ", "
        + "deviceType=" + deviceType + ", "
        + "platform=" + platform + ", "
        + "locale=" + locale + ", "
        + "userIdType=" + userIdType + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestContext) {
      RequestContext that = (RequestContext) o;
      // No null guards are needed on this side because build() never makes an instance with a null
      // field; if the other object returns null from a getter, String.equals gives false rather
      // than throwing.
      return this.userId.equals(that.getUserId())
          && this.appId.equals(that.getAppId())
          && this.deviceId.equals(that.getDeviceId())
          && this.deviceType.equals(that.getDeviceType())
          && this.platform.equals(that.getPlatform())
          && this.locale.equals(that.getLocale())
          && this.userIdType.equals(that.getUserIdType())
          && this.value.equals(that.getValue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR fold used for the other value types, minus the null-as-0
    // branch, since no field can be null here.
    int h = 1;
    h *= 1000003;
    h ^= userId.hashCode();
    h *= 1000003;
    h ^= appId.hashCode();
    h *= 1000003;
    h ^= deviceId.hashCode();
    h *= 1000003;
    h ^= deviceType.hashCode();
    h *= 1000003;
    h ^= platform.hashCode();
    h *= 1000003;
    h ^= locale.hashCode();
    h *= 1000003;
    h ^= userIdType.hashCode();
    h *= 1000003;
    h ^= value.hashCode();
    return h;
  }

  static final class Builder extends RequestContext.Builder {
    private String userId;
    private String appId;
    private String deviceId;
    private String deviceType;
    private String platform;
    private String locale;
    private String userIdType;
    private String value;

    Builder() {
    }

    @Override
    public RequestContext.Builder accountId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override
    RequestContext.Builder appCode(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }

    @Override
    RequestContext.Builder userIdType(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }

    @Override
    RequestContext.Builder iotType(String deviceType) {
      if (deviceType == null) {
        throw new NullPointerException("Null deviceType");
      }
      this.deviceType = deviceType;
      return this;
    }

    @Override
    RequestContext.Builder identityType(String platform) {
      if (platform == null) {
        throw new NullPointerException("Null platform");
      }
      this.platform = platform;
      return this;
    }

    @Override
    public RequestContext.Builder accountType(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      }
      this.locale = locale;
      return this;
    }

    @Override
    public RequestContext.Builder id(String userIdType) {
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      }
      this.userIdType = userIdType;
      return this;
    }

    @Override
    public RequestContext.Builder token(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }

    @Override
    RequestContext build() {
      // Collects the name of every unset field, each with a leading space, so all gaps show in one
      // exception; with userId and locale unset the message reads "Missing required properties:
      // userId locale".
      String missing = "";
      if (this.userId == null) {
        missing += " userId";
      }
      if (this.appId == null) {
        missing += " appId";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.deviceType == null) {
        missing += " deviceType";
      }
      if (this.platform == null) {
        missing += " platform";
      }
      if (this.locale == null) {
        missing += " locale";
      }
      if (this.userIdType == null) {
        missing += " userIdType";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RequestContext(
          this.userId,
          this.appId,
          this.deviceId,
          this.deviceType,
          this.platform,
          this.locale,
          this.userIdType,
          this.value);
    }
  }
}
