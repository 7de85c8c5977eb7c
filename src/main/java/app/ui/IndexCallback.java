package app.ui;

/**
 * 인덱스 콜백
 */
public interface IndexCallback {
  /**
   * @param index 선택된 위치를 전달합니다.
   */
  void onIndexSelected(final int index);
}
