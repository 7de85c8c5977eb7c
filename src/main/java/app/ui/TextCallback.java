package app.ui;

/**
 * 텍스트 콜백
 */
public interface TextCallback {
  /**
   * Delivers a single string value to the listener.
   */
  void onText(String text);
}
