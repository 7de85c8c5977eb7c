/*
 * Carries the parameters of an invite as an immutable value that only the nested Builder creates.
 * iotId, iotType and receiver are required: their setters throw NullPointerException on null, and
 * build fails if any of them is unset. receiverType and content are optional and may stay null,
 * and equals, hashCode and toString all handle that.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class SendInviteParamImpl extends SendInviteParam {

  private final String iotId;
  private final String iotType;
  private final String receiver;
  private final String receiverType;
  /**
   * Holds the map exactly as it was passed to the builder, with no copy, so later changes to the
   * caller's map show through getContent and change equals and hashCode.
   */
  private final Map<String, String> content;

  private SendInviteParamImpl(String iotId, String iotType, String receiver, String receiverType,
      Map<String, String> content) {
    this.iotId = iotId;
    this.iotType = iotType;
    this.receiver = receiver;
    this.receiverType = receiverType;
    this.content = content;
  }

  @Override final public Map<String, String> getContent() {
    return content;
  }

  @Override final public String getIotId() {
    return iotId;
  }

  @Override final public String getIotType() {
    return iotType;
  }

  @Override final public String getReceiver() {
    return receiver;
  }

  @Override final public String getReceiverType() {
    return receiverType;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendInviteParam) {
      SendInviteParam that = (SendInviteParam) o;
      // The required fields are known to be non-null, so they are compared directly. The two
      // optional fields count as equal when both are null.
      return iotId.equals(that.getIotId())
          && iotType.equals(that.getIotType())
          && receiver.equals(that.getReceiver())
          && (receiverType == null ? that.getReceiverType() == null : receiverType.equals(that.getReceiverType()))
          && (content == null ? that.getContent() == null : content.equals(that.getContent()));
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and XORs in one field's hash, and a null optional field
   * contributes 0. Values that are equal, including matching nulls, therefore give equal hashes,
   * as equals requires.
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= iotId.hashCode();
    h *= 1000003;
    h ^= iotType.hashCode();
    h *= 1000003;
    h ^= receiver.hashCode();
    h *= 1000003;
    h ^= (receiverType == null) ? 0 : receiverType.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : content.hashCode();
    return h;
  }

  @Override public final String toString() {
    return "SendInviteParam{iotId=" + iotId + ", iotType=" + iotType + ", receiver=" + receiver
        + ", receiverType=" + receiverType + ", content=" + content + "}";
  }

  static final class Builder extends SendInviteParam.Builder {

    private String iotId;
    private String iotType;
    private String receiver;
    private String receiverType;
    private Map<String, String> content;

    @Override public final SendInviteParam.Builder setIotId(String iotId) {
      if (iotId == null) {
        throw new NullPointerException("Null iotId");
      }
      this.iotId = iotId;
      return this;
    }

    @Override public final SendInviteParam.Builder setContent(Map<String, String> content) {
      // Accepts null, which leaves content unset, and takes no copy of the map.
      this.content = content;
      return this;
    }

    @Override public final SendInviteParam build() {
      // Collects the missing names in order. With only iotId set, build throws "Missing required
      // properties: iotType receiver".
      String missing = "";
      if (iotId == null) {
        missing += " iotId";
      }
      if (iotType == null) {
        missing += " iotType";
      }
      if (receiver == null) {
        missing += " receiver";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new SendInviteParamImpl(iotId, iotType, receiver, receiverType, content);
    }

    @Override public final SendInviteParam.Builder setIotType(String iotType) {
      if (iotType == null) {
        throw new NullPointerException("Null iotType");
      }
      this.iotType = iotType;
      return this;
    }

    @Override public final SendInviteParam.Builder setReceiver(String receiver) {
      if (receiver == null) {
        throw new NullPointerException("Null receiver");
      }
      this.receiver = receiver;
      return this;
    }

    @Override public final SendInviteParam.Builder setReceiverType(String receiverType) {
      // Allows null, unlike the setters for the required fields.
      this.receiverType = receiverType;
      return this;
    }
  }
}
