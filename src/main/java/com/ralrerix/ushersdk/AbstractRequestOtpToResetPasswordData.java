/*
 * Holds the six required strings of a request for a one-time password that resets a password, as
 * an immutable value. Construction rejects nulls, equality is value-based, and a fluent builder
 * fills it. Callers set every property on the nested builder, whose setters refuse null at once,
 * then call build. build either reports every property never set or passes all six values, in
 * declaration order, to AutoValue_RequestOtpToResetPasswordData. Each getter carries a Gson
 * @SerializedName key equal to its property name, and equals and hashCode read the six fields in
 * one fixed order.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class AbstractRequestOtpToResetPasswordData extends RequestOtpToResetPasswordData {
  private final String userId;
  private final String userIdType;
  private final String recipientType;
  private final String appId;
  private final String deviceId;
  private final String locale;

  /**
   * Checks the arguments in declaration order and throws NullPointerException naming the first
   * null one, so no instance can hold a null field. Because every field is non-null, equals,
   * hashCode and toString call methods on the fields without guards.
   */
  AbstractRequestOtpToResetPasswordData(String userId, String userIdType, String recipientType, String appId, String deviceId, String locale) {
    if (userId == null) {
      throw new NullPointerException("Null userId");
    } else {
      this.userId = userId;
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      } else {
        this.userIdType = userIdType;
        if (recipientType == null) {
          throw new NullPointerException("Null recipientType");
        } else {
          this.recipientType = recipientType;
          if (appId == null) {
            throw new NullPointerException("Null appId");
          } else {
            this.appId = appId;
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
  @SerializedName("recipientType")
  String getRecipientType() {
    return this.recipientType;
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

  @Override
  @SerializedName("locale")
  String getLocale() {
    return this.locale;
  }

  @Override
  public String toString() {
    return "RequestOtpToResetPasswordData{userId=" + this.userId + ", userIdType=" + this.userIdType + ", recipientType=" + this.recipientType + ", appId=" + this.appId + ", deviceId=" + this.deviceId + ", locale=" + this.locale + "}";
  }

  /**
   * Accepts any RequestOtpToResetPasswordData, not only this class, and reads the other object
   * through its getters, so two implementations holding the same six strings compare equal.
   * String.equals returns false for a null argument, so a null from the other side's getter needs
   * no extra check.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof RequestOtpToResetPasswordData) {
        RequestOtpToResetPasswordData that = (RequestOtpToResetPasswordData)o;
        if (this.userId.equals(that.getUserId()) && this.userIdType.equals(that.getUserIdType()) && this.recipientType.equals(that.getRecipientType()) && this.appId.equals(that.getAppId()) && this.deviceId.equals(that.getDeviceId()) && this.locale.equals(that.getLocale())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in a fixed order, multiplies by 1000003 and then XORs in
    // that field's hash, with int overflow wrapping. For example, if userId hashed to 5, the first
    // step gives 1000003 ^ 5 = 1000006. Equal values always produce equal results, which keeps the
    // equals and hashCode contract.
    int h = 1;
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.userIdType.hashCode();
    h *= 1000003;
    h ^= this.recipientType.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    return h;
  }

  /**
   * Mutable collector for the same six strings, all unset (null) until their setters run. build
   * does not clear them, so the builder can be built again or adjusted between builds.
   */
  static final class RequestOtpToResetPasswordDataBuilder extends RequestOtpToResetPasswordData.Builder {
    private String userId;
    private String userIdType;
    private String recipientType;
    private String appId;
    private String deviceId;
    private String locale;

    RequestOtpToResetPasswordDataBuilder() {
    }

    /**
     * Each setter throws NullPointerException on null and returns this for chaining, so a null can
     * never reach build or the value's constructor.
     */
    @Override
    public final RequestOtpToResetPasswordData.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      } else {
        this.userId = userId;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData.Builder setUserIdType(String userIdType) {
      if (userIdType == null) {
        throw new NullPointerException("Null userIdType");
      } else {
        this.userIdType = userIdType;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData.Builder setRecipientType(String recipientType) {
      if (recipientType == null) {
        throw new NullPointerException("Null recipientType");
      } else {
        this.recipientType = recipientType;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      } else {
        this.appId = appId;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      } else {
        this.deviceId = deviceId;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      } else {
        this.locale = locale;
        return this;
      }
    }

    @Override
    public final RequestOtpToResetPasswordData build() {
      // Collects the name of every property still unset, each with a leading space, so one
      // exception lists all of them. For example, with userIdType and locale unset the message is
      // "Missing required properties: userIdType locale". An empty string means nothing is
      // missing.
      String missing = "";
      if (this.userId == null) {
        missing = missing + " userId";
      }

      if (this.userIdType == null) {
        missing = missing + " userIdType";
      }

      if (this.recipientType == null) {
        missing = missing + " recipientType";
      }

      if (this.appId == null) {
        missing = missing + " appId";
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
        // Reached only when all six properties have been set through the null-rejecting setters.
        return new AutoValue_RequestOtpToResetPasswordData(this.userId, this.userIdType, this.recipientType, this.appId, this.deviceId, this.locale);
      }
    }
  }
}
