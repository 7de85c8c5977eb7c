package app.ui;

/**
 * 완료 콜백
 */
public interface DoneCallback {
  void onComplete();
}
