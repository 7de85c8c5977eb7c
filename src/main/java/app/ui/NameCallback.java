package app.ui;

/**
 * 이름 콜백
 */
public interface NameCallback {
  /**
   * Delivers the name as a single string.
   */
  void onName(String name);
}
