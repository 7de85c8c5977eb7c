/*
 * Draws and frames a Google map for several host activities, showing dealer and POI pins, a
 * vehicle marker with range circles, geofence shapes and location pins, and moves the camera to
 * fit them. The host drives it through the MapActionListener methods. After the view is made,
 * initMap requests the map and onMapReady stores it; several calls check for a null map and
 * return, and onMapRefresh sets a flag that onMapReady replays. The markers list is index-aligned
 * with the host's item list and holds null where no pin was made, and marker clicks are mapped
 * back to that index and handed to the activity. Camera moves go through fitAllMarkers and
 * fitCameraToBounds, which collect positions from markers and the points field and apply padding
 * read from the host activity 20 ms later.
 */
package app.map.google;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.address.LocationUtil;
import app.myvehicle.BaseFragment;
import app.ui.CoordinateCallback;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.util.PermissionHelper;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapWayPointActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapWayPointListActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.map.SDMDriverAlertLocationMapActivity;
import com.talrevia.mymazda.activities.map.SDMDriverAlertMapActivity;
import com.talrevia.mymazda.activities.rsa.SDMRoadSideLocationMapActivity;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.services.SDMGeofenceAreaModel;
import com.teltara.conductorsdk.MapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows Google Maps
 */
public class GoogleMapFragment
        extends BaseFragment
        implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, MapActionListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Set only in onMapReady, so it is null before that. Methods that check it return early; the
     * others assume the map is ready.
     */
    private GoogleMap map;

    /**
     * One entry per item of the host's current list, in the same order, so an index from a list
     * view or a marker click addresses the same item here. Entries are null where no marker was
     * made. onDealerSelected, updateLocationItems and onMapCleared replace the list, while
     * showItems appends to it.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Marker shown with a selected icon. It is set by onTabIndexSelected and showPoiList, and
     * reset to null when the list is rebuilt or hidden.
     */
    private Marker selectedMarker;

    /**
     * Each circle is created once with addCircle and then moved and resized in place by
     * onDealerSelected and setMapFlags, so repeated calls keep one circle each.
     */
    private Circle drivingRangeCircle, batteryRangeCircle;

    /**
     * Vehicle marker kept apart from markers so it never shifts POI indices; showPoiList and
     * onMarkerClick treat it as the entry at index markers.size().
     */
    private Marker myCarMarker;

    /**
     * Extra coordinates that fitAllMarkers adds to the marker positions: either the vehicle
     * location or the two corners around the driving range, as set by setMapFlags.
     */
    private List<LatLng> points = new ArrayList<>();

    /**
     * The marker is reused while the geofence centre is unchanged. At most one of geofencePolygon
     * and geofenceCircle exists after onGeofenceUpdated, and isMapEnabled reports which one.
     */
    private Marker geofenceMarker;
    private Polygon geofencePolygon;
    private Circle geofenceCircle;
    /**
     * Set by onCoordinateSelected; it receives the coordinates of a long press.
     */
    private CoordinateCallback listener;

    /**
     * pendingCurrentLocation records an onMapRefresh that came before the map was ready;
     * cameraMoving is true only while the last camera move began from a user gesture.
     */
    private boolean pendingCurrentLocation = false, cameraMoving = false;

    /**
     * Creates a new GoogleMapFragment instance
     *
     * @return A new GoogleMapFragment instance
     */
    public static GoogleMapFragment newInstance() {
        return new GoogleMapFragment();
    }

    /**
     * Loads the Google Map
     */
    private void initMap() {
        // The map is a child fragment in this fragment's layout, so it is looked up in the child
        // fragment manager by its id.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.id_google_map);

        if (null != mapFragment) { // Only load the Map if map is available on UI
            // Asynchronous: onMapReady is called later with the map and sets the map field.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void refreshDealerPins() {
        try {
            // Resets every non-null marker to the plain dealer pin, then gives the selected one
            // the preferred selected pin. Null entries left by showItems or updateLocationItems
            // are skipped.
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    if (marker != null) {
                        marker.setIcon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin));
                    }
                }
            }

            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(
                        R.mipmap.ic_preferred_dealer_selected_pin));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabIndexSelected(int index) {
        try {
            // An index outside markers throws here and the catch below absorbs it; the delayed
            // body runs later, outside this try.
            selectedMarker = markers.get(index);
            // Waits 20 ms on this thread's looper before padding and moving. The driver-alert
            // location host gets bottom padding equal to its detail height minus 200 px; for
            // example, 650 gives 450, so the marker is framed above that panel.
            new Handler().postDelayed(() -> {
                if (getActivity() instanceof SDMDriverAlertLocationMapActivity) {
                    map.setPadding(0, 0, 0,
                            ((SDMDriverAlertLocationMapActivity) getActivity()).getDetailHeight() - 200);
                }

                // Centres on the selected marker at zoom 18.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        selectedMarker.getPosition(), 18));
            }, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPoiList(int index, MapTabEnum mte, SDMCVPOIListView cvpoiListView) {
        // Clears earlier padding so the delayed step below sets it fresh for the selected item.
        map.setPadding(0, 0, 0, 0);

        // One pass sets every marker's icon, using the selected style for index and the normal
        // style for the rest. The item for each position comes from the list view by the same
        // index.
        for (int i = 0; i < markers.size(); i++) {
            Object poiItem = cvpoiListView.getPoiItem(i);
            if (i == index) {
                selectedMarker = markers.get(index);
                // A null entry means no pin was drawn for that item, for example favourites past
                // the tenth in showItems.
                if (selectedMarker == null) {
                    // Marker not created yet; add it and retry
                    Marker marker = LocationUtil.addMarkerForTab(map, mte, poiItem);
                    if (marker != null) {
                        markers.set(index, marker);
                        // Rerunning the whole pass with the marker in place gives it the selected
                        // icon and schedules the camera move. The continue then skips the rest of
                        // this iteration. If addMarkerForTab returns null, nothing is selected and
                        // no camera move is scheduled.
                        showPoiList(index, mte, cvpoiListView);
                    }
                    continue;
                }

                // The selected icon depends on the tab; tabs not listed in this chain keep the
                // marker's current icon.
                if (mte == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_selected_pin));
                } else if (mte == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                    // A dealer that is preferred or a sales dealer gets the preferred selected
                    // pin, and any other dealer gets the plain selected pin. An item that is not a
                    // dealer leaves the icon unchanged.
                    if (poiItem instanceof SDMDealerModel) {
                        SDMDealerModel objDealer = (SDMDealerModel) poiItem;
                        if (objDealer.isPreferredDealer() || objDealer.isSalesDealer()) {
                            selectedMarker.setIcon(
                                    BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_preferred_dealer_selected_pin));
                        } else {
                            selectedMarker.setIcon(
                                    BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_dealer_selected_pin));
                        }
                    }
                } else if (mte == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                    selectedMarker.setIcon(
                            BitmapDescriptorFactory.fromResource(
                                    R.mipmap.ic_preferred_dealer_selected_pin));
                } else if (mte == MapTabEnum.SDM_MAP_TAB_FAVORITE) {
                    selectedMarker.setIcon(
                            BitmapDescriptorFactory.fromResource(
                                    R.mipmap.ic_favorite_dealer_selected_pin));
                } else if (mte == MapTabEnum.SDM_MAP_TAB_FUEL) {
                    selectedMarker.setIcon(
                            BitmapDescriptorFactory.fromResource(
                                    R.mipmap.ic_fuel_pin_selected));
                } else if (mte == MapTabEnum.SDM_MAP_TAB_CHARGE) {
                    // An available connector count above zero picks the available pin; for
                    // example, 2 available gives ic_cp_charge_station_available_selected_pin. A
                    // count of zero, or an item of another type, gets the plain selected charge
                    // pin.
                    if (poiItem instanceof SDMCPChargeStationModel) {
                        if (((SDMCPChargeStationModel) poiItem).getAvailaleConnectorCount() > 0) {
                            selectedMarker.setIcon(
                                    BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_cp_charge_station_available_selected_pin));
                        } else {
                            selectedMarker.setIcon(
                                    BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_charge_station_selected_pin));
                        }
                    } else {
                        selectedMarker.setIcon(
                                BitmapDescriptorFactory.fromResource(
                                        R.mipmap.ic_charge_station_selected_pin));
                    }
                } else if (mte == MapTabEnum.SDM_MAP_SEARCH || mte == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                    selectedMarker.setIcon(
                            BitmapDescriptorFactory.fromResource(
                                    R.mipmap.ic_waypoint_pin));
                }

                // For SDMCVMapActivity the bottom padding is the detail offset minus 110 dp
                // converted to pixels. For SDMDealerMapActivity it is the offset minus 200 px; for
                // example, 700 gives 500. Other hosts keep the zero padding set above.
                new Handler().postDelayed(() -> {
                    if (getActivity() instanceof SDMCVMapActivity) {
                        map.setPadding(0, 0, 0, ((SDMCVMapActivity) getActivity()).
                                getDetailOffset() - DimensionUtil.dpToPx(getActivity(), 110.0f));
                    } else if (getActivity() instanceof SDMDealerMapActivity) {
                        map.setPadding(0, 0, 0, ((SDMDealerMapActivity) getActivity()).
                                getDetailOffset() - 200);
                    }

                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            selectedMarker.getPosition(), 18));
                }, 20);
            } else {
                // Markers other than the selected one get their unselected icon; null entries are
                // left alone.
                Marker marker = markers.get(i);
                if (marker != null) {
                    // On the vehicle tab every marker, selected or not, gets the selected vehicle
                    // pin.
                    if (mte == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_selected_pin));
                    } else if (mte == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                        // On the dealer tab, an item that is not a dealer skips this marker
                        // entirely. A preferred or sales dealer keeps the preferred selected pin
                        // even when not selected, so it stays distinct from ordinary dealers.
                        if (!(poiItem instanceof SDMDealerModel)) {
                            continue;
                        }

                        SDMDealerModel objDealer = (SDMDealerModel) poiItem;
                        if (objDealer.isPreferredDealer() || objDealer.isSalesDealer()) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(
                                    R.mipmap.ic_preferred_dealer_selected_pin));
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin));
                        }
                    } else if (mte == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_preferred_dealer_selected_pin));
                    } else if (mte == MapTabEnum.SDM_MAP_TAB_FAVORITE) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_favorite_dealer_pin));
                    } else if (mte == MapTabEnum.SDM_MAP_TAB_FUEL) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_fuel_pin));
                    } else if (mte == MapTabEnum.SDM_MAP_SEARCH || mte == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                        // Search results that are not selected fall back to the plain dealer pin.
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin));
                    } else if (mte == MapTabEnum.SDM_MAP_TAB_CHARGE) {
                        if (poiItem instanceof SDMCPChargeStationModel) {
                            if (((SDMCPChargeStationModel) poiItem).getAvailaleConnectorCount() > 0) {
                                marker.setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                                R.mipmap.ic_cp_charge_station_available_pin));
                            } else {
                                marker.setIcon(
                                        BitmapDescriptorFactory.fromResource(
                                                R.mipmap.ic_charge_station_pin));
                            }
                        } else {
                            marker.setIcon(
                                    BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_charge_station_pin));
                        }
                    }
                }
            }
        }

        // An index one past the last marker addresses the vehicle entry, the same index
        // onMarkerClick passes to showMyCarDetail; with 5 markers, index 5 frames the vehicle
        // marker. For SDMCVMapActivity the bottom padding here is the detail offset minus 400 px.
        if (index == markers.size() && myCarMarker != null) {
            new Handler().postDelayed(() -> {
                if (getActivity() instanceof SDMCVMapActivity) {
                    map.setPadding(0, 0, 0,
                            ((SDMCVMapActivity) getActivity()).
                                    getDetailOffset() - 400);
                } else if (getActivity() instanceof SDMDealerMapActivity) {
                    map.setPadding(0, 0, 0,
                            ((SDMDealerMapActivity) getActivity()).
                                    getDetailOffset() - 200);
                }

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        myCarMarker.getPosition(), 18));
            }, 20);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Android methods
    ////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_map_google, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.debug("SDMGoogleMapFragment", "onViewCreated");
        // Must run after the layout is inflated, because the child map fragment is found in it.
        initMap();
    }

    ////////////////////////////////////////////////////////////////////////
    // End
    ////////////////////////////////////////////////////////////////////////

    @Override
    public void onLocationChanged(Location location) {
        // Each call adds another pin that is not kept in markers, so list rebuilds do not remove
        // it; only clearMarkers takes it off the map. Zoom 20 is closer than the 18 used for POIs.
        if (map == null || location == null) {
            return;
        }

        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_waypoint_pin));
        map.addMarker(options);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()),
                20f));
    }

    @Override
    public void onLocationUpdate(Location location,int mode) {
        if (map == null || location == null) {
            return;
        }

        // A new my-location pin is added on every call, outside markers, whatever the mode.
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        map.addMarker(options);

        // Mode 0 is the only mode that moves the camera and asks the host to look up the address
        // for the coordinates; other modes only add the pin.
        if (mode==0) {
            if (getActivity() != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()),
                        20f));

                ((SDMRoadSideLocationMapActivity) getActivity()).
                        lookupAddressByCoordinates(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
    }

    @Override
    public void onCoordinateSelected(CoordinateCallback listener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public void onDealerSelected(SDMDealerModel dealer) {
        // Removes every existing marker and starts a new list, so after this call index 0 is the
        // dealer and index 1, if present, is the vehicle.
        if (markers != null) {
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.remove();
                }
            }
        }

        if (map != null) {
            map.setPadding(0, 0, 0, 0);
        }

        markers = new ArrayList<>();
        selectedMarker = null;

        // Without a dealer or its location, the camera is framed around what remains: points from
        // setMapFlags, or the current location.
        if (dealer == null || dealer.getDealerLocation() == null) {
            fitAllMarkers(18.0f);
            return;
        }

        Marker dealerMarker = LocationUtil.addMarkerForTab(map, MapTabEnum.SDM_MAP_DRIVER_ALERT, dealer);
        // Z-index 2 draws these pins above markers left at the default index of 0.
        dealerMarker.setZIndex(2);
        markers.add(dealerMarker);

        // Car marker
        SDMDealerModel carModel = SDMAppDataUtil.getInstance().getMyCarLocationInfo();

        // The vehicle location comes from shared app data, not from a marker already on the map.
        if (carModel == null || carModel.getDealerLocation() == null) {
            fitAllMarkers(18.0f);
            return;
        }

        Marker carMarker = LocationUtil.addMarkerForTab(
                map, MapTabEnum.SDM_MAP_TAB_MY_CAR, carModel);
        carMarker.setZIndex(2);

        // Add car marker unless it sits at the dealer's location
        if (carModel.getDealerLocation().getLatitude() != dealer.getDealerLocation().getLatitude() ||
                carModel.getDealerLocation().getLongitude() != dealer.getDealerLocation().getLongitude()) {
            // Exact double comparison: the vehicle is dropped only when both latitude and
            // longitude equal the dealer's, so two pins are not drawn at one spot. A difference in
            // the last digit keeps both.
            markers.add(carMarker);
        } else {
            carMarker.remove();
        }

        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // Range circles are drawn only for a selected vehicle that is both isCVVehicle and
        // isEVVehicle. Otherwise the method frames the markers and stops, leaving any circles from
        // earlier calls as they are.
        if (item == null || !item.isCVVehicle() || !item.isEVVehicle()) {
            fitAllMarkers(18.0f);
            return;
        }

        LatLng carLatLng = new LatLng(
                carModel.getDealerLocation().getLatitude(), carModel.getDealerLocation().getLongitude());

        SDMEVStatusResponse longLatModel = SDMAppDataUtil.getInstance().getEvStatusInfo();
        // Both ranges default to 0 when there is no status, and a driving range of 0 ends the
        // method before any circle is made. The values go straight into radius, which the maps
        // library takes in metres.
        double driverRangeM = 0;
        double batteryRangeM = 0;
        if (longLatModel != null) {
            driverRangeM = longLatModel.getDrivingRangeM();
            batteryRangeM = longLatModel.getBatteryRangeM();
        }
        if (driverRangeM == 0) {
            fitAllMarkers(18.0f);
            return;
        }

        // Reuses the existing circle so the map keeps at most one driving-range circle.
        if (drivingRangeCircle != null) {
            drivingRangeCircle.setCenter(carLatLng);
            drivingRangeCircle.setRadius(driverRangeM);
        } else {
            drivingRangeCircle = map.addCircle(
                    new CircleOptions()
                            .center(carLatLng)
                            .radius(driverRangeM)
                            .strokeWidth(1.0f)
                            .strokeColor(getResources().getColor(R.color.color480092E3))
                            .fillColor(getResources().getColor(R.color.color1A3E96FC))
                            .clickable(false));
        }

        // The second circle needs isSupportRex and a non-zero battery range; otherwise an existing
        // battery circle is not updated.
        if (item.isSupportRex() && batteryRangeM != 0) {
            if (batteryRangeCircle != null) {
                batteryRangeCircle.setCenter(carLatLng);
                batteryRangeCircle.setRadius(batteryRangeM);
            } else {
                batteryRangeCircle = map.addCircle(
                        new CircleOptions()
                                .center(carLatLng)
                                .radius(batteryRangeM)
                                .strokeWidth(1.0f)
                                .strokeColor(getResources().getColor(R.color.color337777EE))
                                .fillColor(getResources().getColor(R.color.color267777EE))
                                .clickable(false));
            }
        }

        // The fit covers the dealer and vehicle markers plus the points field, which this method
        // does not reset. The circles themselves are not part of the bounds.
        fitAllMarkers(18.0f);
    }

    /**
     * Shows the SDMPlaceMarkInfo on the map
     *
     * @param w The place mark to show
     */
    @Override
    public void onPlaceMarkSelected(SDMPlaceMarkInfo w) {
        // The local selectedMarker shadows the field, so this pin is not the selected marker for
        // other methods and is not added to markers. If addWaypointMarker returns null, the next
        // line throws inside the try and the catch prints it.
        Marker selectedMarker = LocationUtil.addWaypointMarker(map, w);

        try {
            // The local points list shadows the field of the same name.
            List<LatLng> points = new ArrayList<>();
            points.add(selectedMarker.getPosition());

            // Add current location
            Location currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
            if (currentLocation != null) {
                points.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            }

            // When the current location is known, both points go into the bounds, so a waypoint
            // and the user's position are framed together. Otherwise the camera centres on the
            // waypoint at zoom 18.
            if (points.size() > 1) {
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                for (LatLng point : points) {
                    bounds.include(point);
                }

                fitCameraToBounds(bounds.build(), null, 18.0f);
            } else if (points.size() == 1) {
                fitCameraToBounds(null, points.get(0), 18.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the selected marker's icon for the SDMCPChargeStationModel
     *
     * @param w The selected charge station
     */
    @Override
    public void onChargeStationSelected(SDMCPChargeStationModel w) {
        try {
            // Only the icon of the currently selected marker changes; with no selection or a null
            // station nothing happens.
            if (selectedMarker != null && w != null) {
                if (w.getAvailaleConnectorCount() > 0) {
                    selectedMarker.setIcon(BitmapDescriptorFactory.
                            fromResource(R.mipmap.ic_cp_charge_station_available_selected_pin));
                } else {
                    selectedMarker.setIcon(BitmapDescriptorFactory.
                            fromResource(R.mipmap.ic_charge_station_selected_pin));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeofenceUpdated(SDMGeofenceAreaModel area, boolean useCurrentLocation) {
        // Returns before any drawing when the map isn't ready or the host is gone or finishing.
        if (map == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // With useCurrentLocation the area is ignored and existing geofence shapes stay. The
        // camera only moves to the current location at zoom 14, and stays put if that location is
        // unknown.
        if (useCurrentLocation) {
            Location currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
            if (currentLocation != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                        14f));
            }

            return;
        }

        LatLng selectedLatLng = new LatLng(area.getLatitude(), area.getLongitude());

        // Handle marker
        if (geofenceMarker == null || geofenceMarker.getPosition().latitude != selectedLatLng.latitude ||
                geofenceMarker.getPosition().longitude != selectedLatLng.longitude) {
            // A new marker replaces the old one only when the centre changed, by exact coordinate
            // comparison; the same centre keeps the existing marker.
            if (geofenceMarker != null) {
                geofenceMarker.remove();
                geofenceMarker = null;
            }

            // Add marker
            MarkerOptions options = new MarkerOptions()
                    .position(selectedLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_waypoint_pin));
            geofenceMarker = map.addMarker(options);
            geofenceMarker.setZIndex(2);
        }

        double mapRangeKm = area.getMapRangeKm();

        // isEnter draws a filled circle over the area. Otherwise it draws a polygon covering the
        // outline from getWorldBounds with a circular hole, so everything outside the area is
        // shaded. Each mode removes the other shape first, so only one is shown.
        if (area.isEnter()) {
            // Converts kilometres to metres for the circle radius; for example, 1.5 km gives 1500
            // m.
            double mapRangeM = mapRangeKm * 1000;

            // Show circle
            if (geofencePolygon != null) {
                geofencePolygon.remove();
                geofencePolygon = null;
            }

            if (geofenceCircle != null) {
                geofenceCircle.setCenter(selectedLatLng);
                geofenceCircle.setRadius(mapRangeM);
            } else {
                geofenceCircle = map.addCircle(
                        new CircleOptions()
                        .center(selectedLatLng)
                        .radius(mapRangeM)
                        .strokeWidth(1.0f)
                        .strokeColor(getResources().getColor(R.color.color907963))
                        .fillColor(getResources().getColor(R.color.color4c907963))
                        .clickable(false));
            }
        } else {
            // Show polygon
            if (geofenceCircle != null) {
                geofenceCircle.remove();
                geofenceCircle = null;
            }

            if (geofencePolygon == null) {
                geofencePolygon = map.addPolygon(
                        new PolygonOptions().
                        addAll(LocationUtil.getWorldBounds()).
                        strokeColor(getResources().getColor(R.color.color907963)).
                        strokeWidth(1.0f).
                        fillColor(getResources().getColor(R.color.color4c907963)));
            }

            // setHoles replaces any earlier hole, so the existing polygon is reused and only the
            // hole follows the centre and range. buildCirclePolygon takes the range in kilometres,
            // not metres.
            geofencePolygon.setHoles(LocationUtil.buildCirclePolygon(selectedLatLng, mapRangeKm));
        }

        // Frames the area whichever shape is shown.
        zoomToRadius(selectedLatLng, mapRangeKm);
    }

    /**
     * Zooms to the provided radius
     *
     * @param latLng    The LatLng of the center of the circle
     * @param radius    The radius of the circle in kilometers
     */
    private void zoomToRadius(LatLng latLng, double radius) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Example: a radius of 2 km gives 1000 * 2 * 0.9 = 1800 m, and the bounds are the two
        // points LocationUtil derives 1800 m north-west and south-east of the centre.
        double radiusInMeters = 1000 * radius * 0.9;
        LatLng nw = LocationUtil.moveLatLngNorthWest(latLng, radiusInMeters);
        LatLng se = LocationUtil.moveLatLngSouthEast(latLng, radiusInMeters);
        builder.include(nw);
        builder.include(se);
        // moveCamera jumps without animation; 100 is the padding in pixels kept between the bounds
        // and the map edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    @Override
    public void onConductorEvent(MapLocation location) {
        // The pin is not tracked in markers. Only the camera move is guarded by the try, and
        // failures there are logged.
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin));
        map.addMarker(options);
        try {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    14f));
        } catch (Exception e) {
            LogUtil.debug("SDMGoogleMapFragment", "showConductorMap", e);
        }
    }

    @Override
    public void showItems(List items, MapTabEnum tabEnum) {
        // The vehicle tab adds no list markers; it delegates to setMapFlags, which places the
        // vehicle marker and range circle and then fits the camera.
        if (tabEnum == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            setMapFlags(false, true);
            return;
        }

        // Markers are appended to the existing list without removing earlier ones.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            Marker marker;
            // On the favourite tab only the first ten items get pins, and the rest are stored as
            // null so indices stay aligned. For example, 12 favourites give 12 entries, with
            // entries 10 and 11 null.
            if (tabEnum == MapTabEnum.SDM_MAP_TAB_FAVORITE && i >= 10) {
                marker = null;
                markers.add(marker);
            } else {
                marker = LocationUtil.addMarkerForTab(map, tabEnum, item);
                markers.add(marker);
            }
        }

        fitAllMarkers(18.0f);
    }

    @Override
    public void updateLocationItems(boolean forDealer, Location location, List<Object> items) {
        // Clears padding; fitCameraToBounds sets it again when the framing runs.
        map.setPadding(0, 0, 0, 0);

        // Add location
        if (forDealer && location != null) {
            // This my-location pin goes straight onto the map, outside markers. It is not removed
            // below, not counted in the fit, and a click on it maps to no item.
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
            map.addMarker(options);
        }

        if (markers != null) {
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.remove();
                }
            }
        }

        markers = new ArrayList<>();

        // Rebuilds the list with exactly one entry per item, keeping the same order as items.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            Marker marker;
            // Items without a marker are stored as null so that marker indices stay aligned with
            // item indices.
            marker = LocationUtil.addItemMarker(map, item);

            markers.add(marker);
        }

        // A single point is shown at zoom 14 here, wider than the 18 used elsewhere.
        fitAllMarkers(14.0f);
    }

    /**
     * Fits the map to all markers
     */
    private void fitAllMarkers(float maxZoom) {
        try {
            // The local points list shadows the field, which is read below as this.points.
            List<LatLng> points = new ArrayList<>();

            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    if (marker != null) {
                        points.add(marker.getPosition());
                    }
                }
            }

            if (this.points != null && this.points.size() > 0) {
                points.addAll(this.points);
            }

            // Two or more positions are fitted as bounds, and a single position is centred at
            // maxZoom. With none, the camera falls back to the current location at zoom 14, and
            // with no current location it stays put. For example, one dealer marker and an empty
            // points field centre on that dealer at maxZoom.
            if (points.size() > 1) {
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();

                for (LatLng point : points) {
                    bounds.include(point);
                }

                fitCameraToBounds(bounds.build(), null, maxZoom);
            } else if (points.size() == 1) {
                fitCameraToBounds(null, points.get(0), maxZoom);
            } else {
                Location currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
                if (currentLocation != null) {
                    fitCameraToBounds(null,
                            new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 14.0f);
                }
            }
        } catch (Exception e) {
            LogUtil.debug("SDMGoogleMapFragment", "fitAllPOIMarker", e);
        }
    }

    @Override
    public void setMapFlags(boolean forGeofence, boolean zoomOut) {
        if (map == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // forGeofence only recentres on the current location at zoom 14; zoomOut is ignored in
        // that branch.
        if (forGeofence) {
            Location currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
            if (currentLocation != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                        14f));
            }
        } else {
            // The vehicle marker and its range circles are drawn only when the host is
            // SDMCVMapActivity; other hosts go straight to the optional fit.
            if (getActivity() instanceof SDMCVMapActivity) {
                if (map != null) {
                    // The vehicle marker is removed and re-added on each call so it follows the
                    // latest location, and points is reset to that single position.
                    if (myCarMarker != null) {
                        myCarMarker.remove();
                        myCarMarker = null;
                    }

                    // Car marker
                    SDMDealerModel carModel = SDMAppDataUtil.getInstance().getMyCarLocationInfo();

                    if (carModel != null && carModel.getDealerLocation() != null) {
                        if (myCarMarker == null) {
                            myCarMarker = LocationUtil.addMarkerForTab(
                                    map, MapTabEnum.SDM_MAP_TAB_MY_CAR, carModel);
                            myCarMarker.setZIndex(2);

                            points = new ArrayList<>();
                            points.add(new LatLng(
                                    carModel.getDealerLocation().getLatitude(), carModel.getDealerLocation().getLongitude()));
                        }

                        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
                        // Same checks as onDealerSelected: circles are drawn only for a vehicle
                        // that is both isCVVehicle and isEVVehicle and has a non-zero driving
                        // range. These early returns fit the camera only when zoomOut is set.
                        if (item == null || !item.isCVVehicle() || !item.isEVVehicle()) {
                            if (zoomOut) {
                                fitAllMarkers(18.0f);
                            }

                            return;
                        }

                        LatLng carLatLng = new LatLng(
                                carModel.getDealerLocation().getLatitude(), carModel.getDealerLocation().getLongitude());

                        SDMEVStatusResponse longLatModel = SDMAppDataUtil.getInstance().getEvStatusInfo();
                        double driverRangeM = 0;
                        double batteryRangeM = 0;
                        if (longLatModel != null) {
                            driverRangeM = longLatModel.getDrivingRangeM();
                            batteryRangeM = longLatModel.getBatteryRangeM();
                        }

                        if (driverRangeM == 0) {
                            if (zoomOut) {
                                fitAllMarkers(18.0f);
                            }

                            return;
                        }

                        if (drivingRangeCircle != null) {
                            drivingRangeCircle.setCenter(carLatLng);
                            drivingRangeCircle.setRadius(driverRangeM);
                        } else {
                            drivingRangeCircle = map.addCircle(
                                    new CircleOptions()
                                            .center(carLatLng)
                                            .radius(driverRangeM)
                                            .strokeWidth(1.0f)
                                            .strokeColor(getResources().getColor(R.color.color480092E3))
                                            .fillColor(getResources().getColor(R.color.color1A3E96FC))
                                            .clickable(false));
                        }

                        // Replaces the vehicle position with two corners driverRangeM away, so the
                        // fit spans the whole range circle. For example, a 50000 m range yields
                        // points 50000 m north-west and south-east, as computed by LocationUtil.
                        // The battery circle is not added to these points.
                        points = new ArrayList<>();
                        points.add(LocationUtil.moveLatLngNorthWest(carLatLng, driverRangeM));
                        points.add(LocationUtil.moveLatLngSouthEast(carLatLng, driverRangeM));

                        if (item.isSupportRex() && batteryRangeM != 0) {
                            if (batteryRangeCircle != null) {
                                batteryRangeCircle.setCenter(carLatLng);
                                batteryRangeCircle.setRadius(batteryRangeM);
                            } else {
                                batteryRangeCircle = map.addCircle(
                                        new CircleOptions()
                                                .center(carLatLng)
                                                .radius(batteryRangeM)
                                                .strokeWidth(1.0f)
                                                .strokeColor(getResources().getColor(R.color.color337777EE))
                                                .fillColor(getResources().getColor(R.color.color267777EE))
                                                .clickable(false));
                            }
                        }
                    }
                }
            }

            // Without zoomOut, the camera stays where it is after the markers change.
            if (zoomOut) {
                fitAllMarkers(18.0f);
            }
        }
    }

    /**
     * Sets the map padding for the hosting activity, then moves the camera
     * to the given bounds or, if there are none, to the given location
     *
     * @param bounds   The bounds to show, or null
     * @param location The location to show when bounds is null
     * @param maxZoom  The zoom used for the location
     */
    private void fitCameraToBounds(LatLngBounds bounds, LatLng location, float maxZoom) {
        try {
            // Posted so the body runs 20 ms later on this thread's looper and reads the host's
            // view heights at that time. Exceptions thrown inside the delayed body are not covered
            // by this try.
            new Handler().postDelayed(() -> {
                int offset = 0;

                // Each host gets padding for its own panels: top padding for the waypoint header,
                // and bottom padding for list or detail panels. Math.max keeps the bottom padding
                // at 0 or more; for example, a list offset of 900 px with 200 dp converting to 400
                // px gives 500 px. Hosts not listed keep their current padding.
                if (getActivity() instanceof SDMCVMapWayPointActivity) {
                    offset = ((SDMCVMapWayPointActivity) getActivity()).headerLayout.getHeight() + 100;
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    map.setPadding(0, offset, 0, 0);
                } else if (getActivity() instanceof SDMCVMapWayPointListActivity) {
                    offset = ((SDMCVMapWayPointListActivity) getActivity()).summaryListLayout.getHeight() - 100;
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    // Side padding is 50 px and top padding 100 px; the bottom is the summary list
                    // height minus 100.
                    map.setPadding(50, 100, 50, offset);
                } else if (getActivity() instanceof SDMCVMapActivity) {
                    offset = Math.max(((SDMCVMapActivity) getActivity()).
                            getListOffset() - DimensionUtil.dpToPx(getActivity(), 200.0f), 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    map.setPadding(0, 0, 0, offset);
                } else if (getActivity() instanceof SDMDealerMapActivity) {
                    offset = Math.max(((SDMDealerMapActivity) getActivity()).
                            getListOffset() - DimensionUtil.dpToPx(getActivity(), 140.0f), 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    map.setPadding(0, 0, 0, offset);
                } else if (getActivity() instanceof SDMDriverAlertMapActivity) {
                    offset = Math.max(((SDMDriverAlertMapActivity) getActivity()).
                            getListOffset() - DimensionUtil.dpToPx(getActivity(), 140.0f), 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    map.setPadding(0, 0, 0, offset);
                } else if (getActivity() instanceof SDMDriverAlertLocationMapActivity) {
                    offset = Math.max(((SDMDriverAlertLocationMapActivity) getActivity()).
                            getDetailHeight() - DimensionUtil.dpToPx(getActivity(), 40.0f), 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                    map.setPadding(0, DimensionUtil.dpToPx(getActivity(), 80.0f), 0, offset);
                }

                // Bounds take priority over location; with neither, only the padding changes. A
                // location is shown at maxZoom, while bounds use 100 px edge padding.
                if (bounds != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            bounds, 100));
                } else if (location != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            location, maxZoom));
                }
            }, 20);
        } catch (Exception e) {
            LogUtil.debug("SDMGoogleMapFragment", "fitMapList", e);
        }
    }

    @Override
    public boolean isMapEnabled(boolean forGeofence) {
        // True for forGeofence when the enter-area circle is drawn; otherwise true when the
        // outside-area polygon is drawn. After onMapCleared both give false.
        if (forGeofence) {
            return geofenceCircle != null;
        } else {
            return geofencePolygon != null;
        }
    }

    @Override
    public Location getMapCenterLocation() {
        if (map == null) {
            return null;
        }

        // The camera target is the point at the centre of the map view, which takes any padding
        // into account.
        LatLng selectedLatLng = map.getCameraPosition().target;
        Location selectedLocation = new Location("");
        selectedLocation.setLatitude(selectedLatLng.latitude);
        selectedLocation.setLongitude(selectedLatLng.longitude);

        return selectedLocation;
    }

    @Override
    public void hideItems(List<Object> items, MapTabEnum tabEnum) {
        // Clears the selection and resets icons through LocationUtil for items that have a marker
        // at the same index. The loop stops at the first item beyond the markers list.
        selectedMarker = null;

        for (int i = 0; i < items.size(); i++) {
            if (markers.size() <= i) {
                break;
            }

            Object item = items.get(i);
            Marker marker = markers.get(i);
            if (marker != null) {
                LocationUtil.updateMarkerIcon(tabEnum, item, marker);
            }
        }

        // The vehicle tab reframes through setMapFlags, which includes the vehicle marker and
        // range; other tabs fit the markers with a maximum zoom of 18.
        if (tabEnum == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            setMapFlags(false, true);
            return;
        }

        fitAllMarkers(18.0f);
    }

    @Override
    public void onMapCleared() {
        // Removes list markers and both geofence shapes, and resets padding and selection. The
        // vehicle marker, range circles, geofence marker and points field stay.
        if (markers != null) {
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.remove();
                }
            }
        }

        if (map != null) {
            map.setPadding(0, 0, 0, 0);
        }

        markers = new ArrayList<>();
        selectedMarker = null;

        if (geofencePolygon != null) {
            geofencePolygon.remove();
            geofencePolygon = null;
        }

        if (geofenceCircle != null) {
            geofenceCircle.remove();
            geofenceCircle = null;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapRefresh(){
        // Does nothing while the current location is unknown, and sets no pending flag in that
        // case.
        if (SDMAppDataUtil.getInstance().getCurrentLocation() != null) {
            if (map != null && getActivity() != null) {
                // Turns the compass on and the built-in my-location button off.
                UiSettings settings = map.getUiSettings();
                settings.setCompassEnabled(true);
                settings.setMyLocationButtonEnabled(false);

                // The my-location layer is enabled only with location permission. The lint warning
                // is suppressed because the permission test happens inside PermissionHelper. The
                // built-in my-location button stays hidden.
                if (PermissionHelper.hasLocationPermission(getActivity())) {
                    map.setMyLocationEnabled(true);
                }

                LogUtil.debug("SDMGoogleMapFragment", "showCurrentLocation");
            } else {
                // Reached when the map or host isn't ready; onMapReady sees the flag and calls
                // this method again.
                pendingCurrentLocation = true;
            }
        }
    }

    @Override
    public void onMapClosed() {
        try {
            // Sets only bottom padding, 20 ms later; hosts other than these three leave padding
            // unchanged. For example, a list offset of 600 in SDMCVMapActivity gives 600 - 470 =
            // 130 px, and any offset up to 470 gives 0.
            new Handler().postDelayed(() -> {
                int offset = 0;

                if (getActivity() instanceof SDMCVMapActivity) {
                    offset = Math.max(((SDMCVMapActivity) getActivity()).
                            getListOffset() - 470, 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                } else if (getActivity() instanceof SDMDealerMapActivity) {
                    offset = Math.max(((SDMDealerMapActivity) getActivity()).
                            getListOffset() - 300, 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                } else if (getActivity() instanceof SDMDriverAlertLocationMapActivity) {
                    offset = Math.max(((SDMDriverAlertLocationMapActivity) getActivity()).
                            getDetailHeight() - 300, 0);
                    LogUtil.debug("fitMapList", "offset: " + offset);
                } else {
                    return;
                }

                map.setPadding(0, 0, 0, offset);
            }, 20);
        } catch (Exception e) {
            LogUtil.debug("SDMGoogleMapFragment", "fitMapList", e);
        }
    }

    @Override
    public void clearMarkers() {
        if (map != null) {
            // Removes every marker, circle and polygon from the map, including the untracked
            // location and event pins; the fields and markers list are not reset here.
            map.clear();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroyHook() {
        super.onDestroyHook();
        // Empties the map when the fragment's destroy hook runs.
        clearMarkers();
    }

    ////////////////////////////////////////////////////////////////////////
    // End
    ////////////////////////////////////////////////////////////////////////

    @Override
    public void onMapReady(GoogleMap gMap) {
        // The first point at which map is non-null. Registering this fragment as listener routes
        // marker clicks, long presses and camera moves back here.
        map = gMap;

        map.setIndoorEnabled(false);
        map.setOnCameraMoveStartedListener(this);
        map.setOnCameraIdleListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapLongClickListener(this);

        // The host is told a camera move started once the map is ready.
        if (getActivity() instanceof MapCameraListener) {
            ((MapCameraListener) getActivity()).onCameraMoveStarted();
        }

        // Replays an onMapRefresh that arrived before the map; clearing the flag first keeps it
        // from repeating.
        if (pendingCurrentLocation) {
            pendingCurrentLocation = false;
            onMapRefresh();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the clicked marker's index by comparing String tags, not marker identity; the
        // first list entry with a non-empty equal tag wins. Null entries and untagged markers are
        // skipped.
        String info = null;
        Integer index = null;
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                Marker sm = markers.get(i);
                if (sm != null && sm.getTag() != null) {
                    info = (String) sm.getTag();
                    if (!TextUtils.isEmpty(info)) {
                        if (info.equals(marker.getTag())) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }

        // The index is handed to whichever host type shows the matching item.
        if (index != null) {
            if (getActivity() instanceof SDMCVMapActivity) {
                ((SDMCVMapActivity) getActivity()).onPoiItemClick(index);
            } else if (getActivity() instanceof SDMDealerMapActivity) {
                ((SDMDealerMapActivity) getActivity()).showDealerDetail(index);
            } else if (getActivity() instanceof SDMDriverAlertMapActivity) {
                ((SDMDriverAlertMapActivity) getActivity()).onPoiClicked(index);
            } else if (getActivity() instanceof SDMDriverAlertLocationMapActivity) {
                ((SDMDriverAlertLocationMapActivity) getActivity()).onMapModeChanged(index);
            }
        } else if (markers != null && myCarMarker != null && marker.getTag() != null && myCarMarker.getTag() != null && marker.getTag().equals(myCarMarker.getTag())) {
            // A click on the vehicle marker, matched by tag, opens its detail with index
            // markers.size(), one past the POI entries, as showPoiList expects.
            if (getActivity() instanceof SDMCVMapActivity) {
                ((SDMCVMapActivity) getActivity()).showMyCarDetail(markers.size(),
                        SDMAppDataUtil.getInstance().getMyCarLocationInfo());
            }
        }

        // Returning true consumes the click, so the map's default marker behaviour of showing an
        // info window and centring the marker does not run.
        return true;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Long presses are ignored until onCoordinateSelected sets a listener.
        if (listener != null) {
            listener.onCoordinate(latLng.latitude, latLng.longitude);
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures set cameraMoving. Moves started by animateCamera or moveCamera clear
        // it, so the idle after a code-driven move is not forwarded.
        cameraMoving = (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        LogUtil.debug("SDMGoogleMapFragment", "onCameraMoveStarted: " + cameraMoving);
        // When a gesture starts, the host receives onCameraMoveEnded.
        if (cameraMoving && getActivity() instanceof MapCameraListener) {
            ((MapCameraListener) getActivity()).onCameraMoveEnded();
        }
    }

    @Override
    public void onCameraIdle() {
        LogUtil.debug("SDMGoogleMapFragment", "onCameraIdle: " + cameraMoving);
        // The idle event reaches the host only when the last move began from a gesture.
        if (cameraMoving && getActivity() instanceof MapCameraListener) {
            ((MapCameraListener) getActivity()).onCameraIdle();
        }
    }
}
