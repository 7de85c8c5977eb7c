/*
 * Describes the JSON body of a send-invite request: sender ids, receiver id and type, IoT type and
 * id, uid, locale, app id and a content map, each tied to its JSON key by @SerializedName. The
 * nested Builder sets the values, builder() returns the AbstractSendInviteData implementation, and
 * typeAdapter gives Gson the adapter that reads and writes the fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

abstract class SendInviteData {

  public static Builder builder() {
    return new AbstractSendInviteData.SendInviteDataBuilder();
  }

  @SerializedName("userId")
  abstract String getUserId();

  @SerializedName("userIdType")
  abstract String getUserIdType();

  @SerializedName("deviceId")
  abstract String getDeviceId();

  @SerializedName("receiverId")
  abstract String getReceiverId();

  @SerializedName("receiverType")
  abstract String getReceiverType();

  @SerializedName("iotType")
  abstract String getIotType();

  @SerializedName("iotId")
  abstract String getIotId();

  @SerializedName("uid")
  abstract String getUid();

  @SerializedName("locale")
  abstract String getLocale();

  @SerializedName("appId")
  abstract String getAppId();

  /**
   * A free-form string map written as the JSON object "content"; SendInviteParam carries a map of
   * the same type.
   */
  @SerializedName("content")
  abstract Map<String, String> getContent();

  /**
   * The builder and the adapter come from different classes: AbstractSendInviteData and
   * AutoValue_SendInviteData.
   */
  static TypeAdapter<SendInviteData> typeAdapter(Gson gson) {
    return new AutoValue_SendInviteData.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {

    public abstract Builder setUserId(String userId);

    public abstract Builder setUserIdType(String userIdType);

    public abstract Builder setDeviceId(String deviceId);

    public abstract Builder setReceiverId(String receiverId);

    public abstract Builder setReceiverType(String receiverType);

    public abstract Builder setIotType(String iotType);

    public abstract Builder setIotId(String iotId);

    public abstract Builder setUid(String uid);

    public abstract Builder setLocale(String locale);

    public abstract Builder setAppId(String appId);

    public abstract Builder setContent(Map<String, String> content);

    public abstract SendInviteData build();
  }
}
