package app.ui;

/**
 * 인덱스 배열 콜백
 */

public interface IndexArrayCallback {
  /**
   * The whole selection arrives as one int array, not index by index.
   */
  void onIndicesSelected(int[] indices);
}
