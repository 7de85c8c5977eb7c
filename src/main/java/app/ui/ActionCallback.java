package app.ui;

/**
 * An action run once a check or request is done.
 */
public interface ActionCallback {
  void onAction();
}
