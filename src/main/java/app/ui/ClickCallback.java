package app.ui;

/**
 * 클릭 콜백
 */
public interface ClickCallback {
  void onClick();
}
