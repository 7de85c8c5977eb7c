package app.ui;

/**
 * 완료 콜백
 */
public interface CompleteCallback2 {
  void onComplete();
}
