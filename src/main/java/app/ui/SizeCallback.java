/*
 * Reports a width and height as two ints, width first.
 */
package app.ui;

/**
 * 사이즈 콜백
 */
public interface SizeCallback {
  void onSizeChanged(int width, int height);
}
