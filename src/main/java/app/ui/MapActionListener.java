/*
 * Declares the map screen contract: selecting dealers, place marks, charge stations and
 * coordinates, location and geofence updates, showing and hiding items per MapTabEnum tab,
 * clearing markers, refreshing and closing. Only isMapEnabled and getMapCenterLocation return a
 * value, and every other method is void.
 */
package app.ui;

import android.location.Location;

import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.services.SDMGeofenceAreaModel;
import com.teltara.conductorsdk.MapLocation;

import java.util.List;

/**
 * 맵 액션 리스너
 */
public interface MapActionListener {

  void refreshDealerPins();

  void onTabIndexSelected(final int index);

  void showPoiList(final int tabType, final MapTabEnum tabTitle, SDMCVPOIListView poiListView);

  void onLocationChanged(final Location location);

  void onLocationUpdate(final Location location, final int time);

  /**
   * The chosen point comes back later through the CoordinateCallback's onCoordinate, not as a
   * return value.
   */
  void onCoordinateSelected(CoordinateCallback callback);

  void onDealerSelected(final SDMDealerModel model);

  void onPlaceMarkSelected(final SDMPlaceMarkInfo model);

  void onChargeStationSelected(SDMCPChargeStationModel model);

  void onGeofenceUpdated(final SDMGeofenceAreaModel model, final boolean first);

  /**
   * Receives location events as MapLocation rather than as android.location.Location.
   */
  void onConductorEvent(final MapLocation location);

  void showItems(final List<Object> items, final MapTabEnum tabTitle);

  void updateLocationItems(final boolean shouldInitialize, final Location location, final List<Object> items);

  void setMapFlags(final boolean first, final boolean second);

  boolean isMapEnabled(final boolean second);

  Location getMapCenterLocation();

  void hideItems(final List<Object> items, final MapTabEnum tabTitle);

  void onMapCleared();

  void clearMarkers();

  void onMapRefresh();

  void onMapClosed();
}
