package app.ui;

/**
 * 취소 콜백
 */
public interface CancelCallback {
  void onCancel();
}
