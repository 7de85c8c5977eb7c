package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Request body for sending an invite. Gson writes each value under its SerializedName key, so the
 * JSON names stay fixed if methods are renamed.
 */
abstract class SendInviteData {

  /**
   * The builder comes from AbstractSendInviteData, while Gson serialization goes through the
   * AutoValue_SendInviteData adapter.
   */
  public static Builder builder() {
    return new AbstractSendInviteData.SendInviteDataBuilder();
  }

  @SerializedName("userId")
  abstract String userId();

  @SerializedName("userIdType")
  abstract String userIdType();

  @SerializedName("deviceId")
  abstract String deviceId();

  @SerializedName("receiverId")
  abstract String receiverId();

  @SerializedName("receiverType")
  abstract String receiverType();

  @SerializedName("iotType")
  abstract String iotType();

  @SerializedName("iotId")
  abstract String iotId();

  @SerializedName("uid")
  abstract String uid();

  @SerializedName("locale")
  abstract String locale();

  @SerializedName("appId")
  abstract String appId();

  /**
   * Gson writes this map as a nested JSON object under "content", with one string member per
   * entry.
   */
  @SerializedName("content")
  abstract Map<String, String> content();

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
