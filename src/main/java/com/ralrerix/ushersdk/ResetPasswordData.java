/*
 * Describes the JSON body of a reset-password request. Each getter is bound to a JSON key by
 * @SerializedName, and values are set through the nested Builder. typeAdapter gives Gson the
 * adapter that reads and writes these fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class ResetPasswordData {

  @SerializedName("userId")
  abstract String getUserId();

  @SerializedName("userIdType")
  abstract String getUserIdType();

  @SerializedName("password")
  abstract String getPassword();

  @SerializedName("appId")
  abstract String getAppId();

  @SerializedName("deviceId")
  abstract String getDeviceId();

  @SerializedName("locale")
  abstract String getLocale();

  /**
   * The JSON key is "sid", but the Builder sets this value through setSessionId, so the name
   * differs on the two sides.
   */
  @SerializedName("sid")
  abstract String getSid();

  static TypeAdapter<ResetPasswordData> typeAdapter(Gson gson) {
    return new AutoValue_ResetPasswordData.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {

    public abstract Builder setUserId(String s);

    public abstract Builder setUserIdType(String s);

    public abstract Builder setPassword(String s);

    public abstract Builder setAppId(String s);

    public abstract Builder setDeviceId(String s);

    public abstract Builder setLocale(String s);

    public abstract Builder setSessionId(String s);

    public abstract ResetPasswordData build();
  }

  public static Builder builder() {
    // The builder comes from AbstractResetPasswordData, while the type adapter comes from
    // AutoValue_ResetPasswordData.
    return new AbstractResetPasswordData.ResetPasswordDataBuilder();
  }
}
