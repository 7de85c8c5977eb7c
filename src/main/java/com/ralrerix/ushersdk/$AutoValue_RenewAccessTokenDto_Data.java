/*
 * Holds the six values of a token-renewal result: two tokens, their two expiry timestamps, and the
 * user's id and id type. The constructor stores each argument unchanged with no null checks, and
 * the getters return them. equals and hashCode cover the same six fields, so equal objects hash
 * alike.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_RenewAccessTokenDto_Data extends RenewAccessTokenDto.Data {
  private final String accessToken;
  private final String refreshToken;
  private final long refreshTokenExpirationTs;
  private final long accessTokenExpirationTs;
  private final String userId;
  private final String userIdType;

  /**
   * Both timestamps are long and sit next to each other, with the refresh one first, so a caller
   * that swaps them still compiles; check argument order against this signature.
   */
  $AutoValue_RenewAccessTokenDto_Data(String accessToken, String refreshToken, long refreshTokenExpirationTs, long accessTokenExpirationTs, String userId, String userIdType) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.refreshTokenExpirationTs = refreshTokenExpirationTs;
    this.accessTokenExpirationTs = accessTokenExpirationTs;
    this.userId = userId;
    this.userIdType = userIdType;
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public long getRefreshTokenExpirationTs() {
    return refreshTokenExpirationTs;
  }

  @Override
  public long getAccessTokenExpirationTs() {
    return accessTokenExpirationTs;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public String getUserIdType() {
    return userIdType;
  }

  @Override
  public String toString() {
    return "Data{"
        + "accessToken=" + accessToken + ", "
        + "refreshToken=" + refreshToken + ", "
        + "refreshTokenExpirationTs=" + refreshTokenExpirationTs + ", "
        + "accessTokenExpirationTs=" + accessTokenExpirationTs + ", "
        + "userId=" + userId + ", "
        + "userIdType=" + userIdType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any RenewAccessTokenDto.Data implementation
    // can be equal to this one. A null String field matches only a null getter result, and the two
    // timestamps are compared as primitives.
    if (o instanceof RenewAccessTokenDto.Data) {
      RenewAccessTokenDto.Data that = (RenewAccessTokenDto.Data) o;
      return (this.accessToken == null ? that.getAccessToken() == null : this.accessToken.equals(that.getAccessToken()))
          && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
          && this.refreshTokenExpirationTs == that.getRefreshTokenExpirationTs()
          && this.accessTokenExpirationTs == that.getAccessTokenExpirationTs()
          && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
          && (this.userIdType == null ? that.getUserIdType() == null : this.userIdType.equals(that.getUserIdType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (accessToken == null) ? 0 : accessToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // Folds the long into an int by XORing its high and low 32 bits. For example, 4294967297 (high
    // word 1, low word 1) contributes 0, while 5 contributes 5.
    h ^= (int) ((refreshTokenExpirationTs >>> 32) ^ refreshTokenExpirationTs);
    h *= 1000003;
    h ^= (int) ((accessTokenExpirationTs >>> 32) ^ accessTokenExpirationTs);
    h *= 1000003;
    h ^= (userId == null) ? 0 : userId.hashCode();
    h *= 1000003;
    h ^= (userIdType == null) ? 0 : userIdType.hashCode();
    return h;
  }
}
