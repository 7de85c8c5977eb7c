package app.ui;

/**
 * 맵 카메라 리스너
 */
public interface MapCameraListener {
  /**
   * Start, end and idle are separate calls, none with arguments.
   */
  void onCameraMoveStarted();

  void onCameraMoveEnded();

  void onCameraIdle();
}
