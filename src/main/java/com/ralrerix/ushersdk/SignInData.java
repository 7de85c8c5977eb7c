/*
 * Describes the JSON body of a sign-in request, binding password, app id, user id and its type,
 * locale and device id to JSON keys. Values are set through the nested Builder, and Gson uses the
 * adapter from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class SignInData {

  public static Builder builder() {
    // The builder comes from AbstractSignInData, while the type adapter comes from
    // AutoValue_SignInData.
    return new AbstractSignInData.SignInDataBuilder();
  }

  /**
   * The password here is a String, unlike SignInParam, which holds it as a character list.
   */
  @SerializedName("password")
  public abstract String getPassword();

  @SerializedName("appId")
  public abstract String getAppId();

  @SerializedName("userIdType")
  public abstract String getUserIdType();

  @SerializedName("userId")
  public abstract String getUserId();

  @SerializedName("locale")
  public abstract String getLocale();

  @SerializedName("deviceId")
  public abstract String getDeviceId();

  static TypeAdapter<SignInData> typeAdapter(Gson gson) {
    return new AutoValue_SignInData.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {

    public abstract Builder setPassword(String password);

    public abstract Builder setAppId(String appId);

    public abstract Builder setUserIdType(String userIdType);

    public abstract Builder setUserId(String userId);

    public abstract Builder setLocale(String locale);

    public abstract Builder setDeviceId(String deviceId);

    public abstract SignInData build();
  }
}
