/*
 * Adds copy-style updates to the session value. Each with-method leaves this instance unchanged
 * and returns a new AutoValue_SessionBean built from this instance's getters, with some
 * constructor arguments taken from the method's parameters. The constructor hands its seven
 * arguments straight to $AutoValue_SessionBean in the same order.
 */
package com.ralrerix.ushersdk;

abstract class AbstractSessionBeanBuilder extends $AutoValue_SessionBean {
  AbstractSessionBeanBuilder(String userIdType, Long refreshTokenExpirationTs, String accessToken, String userId, String refreshToken, String uid, Boolean loginWithTemporaryPassword) {
    super(userIdType, refreshTokenExpirationTs, accessToken, userId, refreshToken, uid, loginWithTemporaryPassword);
  }

  /**
   * Copies the six other properties from this instance and substitutes only the temporary-password
   * flag. No null check is made here, so null is passed through.
   */
  @Override
  final SessionBean withLoginWithTemporaryPassword(Boolean loginWithTemporaryPassword) {
    return new AutoValue_SessionBean(this.getUserIdType(), this.getRefreshTokenExpirationTs(), this.getAccessToken(), this.getUserId(), this.getRefreshToken(), this.getUid(), loginWithTemporaryPassword);
  }

  @Override
  final SessionBean withAccessToken(String accessToken) {
    return new AutoValue_SessionBean(this.getUserIdType(), this.getRefreshTokenExpirationTs(), this.getAccessToken(), accessToken, this.getRefreshToken(), this.getUid(), this.getLoginWithTemporaryPassword());
  }

  /**
   * Returns a copy whose access token and refresh token come from the arguments. Every other
   * property, including refreshTokenExpirationTs, comes from this instance.
   */
  @Override
  final SessionBean withRefreshToken(String accessToken, String refreshToken) {
    return new AutoValue_SessionBean(this.getUserIdType(), this.getRefreshTokenExpirationTs(), accessToken, this.getUserId(), refreshToken, this.getUid(), this.getLoginWithTemporaryPassword());
  }
}
