/*
 * Holds an immutable passcode check: the recipient, its RecipientType, the OtpPurpose and the code
 * the user entered, built through the nested Builder. The Builder's setters can be called in any
 * order and none checks its argument, so build() may produce an instance with any field null.
 * equals and hashCode cover all four fields and treat null as a value of its own, so two checks
 * for the same recipient but different codes are unequal.
 */
package com.ralrerix.ushersdk;

final class AutoValue_OtpVerifyParam extends OtpVerifyParam {
  private final String recipient;
  private final RecipientType recipientType;
  private final OtpPurpose purpose;
  private final String code;

  /**
   * Private, so the only way to get an instance is Builder.build().
   */
  private AutoValue_OtpVerifyParam(String recipient, RecipientType recipientType, OtpPurpose purpose, String code) {
    this.recipient = recipient;
    this.recipientType = recipientType;
    this.purpose = purpose;
    this.code = code;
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
  String getCode() {
    return code;
  }

  @Override
  public String toString() {
    return "OtpVerifyParam{"
        + "recipient=" + recipient + ", "
        + "recipientType=" + recipientType + ", "
        + "purpose=" + purpose + ", "
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object only through its getters, so it can equal any OtpVerifyParam subclass
    // with the same four values; each null field matches only a null.
    if (o instanceof OtpVerifyParam) {
      OtpVerifyParam that = (OtpVerifyParam) o;
      return (this.recipient == null ? that.getRecipient() == null : this.recipient.equals(that.getRecipient()))
          && (this.recipientType == null ? that.getRecipientType() == null : this.recipientType.equals(that.getRecipientType()))
          && (this.purpose == null ? that.getPurpose() == null : this.purpose.equals(that.getPurpose()))
          && (this.code == null ? that.getCode() == null : this.code.equals(that.getCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in turn: multiply by 1000003, then XOR the field's hash, using 0 for null.
    // With every field null the result is simply 1000003 raised to the fourth power, wrapped to
    // int.
    int h = 1;
    h *= 1000003;
    h ^= (recipient == null) ? 0 : recipient.hashCode();
    h *= 1000003;
    h ^= (recipientType == null) ? 0 : recipientType.hashCode();
    h *= 1000003;
    h ^= (purpose == null) ? 0 : purpose.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    return h;
  }

  static final class Builder extends OtpVerifyParam.Builder {
    private String recipient;
    private RecipientType recipientType;
    private OtpPurpose purpose;
    private String code;

    Builder() {
    }

    @Override
    public OtpVerifyParam.Builder setRecipient(String recipient) {
      this.recipient = recipient;
      return this;
    }

    @Override
    public OtpVerifyParam.Builder setRecipientType(RecipientType recipientType) {
      this.recipientType = recipientType;
      return this;
    }

    @Override
    public OtpVerifyParam.Builder setPurpose(OtpPurpose purpose) {
      this.purpose = purpose;
      return this;
    }

    @Override
    public OtpVerifyParam.Builder setCode(String code) {
      this.code = code;
      return this;
    }

    @Override
    public OtpVerifyParam build() {
      // The Builder keeps its values after build(), so calling build() twice gives two equal but
      // separate instances.
      return new AutoValue_OtpVerifyParam(
          this.recipient,
          this.recipientType,
          this.purpose,
          this.code);
    }
  }
}
