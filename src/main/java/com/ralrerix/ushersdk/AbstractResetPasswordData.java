/*
 * Holds the seven required strings of a password reset request: user id and its type, password,
 * locale, app id, device id and a session id. It is an immutable value with null-checked
 * construction, value equality and a fluent builder. Callers fill the nested builder, whose
 * setters reject null, then call build. build lists every unset property or passes all seven
 * values to AutoValue_ResetPasswordData. The session id goes by three names: the constructor
 * parameter sid, the field and builder property sessionId, and the getter getSid with Gson key
 * "sid".
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class AbstractResetPasswordData extends ResetPasswordData {
  private final String userId;
  private final String userIdType;
  private final String password;
  private final String locale;
  private final String appId;
  private final String deviceId;
  private final String sessionId;

  /**
   * Checks arguments in declaration order and throws NullPointerException for the first null one.
   * For the parameter sid the message says "Null sessionId", matching the field name rather than
   * the parameter name. Once construction succeeds, all seven fields are non-null.
   */
  AbstractResetPasswordData(String userId, String userIdType, String password, String locale, String appId, String deviceId, String sid) {
    if (userId == null) {
      throw new NullPointerException("Null userId");
    } else {
      this.userId = userId;
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      } else {
        this.userIdType = userIdType;
        if (password == null) {
          throw new NullPointerException("Null password");
        } else {
          this.password = password;
          if (locale == null) {
            throw new NullPointerException("Null locale");
          } else {
            this.locale = locale;
            if (appId == null) {
              throw new NullPointerException("Null appId");
            } else {
              this.appId = appId;
              if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
              } else {
                this.deviceId = deviceId;
                if (sid == null) {
                  throw new NullPointerException("Null sessionId");
                } else {
                  this.sessionId = sid;
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  @SerializedName("userId")
  String getUserId() {
    return this.userId;
  }

  @Override
  @SerializedName("userIdType")
  String getUserIdType() {
    return this.userIdType;
  }

  @Override
  @SerializedName("password")
  String getPassword() {
    return this.password;
  }

  @Override
  @SerializedName("locale")
  String getLocale() {
    return this.locale;
  }

  @Override
  @SerializedName("appId")
  String getAppId() {
    return this.appId;
  }

  @Override
  @SerializedName("deviceId")
  String getDeviceId() {
    return this.deviceId;
  }

  /**
   * Exposes the sessionId field under the key "sid". equals compares this field with the other
   * object's getSid, so the getter name and the field name must stay paired.
   */
  @Override
  @SerializedName("sid")
  String getSid() {
    return this.sessionId;
  }

  @Override
  public String toString() {
    return "ResetPasswordData{userId=" + this.userId + ", userIdType=" + this.userIdType + ", password=" + this.password + ", locale=" + this.locale + ", appId=" + this.appId + ", deviceId=" + this.deviceId + ", sessionId=" + this.sessionId + "}";
  }

  /**
   * Any ResetPasswordData is compared through its getters, so equality does not depend on the
   * concrete class. A null returned from the other side makes String.equals return false rather
   * than throw.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof ResetPasswordData) {
        ResetPasswordData that = (ResetPasswordData)o;
        if (this.userId.equals(that.getUserId()) && this.userIdType.equals(that.getUserIdType()) && this.password.equals(that.getPassword()) && this.locale.equals(that.getLocale()) && this.appId.equals(that.getAppId()) && this.deviceId.equals(that.getDeviceId()) && this.sessionId.equals(that.getSid())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Same mixing scheme as the other values in this package: multiply by 1000003, then XOR in
    // each field's hash, in field order. Reordering these steps changes every hash but keeps it
    // consistent with equals. For example, with a userId hash of 0, h is 1000003 after the first
    // step.
    int h = 1;
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.userIdType.hashCode();
    h *= 1000003;
    h ^= this.password.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.sessionId.hashCode();
    return h;
  }

  /**
   * Mutable builder for the seven strings, all null until set. build does not reset them, so a
   * second build yields an equal, separate object.
   */
  static final class ResetPasswordDataBuilder extends ResetPasswordData.Builder {
    private String userId;
    private String userIdType;
    private String password;
    private String locale;
    private String appId;
    private String deviceId;
    private String sessionId;

    ResetPasswordDataBuilder() {
    }

    @Override
    public final ResetPasswordData.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      } else {
        this.userId = userId;
        return this;
      }
    }

    @Override
    public final ResetPasswordData.Builder setUserIdType(String userIdType) {
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      } else {
        this.userIdType = userIdType;
        return this;
      }
    }

    @Override
    public final ResetPasswordData.Builder setPassword(String password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      } else {
        this.password = password;
        return this;
      }
    }

    @Override
    public final ResetPasswordData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      } else {
        this.locale = locale;
        return this;
      }
    }

    @Override
    public final ResetPasswordData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      } else {
        this.appId = appId;
        return this;
      }
    }

    @Override
    public final ResetPasswordData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      } else {
        this.deviceId = deviceId;
        return this;
      }
    }

    /**
     * Fills the property that build passes as the seventh constructor argument, sid.
     */
    @Override
    public final ResetPasswordData.Builder setSessionId(String sessionId) {
      if (sessionId == null) {
        throw new NullPointerException("Null sessionId");
      } else {
        this.sessionId = sessionId;
        return this;
      }
    }

    @Override
    public final ResetPasswordData build() {
      // Appends each unset property name, in field order, after a space. With password and
      // sessionId unset the exception reads "Missing required properties: password sessionId".
      // build returns a value only when the string is still empty.
      String missing = "";
      if (this.userId == null) {
        missing = missing + " userId";
      }

      if (this.userIdType == null) {
        missing = missing + " userIdType";
      }

      if (this.password == null) {
        missing = missing + " password";
      }

      if (this.locale == null) {
        missing = missing + " locale";
      }

      if (this.appId == null) {
        missing = missing + " appId";
      }

      if (this.deviceId == null) {
        missing = missing + " deviceId";
      }

      if (this.sessionId == null) {
        missing = missing + " sessionId";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      } else {
        return new AutoValue_ResetPasswordData(this.userId, this.userIdType, this.password, this.locale, this.appId, this.deviceId, this.sessionId);
      }
    }
  }
}
