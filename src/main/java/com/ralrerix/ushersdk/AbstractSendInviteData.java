/*
 * Holds an invitation request as an immutable value of eleven properties. Nine strings are
 * required; userIdType and the content map may be null. A fluent builder fills it, and its build
 * either names every missing required property or passes all eleven values to
 * AutoValue_SendInviteData. equals, hashCode and toString cover all eleven properties, treating
 * the two optional ones with null-tolerant checks. Getters carry Gson @SerializedName keys equal
 * to their property names.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

abstract class AbstractSendInviteData extends SendInviteData {
  private final String uid;
  private final String iotId;
  private final String receiverId;
  private final String userIdType;
  private final String receiverType;
  private final String appId;
  private final String iotType;
  private final String locale;
  private final String userId;
  private final String deviceId;
  private final Map<String, String> content;

  /**
   * Rejects null for each required argument in declaration order, throwing NullPointerException at
   * the first null one. userIdType and content are stored even when null, so those two are the
   * only fields that may be null afterwards.
   */
  AbstractSendInviteData(String uid, String iotId, String receiverId, String userIdType, String receiverType, String appId, String iotType, String locale, String userId, String deviceId, Map<String, String> content) {
    if (uid == null) {
      throw new NullPointerException("Null uid");
    } else {
      this.uid = uid;
      if (iotId == null) {
        throw new NullPointerException("Null iotId");
      } else {
        this.iotId = iotId;
        if (receiverId == null) {
          throw new NullPointerException("Null receiverId");
        } else {
          this.receiverId = receiverId;
          this.userIdType = userIdType;
          if (receiverType == null) {
            throw new NullPointerException("Null receiverType");
          } else {
            this.receiverType = receiverType;
            if (appId == null) {
              throw new NullPointerException("Null appId");
            } else {
              this.appId = appId;
              if (iotType == null) {
                throw new NullPointerException("Null iotType");
              } else {
                this.iotType = iotType;
                if (locale == null) {
                  throw new NullPointerException("Null locale");
                } else {
                  this.locale = locale;
                  if (userId == null) {
                    throw new NullPointerException("Null userId");
                  } else {
                    this.userId = userId;
                    if (deviceId == null) {
                      throw new NullPointerException("Null deviceId");
                    } else {
                      this.deviceId = deviceId;
                      // The map is kept by reference, not copied. Later changes through the
                      // caller's map therefore show up in getContent, equals, hashCode and
                      // toString.
                      this.content = content;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  @SerializedName("uid")
  String getUid() {
    return this.uid;
  }

  @Override
  @SerializedName("iotId")
  String getIotId() {
    return this.iotId;
  }

  @Override
  @SerializedName("receiverId")
  String getReceiverId() {
    return this.receiverId;
  }

  @Override
  @SerializedName("userIdType")
  String getUserIdType() {
    return this.userIdType;
  }

  @Override
  @SerializedName("receiverType")
  String getReceiverType() {
    return this.receiverType;
  }

  @Override
  @SerializedName("appId")
  String getAppId() {
    return this.appId;
  }

  @Override
  @SerializedName("iotType")
  String getIotType() {
    return this.iotType;
  }

  @Override
  @SerializedName("locale")
  String getLocale() {
    return this.locale;
  }

  @Override
  @SerializedName("userId")
  String getUserId() {
    return this.userId;
  }

  @Override
  @SerializedName("deviceId")
  String getDeviceId() {
    return this.deviceId;
  }

  /**
   * Returns the same map instance that was passed in, or null when no content was given.
   */
  @Override
  @SerializedName("content")
  Map<String, String> getContent() {
    return this.content;
  }

  @Override
  public String toString() {
    return "SendInviteData{uid=" + this.uid + ", iotId=" + this.iotId + ", receiverId=" + this.receiverId + ", userIdType=" + this.userIdType + ", receiverType=" + this.receiverType + ", appId=" + this.appId + ", iotType=" + this.iotType + ", locale=" + this.locale + ", userId=" + this.userId + ", deviceId=" + this.deviceId + ", content=" + this.content + "}";
  }

  /**
   * Compares against any SendInviteData through its getters. For userIdType and content, two nulls
   * count as equal, while null against a non-null value counts as unequal. The nine required
   * fields are non-null here, so they are compared with plain equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof SendInviteData) {
        SendInviteData that = (SendInviteData)o;
        if (this.uid.equals(that.getUid()) && this.iotId.equals(that.getIotId()) && this.receiverId.equals(that.getReceiverId()) && (this.userIdType == null ? that.getUserIdType() == null : this.userIdType.equals(that.getUserIdType())) && this.receiverType.equals(that.getReceiverType()) && this.appId.equals(that.getAppId()) && this.iotType.equals(that.getIotType()) && this.locale.equals(that.getLocale()) && this.userId.equals(that.getUserId()) && this.deviceId.equals(that.getDeviceId()) && (this.content == null ? that.getContent() == null : this.content.equals(that.getContent()))) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in field order. A null userIdType or
    // content contributes 0, so that step only multiplies. This keeps the hash consistent with
    // equals, where two nulls match.
    int h = 1;
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    h ^= this.iotId.hashCode();
    h *= 1000003;
    h ^= this.receiverId.hashCode();
    h *= 1000003;
    h ^= this.userIdType == null ? 0 : this.userIdType.hashCode();
    h *= 1000003;
    h ^= this.receiverType.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.iotType.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.content == null ? 0 : this.content.hashCode();
    return h;
  }

  /**
   * Mutable builder holding all eleven properties, every one null until set. Only the nine
   * required ones are checked in build.
   */
  static final class SendInviteDataBuilder extends SendInviteData.Builder {
    private String uid;
    private String iotId;
    private String receiverId;
    private String userIdType;
    private String receiverType;
    private String appId;
    private String iotType;
    private String locale;
    private String userId;
    private String deviceId;
    private Map<String, String> content;

    SendInviteDataBuilder() {
    }

    @Override
    public final SendInviteData.Builder setUid(String uid) {
      if (uid == null) {
        throw new NullPointerException("Null uid");
      } else {
        this.uid = uid;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setIotId(String iotId) {
      if (iotId == null) {
        throw new NullPointerException("Null iotId");
      } else {
        this.iotId = iotId;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setReceiverId(String receiverId) {
      if (receiverId == null) {
        throw new NullPointerException("Null receiverId");
      } else {
        this.receiverId = receiverId;
        return this;
      }
    }

    /**
     * Has no null check, so passing null clears a type set earlier and the built value then holds
     * null.
     */
    @Override
    public final SendInviteData.Builder setUserIdType(String userIdType) {
      this.userIdType = userIdType;
      return this;
    }

    @Override
    public final SendInviteData.Builder setReceiverType(String receiverType) {
      if (receiverType == null) {
        throw new NullPointerException("Null receiverType");
      } else {
        this.receiverType = receiverType;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      } else {
        this.appId = appId;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setIotType(String iotType) {
      if (iotType == null) {
        throw new NullPointerException("Null iotType");
      } else {
        this.iotType = iotType;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      } else {
        this.locale = locale;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      } else {
        this.userId = userId;
        return this;
      }
    }

    @Override
    public final SendInviteData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      } else {
        this.deviceId = deviceId;
        return this;
      }
    }

    /**
     * Accepts null and stores the given map reference unchanged. A value built afterwards shares
     * that map.
     */
    @Override
    public final SendInviteData.Builder setContent(Map<String, String> content) {
      this.content = content;
      return this;
    }

    @Override
    public final SendInviteData build() {
      // Checks only the nine required properties, naming each unset one after a space. For
      // example, with iotType alone unset the message is "Missing required properties: iotType".
      // Leaving userIdType or content unset never throws and yields a value with nulls there.
      String missing = "";
      if (this.uid == null) {
        missing = missing + " uid";
      }

      if (this.iotId == null) {
        missing = missing + " iotId";
      }

      if (this.receiverId == null) {
        missing = missing + " receiverId";
      }

      if (this.receiverType == null) {
        missing = missing + " receiverType";
      }

      if (this.appId == null) {
        missing = missing + " appId";
      }

      if (this.iotType == null) {
        missing = missing + " iotType";
      }

      if (this.locale == null) {
        missing = missing + " locale";
      }

      if (this.userId == null) {
        missing = missing + " userId";
      }

      if (this.deviceId == null) {
        missing = missing + " deviceId";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      } else {
        return new AutoValue_SendInviteData(this.uid, this.iotId, this.receiverId, this.userIdType, this.receiverType, this.appId, this.iotType, this.locale, this.userId, this.deviceId, this.content);
      }
    }
  }
}
