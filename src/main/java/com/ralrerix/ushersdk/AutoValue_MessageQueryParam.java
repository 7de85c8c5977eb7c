/*
 * Holds a query value with iotType, type, status, iotId and purpose, though the nested Builder
 * lets a caller set only the message type.
 */
package com.ralrerix.ushersdk;

final class AutoValue_MessageQueryParam extends MessageQueryParam {
  private final String iotType;
  private final MessageEntity.Type type;
  private final MessageEntity.Status status;
  private final String iotId;
  private final MessageEntity.Purpose purpose;

  private AutoValue_MessageQueryParam(String iotType, MessageEntity.Type type, MessageEntity.Status status, String iotId, MessageEntity.Purpose purpose) {
    this.iotType = iotType;
    this.type = type;
    this.status = status;
    this.iotId = iotId;
    this.purpose = purpose;
  }

  /**
   * The getters are package-private and return the stored values; for objects made by this
   * Builder, four of them return null.
   */
  @Override
  String getIotType() {
    return iotType;
  }

  @Override
  MessageEntity.Type getType() {
    return type;
  }

  @Override
  MessageEntity.Status getStatus() {
    return status;
  }

  @Override
  String getIotId() {
    return iotId;
  }

  @Override
  MessageEntity.Purpose getPurpose() {
    return purpose;
  }

  /**
   * Holds just one field. build() passes null for iotType, status, iotId and purpose, so every
   * query built here carries only a type, which may itself be null.
   */
  static final class Builder extends MessageQueryParam.Builder {
    private MessageEntity.Type type;

    Builder() {
    }

    @Override
    public MessageQueryParam.Builder setType(MessageEntity.Type type) {
      this.type = type;
      return this;
    }

    @Override
    public MessageQueryParam build() {
      return new AutoValue_MessageQueryParam(null, this.type, null, null, null);
    }
  }
}
