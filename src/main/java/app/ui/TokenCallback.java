package app.ui;

/**
 * 토큰 콜백
 */
public interface TokenCallback {
  /**
   * Delivers the token as a single string.
   */
  void onToken(String token);
}
