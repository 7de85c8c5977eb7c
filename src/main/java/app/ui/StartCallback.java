package app.ui;

/**
 * 스타트 콜백
 */
public interface StartCallback {
  void onStart();
}
