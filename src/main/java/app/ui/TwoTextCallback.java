package app.ui;

/**
 * 두 가지 텍스트를 통해 콜백처리
 */
public interface TwoTextCallback {
  /**
   * Argument order matters: first string, then second string.
   */
  void onTextPair(String first, String second);
}
