/*
 * Holds the strings of a sign-in request as an immutable value: password, app id, user id, locale
 * and device id are required, while userIdType may be null. The nested builder rejects null in the
 * required setters. Its build names every missing required property or passes the six values to
 * AutoValue_SignInData. Getters are public, final and annotated with Gson @SerializedName keys,
 * and equals and hashCode cover all six fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class AbstractSignInData extends SignInData {
  private final String password;
  private final String appId;
  private final String userIdType;
  private final String userId;
  private final String locale;
  private final String deviceId;

  /**
   * Checks the required arguments in declaration order and throws NullPointerException for the
   * first null one. userIdType is stored without a check, so it is the only field that can be null
   * afterwards.
   */
  AbstractSignInData(String password, String appId, String userIdType, String userId, String locale, String deviceId) {
    if (password == null) {
      throw new NullPointerException("Null password");
    } else {
      this.password = password;
      if (appId == null) {
        throw new NullPointerException("Null appId");
      } else {
        this.appId = appId;
        this.userIdType = userIdType;
        if (userId == null) {
          throw new NullPointerException("Null userId");
        } else {
          this.userId = userId;
          if (locale == null) {
            throw new NullPointerException("Null locale");
          } else {
            this.locale = locale;
            if (deviceId == null) {
              throw new NullPointerException("Null deviceId");
            } else {
              this.deviceId = deviceId;
            }
          }
        }
      }
    }
  }

  /**
   * Every getter here is final, so a subclass cannot change what equals, hashCode and toString
   * read through them.
   */
  @Override
  @SerializedName("password")
  public final String getPassword() {
    return this.password;
  }

  @Override
  @SerializedName("appId")
  public final String getAppId() {
    return this.appId;
  }

  @Override
  @SerializedName("userIdType")
  public final String getUserIdType() {
    return this.userIdType;
  }

  @Override
  @SerializedName("userId")
  public final String getUserId() {
    return this.userId;
  }

  @Override
  @SerializedName("locale")
  public final String getLocale() {
    return this.locale;
  }

  @Override
  @SerializedName("deviceId")
  public final String getDeviceId() {
    return this.deviceId;
  }

  @Override
  public String toString() {
    return "SignInData{password=" + this.password + ", appId=" + this.appId + ", userIdType=" + this.userIdType + ", userId=" + this.userId + ", locale=" + this.locale + ", deviceId=" + this.deviceId + "}";
  }

  /**
   * Compares any SignInData through its getters. userIdType uses a null-tolerant check where two
   * nulls are equal; the other five fields are non-null and use plain equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof SignInData) {
        SignInData that = (SignInData)o;
        if (this.password.equals(that.getPassword()) && this.appId.equals(that.getAppId()) && (this.userIdType == null ? that.getUserIdType() == null : this.userIdType.equals(that.getUserIdType())) && this.userId.equals(that.getUserId()) && this.locale.equals(that.getLocale()) && this.deviceId.equals(that.getDeviceId())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Applies the 1000003 multiply-then-XOR step to each field in field order, with int overflow
    // wrapping. A null userIdType contributes 0, matching equals, which treats two nulls as equal.
    int h = 1;
    h *= 1000003;
    h ^= this.password.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.userIdType == null ? 0 : this.userIdType.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    return h;
  }

  /**
   * Mutable builder for the six strings, all null until set. Its state survives build, so the
   * builder can be reused.
   */
  static final class SignInDataBuilder extends SignInData.Builder {
    private String password;
    private String appId;
    private String userIdType;
    private String userId;
    private String locale;
    private String deviceId;

    SignInDataBuilder() {
    }

    @Override
    public final SignInData.Builder setPassword(String password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      } else {
        this.password = password;
        return this;
      }
    }

    @Override
    public final SignInData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      } else {
        this.appId = appId;
        return this;
      }
    }

    /**
     * The only setter without a null check. Passing null clears a type set earlier.
     */
    @Override
    public final SignInData.Builder setUserIdType(String userIdType) {
      this.userIdType = userIdType;
      return this;
    }

    @Override
    public final SignInData.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      } else {
        this.userId = userId;
        return this;
      }
    }

    @Override
    public final SignInData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      } else {
        this.locale = locale;
        return this;
      }
    }

    @Override
    public final SignInData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      } else {
        this.deviceId = deviceId;
        return this;
      }
    }

    @Override
    public final SignInData build() {
      // Names every unset required property after a space, in field order. With userId and
      // deviceId unset the message is "Missing required properties: userId deviceId". userIdType
      // is never checked, so building without it succeeds.
      String missing = "";
      if (this.password == null) {
        missing = missing + " password";
      }

      if (this.appId == null) {
        missing = missing + " appId";
      }

      if (this.userId == null) {
        missing = missing + " userId";
      }

      if (this.locale == null) {
        missing = missing + " locale";
      }

      if (this.deviceId == null) {
        missing = missing + " deviceId";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      } else {
        return new AutoValue_SignInData(this.password, this.appId, this.userIdType, this.userId, this.locale, this.deviceId);
      }
    }
  }
}
