/*
 * Holds one message: its id, type, a string-to-string content map, timestamps, expiry state, the
 * IoT device it concerns, a purpose and code with the code's expiry, the receiver, the sender's
 * name and contacts, and a status. The constructor stores all nineteen values without checks, and
 * the getters expose them, several under names that differ from the fields. equals and hashCode
 * walk the same nineteen fields in declaration order, so equal messages hash alike.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class AbstractMessageBean extends MessageBean {
  private final String messageId;
  private final String messageType;
  private final Map<String, String> messageContent;
  /**
   * createdTs and lastUpdated are primitives and cannot be null, while expiredTs and
   * messageCodeExpiredTs are boxed and may be null.
   */
  private final long createdTs;
  private final long lastUpdated;
  private final Long expiredTs;
  /**
   * A Boolean with three states. In equals, null is kept apart from false; in hashCode, null gives
   * 0 while true gives 1231 and false gives 1237.
   */
  private final Boolean isExpired;
  private final String iotId;
  private final String iotType;
  private final String messagePurpose;
  private final String messageCode;
  private final Long messageCodeExpiredTs;
  private final String receiverId;
  private final String receiverType;
  private final String senderFirstName;
  private final String senderLastName;
  private final String senderEmail;
  private final String senderMobile;
  private final String status;

  /**
   * Nineteen positional parameters, many of them String and four of them long or Long, so a
   * swapped argument still compiles; keep callers in exactly this order.
   */
  AbstractMessageBean(String messageId, String messageType, Map<String, String> messageContent, long createdTs, long lastUpdated, Long expiredTs, Boolean isExpired, String iotId, String iotType, String messagePurpose, String messageCode, Long messageCodeExpiredTs, String receiverId, String receiverType, String senderFirstName, String senderLastName, String senderEmail, String senderMobile, String status) {
    this.messageId = messageId;
    this.messageType = messageType;
    this.messageContent = messageContent;
    this.createdTs = createdTs;
    this.lastUpdated = lastUpdated;
    this.expiredTs = expiredTs;
    this.isExpired = isExpired;
    this.iotId = iotId;
    this.iotType = iotType;
    this.messagePurpose = messagePurpose;
    this.messageCode = messageCode;
    this.messageCodeExpiredTs = messageCodeExpiredTs;
    this.receiverId = receiverId;
    this.receiverType = receiverType;
    this.senderFirstName = senderFirstName;
    this.senderLastName = senderLastName;
    this.senderEmail = senderEmail;
    this.senderMobile = senderMobile;
    this.status = status;
  }

  @Override
  String getMessageId() {
    return messageId;
  }

  @Override
  String getMessageType() {
    return messageType;
  }

  /**
   * Returns the messageContent field, which is the same map reference the constructor received.
   */
  @Override
  Map<String, String> getContent() {
    return messageContent;
  }

  @Override
  long getCreatedTs() {
    return createdTs;
  }

  /**
   * Backed by the lastUpdated field, which toString prints under that name rather than as
   * updatedTs.
   */
  @Override
  long getUpdatedTs() {
    return lastUpdated;
  }

  @Override
  Long getExpiredTs() {
    return expiredTs;
  }

  /**
   * Backed by isExpired, so it may return null.
   */
  @Override
  Boolean getExpired() {
    return isExpired;
  }

  @Override
  String getIotId() {
    return iotId;
  }

  @Override
  String getIotType() {
    return iotType;
  }

  @Override
  String getPurpose() {
    return messagePurpose;
  }

  @Override
  String getCode() {
    return messageCode;
  }

  @Override
  Long getCodeExpiredTs() {
    return messageCodeExpiredTs;
  }

  @Override
  String getReceiverId() {
    return receiverId;
  }

  @Override
  String getReceiverType() {
    return receiverType;
  }

  @Override
  String getSenderFirstName() {
    return senderFirstName;
  }

  @Override
  String getSenderLastName() {
    return senderLastName;
  }

  @Override
  String getSenderEmail() {
    return senderEmail;
  }

  @Override
  String getSenderMobile() {
    return senderMobile;
  }

  @Override
  String getStatus() {
    return status;
  }

  /**
   * Labels follow the field names. The values behind getContent, getUpdatedTs, getExpired,
   * getPurpose, getCode and getCodeExpiredTs appear here as messageContent, lastUpdated,
   * isExpired, messagePurpose, messageCode and messageCodeExpiredTs.
   */
  @Override
  public String toString() {
    return "MessageBean{"
        + "messageId=" + messageId + ", "
        + "messageType=" + messageType + ", "
        + "messageContent=" + messageContent + ", "
        + "createdTs=" + createdTs + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "expiredTs=" + expiredTs + ", "
        + "isExpired=" + isExpired + ", "
        + "iotId=" + iotId + ", "
        + "iotType=" + iotType + ", "
        + "messagePurpose=" + messagePurpose + ", "
        + "messageCode=" + messageCode + ", "
        + "messageCodeExpiredTs=" + messageCodeExpiredTs + ", "
        + "receiverId=" + receiverId + ", "
        + "receiverType=" + receiverType + ", "
        + "senderFirstName=" + senderFirstName + ", "
        + "senderLastName=" + senderLastName + ", "
        + "senderEmail=" + senderEmail + ", "
        + "senderMobile=" + senderMobile + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side only through MessageBean getters, so any implementation can compare
    // equal. The primitive timestamps use ==, while the boxed ones use Long.equals, which compares
    // values.
    if (o instanceof MessageBean) {
      MessageBean that = (MessageBean) o;
      return (this.messageId == null ? that.getMessageId() == null : this.messageId.equals(that.getMessageId()))
          && (this.messageType == null ? that.getMessageType() == null : this.messageType.equals(that.getMessageType()))
          && (this.messageContent == null ? that.getContent() == null : this.messageContent.equals(that.getContent()))
          && this.createdTs == that.getCreatedTs()
          && this.lastUpdated == that.getUpdatedTs()
          && (this.expiredTs == null ? that.getExpiredTs() == null : this.expiredTs.equals(that.getExpiredTs()))
          && (this.isExpired == null ? that.getExpired() == null : this.isExpired.equals(that.getExpired()))
          && (this.iotId == null ? that.getIotId() == null : this.iotId.equals(that.getIotId()))
          && (this.iotType == null ? that.getIotType() == null : this.iotType.equals(that.getIotType()))
          && (this.messagePurpose == null ? that.getPurpose() == null : this.messagePurpose.equals(that.getPurpose()))
          && (this.messageCode == null ? that.getCode() == null : this.messageCode.equals(that.getCode()))
          && (this.messageCodeExpiredTs == null ? that.getCodeExpiredTs() == null : this.messageCodeExpiredTs.equals(that.getCodeExpiredTs()))
          && (this.receiverId == null ? that.getReceiverId() == null : this.receiverId.equals(that.getReceiverId()))
          && (this.receiverType == null ? that.getReceiverType() == null : this.receiverType.equals(that.getReceiverType()))
          && (this.senderFirstName == null ? that.getSenderFirstName() == null : this.senderFirstName.equals(that.getSenderFirstName()))
          && (this.senderLastName == null ? that.getSenderLastName() == null : this.senderLastName.equals(that.getSenderLastName()))
          && (this.senderEmail == null ? that.getSenderEmail() == null : this.senderEmail.equals(that.getSenderEmail()))
          && (this.senderMobile == null ? that.getSenderMobile() == null : this.senderMobile.equals(that.getSenderMobile()))
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()));
    }
    // Any object that is not a MessageBean, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order, with null giving 0
    // and overflow wrapping. For example, after the first field h is 1000003 ^
    // messageId.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= (messageId == null) ? 0 : messageId.hashCode();
    h *= 1000003;
    h ^= (messageType == null) ? 0 : messageType.hashCode();
    h *= 1000003;
    h ^= (messageContent == null) ? 0 : messageContent.hashCode();
    h *= 1000003;
    // Each primitive long is folded the way Long.hashCode does it, so a createdTs of 5 contributes
    // 5 and one of 4294967297 contributes 0.
    h ^= (int) ((createdTs >>> 32) ^ createdTs);
    h *= 1000003;
    h ^= (int) ((lastUpdated >>> 32) ^ lastUpdated);
    h *= 1000003;
    // A null expiredTs and a Long of 0 both contribute 0 here; equals still tells them apart.
    h ^= (expiredTs == null) ? 0 : expiredTs.hashCode();
    h *= 1000003;
    h ^= (isExpired == null) ? 0 : isExpired.hashCode();
    h *= 1000003;
    h ^= (iotId == null) ? 0 : iotId.hashCode();
    h *= 1000003;
    h ^= (iotType == null) ? 0 : iotType.hashCode();
    h *= 1000003;
    h ^= (messagePurpose == null) ? 0 : messagePurpose.hashCode();
    h *= 1000003;
    h ^= (messageCode == null) ? 0 : messageCode.hashCode();
    h *= 1000003;
    h ^= (messageCodeExpiredTs == null) ? 0 : messageCodeExpiredTs.hashCode();
    h *= 1000003;
    h ^= (receiverId == null) ? 0 : receiverId.hashCode();
    h *= 1000003;
    h ^= (receiverType == null) ? 0 : receiverType.hashCode();
    h *= 1000003;
    h ^= (senderFirstName == null) ? 0 : senderFirstName.hashCode();
    h *= 1000003;
    h ^= (senderLastName == null) ? 0 : senderLastName.hashCode();
    h *= 1000003;
    h ^= (senderEmail == null) ? 0 : senderEmail.hashCode();
    h *= 1000003;
    h ^= (senderMobile == null) ? 0 : senderMobile.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }
}
