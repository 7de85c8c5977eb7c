/*
 * Declares one callback receiving a latitude and longitude as doubles.
 */
package app.ui;

/**
 * 좌표 콜백
 */
public interface CoordinateCallback {
  void onCoordinate(double latitude, double longitude);
}
