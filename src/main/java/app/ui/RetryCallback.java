package app.ui;

/**
 * 다시 시도를 위한 콜백 처리
 */
public interface RetryCallback {
  void onRetry();
}
