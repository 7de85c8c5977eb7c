/*
 * Holds an immutable one-time-passcode request made of a recipient, its RecipientType and an
 * OtpPurpose, built through the nested Builder. Callers set any of the three values on the
 * Builder, in any order, and build() hands them to the private constructor. No value is checked,
 * so each field may be null. Equality and hashing cover all three fields and treat null as a value
 * of its own.
 */
package com.ralrerix.ushersdk;

final class AutoValue_OtpRequestParam extends OtpRequestParam {
  private final String recipient;
  private final RecipientType recipientType;
  private final OtpPurpose purpose;

  /**
   * Private, so instances come only from Builder.build().
   */
  private AutoValue_OtpRequestParam(String recipient, RecipientType recipientType, OtpPurpose purpose) {
    this.recipient = recipient;
    this.recipientType = recipientType;
    this.purpose = purpose;
  }

  @Override
  String getRecipient() {
    return recipient;
  }

  @Override
  RecipientType getRecipientType() {
    return recipientType;
  }

  @Override
  OtpPurpose getPurpose() {
    return purpose;
  }

  @Override
  public String toString() {
    return "OtpRequestParam{"
        + "recipient=" + recipient + ", "
        + "recipientType=" + recipientType + ", "
        + "purpose=" + purpose
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any OtpRequestParam, so an instance can equal a different
    // subclass that holds the same three values; a null field matches only a null on the other
    // side.
    if (o instanceof OtpRequestParam) {
      OtpRequestParam that = (OtpRequestParam) o;
      return (this.recipient == null ? that.getRecipient() == null : this.recipient.equals(that.getRecipient()))
          && (this.recipientType == null ? that.getRecipientType() == null : this.recipientType.equals(that.getRecipientType()))
          && (this.purpose == null ? that.getPurpose() == null : this.purpose.equals(that.getPurpose()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying h by 1000003 and XOR-ing the field's hash, with null
    // counting as 0; the multiply still runs for a null field, so where a value sits in the order
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (recipient == null) ? 0 : recipient.hashCode();
    h *= 1000003;
    h ^= (recipientType == null) ? 0 : recipientType.hashCode();
    h *= 1000003;
    h ^= (purpose == null) ? 0 : purpose.hashCode();
    return h;
  }

  static final class Builder extends OtpRequestParam.Builder {
    private String recipient;
    private RecipientType recipientType;
    private OtpPurpose purpose;

    Builder() {
    }

    @Override
    public OtpRequestParam.Builder setPurpose(OtpPurpose purpose) {
      this.purpose = purpose;
      return this;
    }

    @Override
    public OtpRequestParam.Builder setRecipient(String recipient) {
      this.recipient = recipient;
      return this;
    }

    @Override
    public OtpRequestParam.Builder setRecipientType(RecipientType recipientType) {
      this.recipientType = recipientType;
      return this;
    }

    @Override
    public OtpRequestParam build() {
      // The Builder keeps its values after build(), so it can be changed and built again to make a
      // further instance without touching the first.
      return new AutoValue_OtpRequestParam(
          this.recipient,
          this.recipientType,
          this.purpose);
    }
  }
}
