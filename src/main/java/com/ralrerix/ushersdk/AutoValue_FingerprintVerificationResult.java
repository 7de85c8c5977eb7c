/*
 * Holds a fingerprint check outcome: a Status, an Integer error code and a message. The
 * constructor is private, so instances come only from the nested Builder. The Builder accepts null
 * for all three values and passes them straight through, and equals and hashCode use the same
 * three fields.
 */
package com.ralrerix.ushersdk;

final class AutoValue_FingerprintVerificationResult extends FingerprintVerificationResult {
  private final Status status;
  /**
   * Boxed Integer, so a result may carry no code at all; equals and hashCode treat null as its own
   * value.
   */
  private final Integer errorCode;
  private final String message;

  private AutoValue_FingerprintVerificationResult(Status status, Integer errorCode, String message) {
    this.status = status;
    this.errorCode = errorCode;
    this.message = message;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public Integer getErrorCode() {
    return errorCode;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "FingerprintVerificationResult{"
        + "status=" + status + ", "
        + "errorCode=" + errorCode + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any FingerprintVerificationResult with equal status, code and message, reading the
    // other object through its getters; null and other types are unequal.
    if (o instanceof FingerprintVerificationResult) {
      FingerprintVerificationResult that = (FingerprintVerificationResult) o;
      return (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
          && (this.errorCode == null ? that.getErrorCode() == null : this.errorCode.equals(that.getErrorCode()))
          && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003, then XORs each field's hash, or 0 for null; with all three fields
    // null the result is 1000003 cubed, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (errorCode == null) ? 0 : errorCode.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    return h;
  }

  static final class Builder extends FingerprintVerificationResult.ResultBuilder {
    private Status status;
    private Integer errorCode;
    private String message;

    Builder() {
    }

    @Override
    FingerprintVerificationResult.ResultBuilder setStatus(Status status) {
      this.status = status;
      return this;
    }

    @Override
    FingerprintVerificationResult.ResultBuilder setErrorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    @Override
    FingerprintVerificationResult.ResultBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    /**
     * Returns a new result on each call; a setter never called leaves its field null.
     */
    @Override
    FingerprintVerificationResult build() {
      return new AutoValue_FingerprintVerificationResult(
          this.status,
          this.errorCode,
          this.message);
    }
  }
}
