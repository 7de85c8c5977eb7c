package com.ralrerix.ushersdk;

abstract class BaseRequestAccessEntity extends RequestAccessEntity {
  private final String code;
  private final String codeExpiredTs;
  private final String createdTs;
  private final String iotId;
  private final String iotType;
  private final String message;
  private final int messageId;
  private final String purpose;
  private final String recipientId;
  private final String recipientType;
  private final String requestEmail;
  private final String requesterName;
  private final String requestMobile;

  BaseRequestAccessEntity(String code, String codeExpiredTs, String createdTs, String iotId, String iotType, String message, int messageId, String purpose, String recipientId, String recipientType, String requestEmail, String requesterName, String requestMobile) {
    this.code = code;
    this.codeExpiredTs = codeExpiredTs;
    this.createdTs = createdTs;
    this.iotId = iotId;
    this.iotType = iotType;
    this.message = message;
    this.messageId = messageId;
    this.purpose = purpose;
    this.recipientId = recipientId;
    this.recipientType = recipientType;
    this.requestEmail = requestEmail;
    this.requesterName = requesterName;
    this.requestMobile = requestMobile;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getCodeExpiredTs() {
    return codeExpiredTs;
  }

  @Override
  public String getCreatedTs() {
    return createdTs;
  }

  @Override
  public String getIotId() {
    return iotId;
  }

  @Override
  public String getIotType() {
    return iotType;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public int getMessageId() {
    return messageId;
  }

  @Override
  public String getPurpose() {
    return purpose;
  }

  @Override
  public String getRecipientId() {
    return recipientId;
  }

  @Override
  public String getRecipientType() {
    return recipientType;
  }

  @Override
  public String getRequestEmail() {
    return requestEmail;
  }

  @Override
  public String getRequesterName() {
    return requesterName;
  }

  @Override
  public String getRequestMobile() {
    return requestMobile;
  }

  @Override
  public String toString() {
    return "RequestAccessEntity{"
        + "code=" + code + ", "
        + "codeExpiredTs=" + codeExpiredTs + ", "
        + "createdTs=" + createdTs + ", "
        + "iotId=" + iotId + ", "
        + "iotType=" + iotType + ", "
        + "message=" + message + ", "
        + "messageId=" + messageId + ", "
        + "purpose=" + purpose + ", "
        + "recipientId=" + recipientId + ", "
        + "recipientType=" + recipientType + ", "
        + "requestEmail=" + requestEmail + ", "
        + "requesterName=" + requesterName + ", "
        + "requestMobile=" + requestMobile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestAccessEntity) {
      RequestAccessEntity that = (RequestAccessEntity) o;
      return (this.code == null ? that.getCode() == null : this.code.equals(that.getCode()))
          && (this.codeExpiredTs == null ? that.getCodeExpiredTs() == null : this.codeExpiredTs.equals(that.getCodeExpiredTs()))
          && (this.createdTs == null ? that.getCreatedTs() == null : this.createdTs.equals(that.getCreatedTs()))
          && (this.iotId == null ? that.getIotId() == null : this.iotId.equals(that.getIotId()))
          && (this.iotType == null ? that.getIotType() == null : this.iotType.equals(that.getIotType()))
          && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
          && this.messageId == that.getMessageId()
          && (this.purpose == null ? that.getPurpose() == null : this.purpose.equals(that.getPurpose()))
          && (this.recipientId == null ? that.getRecipientId() == null : this.recipientId.equals(that.getRecipientId()))
          && (this.recipientType == null ? that.getRecipientType() == null : this.recipientType.equals(that.getRecipientType()))
          && (this.requestEmail == null ? that.getRequestEmail() == null : this.requestEmail.equals(that.getRequestEmail()))
          && (this.requesterName == null ? that.getRequesterName() == null : this.requesterName.equals(that.getRequesterName()))
          && (this.requestMobile == null ? that.getRequestMobile() == null : this.requestMobile.equals(that.getRequestMobile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= (codeExpiredTs == null) ? 0 : codeExpiredTs.hashCode();
    h *= 1000003;
    h ^= (createdTs == null) ? 0 : createdTs.hashCode();
    h *= 1000003;
    h ^= (iotId == null) ? 0 : iotId.hashCode();
    h *= 1000003;
    h ^= (iotType == null) ? 0 : iotType.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= messageId;
    h *= 1000003;
    h ^= (purpose == null) ? 0 : purpose.hashCode();
    h *= 1000003;
    h ^= (recipientId == null) ? 0 : recipientId.hashCode();
    h *= 1000003;
    h ^= (recipientType == null) ? 0 : recipientType.hashCode();
    h *= 1000003;
    h ^= (requestEmail == null) ? 0 : requestEmail.hashCode();
    h *= 1000003;
    h ^= (requesterName == null) ? 0 : requesterName.hashCode();
    h *= 1000003;
    h ^= (requestMobile == null) ? 0 : requestMobile.hashCode();
    return h;
  }
}
