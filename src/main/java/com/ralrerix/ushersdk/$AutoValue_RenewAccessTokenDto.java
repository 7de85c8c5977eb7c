/*
 * Holds a renew-access-token response of data, localizedMessage, reason and status as an immutable
 * value. The constructor accepts any of the four as null, so equals and hashCode carry null
 * branches for every field. The shared rule across them is that two nulls count as equal, and a
 * null hashes as 0.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_RenewAccessTokenDto extends RenewAccessTokenDto {
  private final RenewAccessTokenDto.Data data;
  private final String localizedMessage;
  private final String reason;
  private final String status;

  /**
   * No null checks are made, so a response missing any part can still be represented.
   */
  $AutoValue_RenewAccessTokenDto(RenewAccessTokenDto.Data data, String localizedMessage, String reason, String status) {
    this.data = data;
    this.localizedMessage = localizedMessage;
    this.reason = reason;
    this.status = status;
  }

  @Override
  public RenewAccessTokenDto.Data getData() {
    return data;
  }

  @Override
  public String getLocalizedMessage() {
    return localizedMessage;
  }

  @Override
  public String getReason() {
    return reason;
  }

  @Override
  public String getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "RenewAccessTokenDto{"
        + "data=" + data + ", "
        + "localizedMessage=" + localizedMessage + ", "
        + "reason=" + reason + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RenewAccessTokenDto) {
      RenewAccessTokenDto that = (RenewAccessTokenDto) o;
      // Each field counts as equal when both sides are null, or when this field's equals accepts
      // the other's getter value.
      return (this.data == null ? that.getData() == null : this.data.equals(that.getData()))
          && (this.localizedMessage == null ? that.getLocalizedMessage() == null : this.localizedMessage.equals(that.getLocalizedMessage()))
          && (this.reason == null ? that.getReason() == null : this.reason.equals(that.getReason()))
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field adds 0 after the multiply, which keeps two all-null objects hashing alike, as
    // their equality requires.
    h ^= (data == null) ? 0 : data.hashCode();
    h *= 1000003;
    h ^= (localizedMessage == null) ? 0 : localizedMessage.hashCode();
    h *= 1000003;
    h ^= (reason == null) ? 0 : reason.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }
}
