package app.ui;

/**
 * 닫기 콜백
 */
public interface DismissCallback {
  void onDismiss();
}
