package app.ui;

/**
 * 새로고침 콜백
 */
public interface RefreshCallback {
  void onRefresh();
}
