/*
 * Shows a driver alert location on a map with a detail panel, and lets the user switch between
 * that location and the car's own location. On create it loads the alert location and vehicle,
 * embeds a Google map fragment when Play services are present, binds the views and asks permission
 * for a single location fix, which is stored in shared app data and refreshes the map. The panel
 * buttons send geofence, find-my-car and hazard-light requests. Their replies come back through
 * the package callbacks, which read vehicle, driverAlertLocation and mapController directly. Pause
 * stops location updates and clears markers; resume requests them again and redraws.
 */
package com.talrevia.mymazda.activities.map;
import lib.statusbar.StatusBarUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.address.LocationUtil;
import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;
import app.util.LogUtil;
import app.util.PickerDialogs;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.components.map.SDMFindMyCarDetailView;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

public class SDMDriverAlertLocationMapActivity extends SDMBaseActivity implements MapCameraListener {

    private ImageView closeImage;
    private TextView detailNameText;
    private TextView detailDistanceText;

    private LinearLayout detailInfoLayout;
    /**
     * Package-private so that RefreshResponseCallback can select it on the map; it is set once
     * from the launching intent.
     */
    SDMDealerModel driverAlertLocation;
    private SDMDealerModel myCarLocation;
    /**
     * Taken from the shared app data at create time; the geofence and hazard-light callbacks read
     * it directly.
     */
    SDMUserVehicleItem vehicle;
    private SDMFindMyCarDetailView carDetailView;
    private Button settingButton;
    private Button findVehicleButton;

    private BaseFragment mapFragment;
    /**
     * Stays null when Play services are missing or the fragment does not implement
     * MapActionListener, so each use checks for null first.
     */
    MapActionListener mapController;

    private Location currentLocation;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * True from the permission grant until the first fix arrives, so resume asks for a fix again
     * only while one is still pending.
     */
    private boolean locationUpdatesActive;
    private boolean markersCleared;
    /**
     * Set once the camera-move callback has had the controller draw the alert marker; pause copies
     * it into markersCleared.
     */
    private boolean markersDrawn;

    /////////////////////////////////////////////////////////////////////////
    // Life Cycle
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_driver_alert_location_map);
        StatusBarUtil.setLightMode(this, false);
        // Arguments load before bindViews because updateViews(true) dereferences
        // driverAlertLocation. The client is created before updates start because the permission
        // callback uses fusedLocationClient, locationRequest and locationCallback.
        loadArguments();
        setupMapFragment();
        bindViews();
        createLocationClient();
        startLocationUpdates();
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        LogUtil.debug("SDMCVMapActivity", "onStartEqually");
        // A new fix is asked for only while no location is stored yet and Play services are
        // usable.
        if (SDMAppDataUtil.getInstance().getCurrentLocation() == null &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Both are checked because the client and callback exist only after createLocationClient
        // has run.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (mapController != null) {
            mapController.clearMarkers();
            // Only markers the ready map has drawn are redrawn on resume.
            markersCleared = markersDrawn;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResumeHook() {
        super.onResumeHook();
        // Requests again any fix still pending at pause, and redraws the markers cleared there.
        if (locationUpdatesActive && fusedLocationClient != null) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
        if (markersCleared && mapController != null) {
            markersCleared = false;
            mapController.onDealerSelected(driverAlertLocation);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Initialization
    /////////////////////////////////////////////////////////////////////////

    private void loadArguments() {
        // The intent must carry this extra. updateViews(true) and updateDistanceText both read it
        // without a null check.
        driverAlertLocation = (SDMDealerModel) getIntent().getSerializableExtra("driverAlertLocation");
        vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    // Requests a single location fix; updates stop after the first result.
    private void createLocationClient() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The 100 ms interval only sets how soon the first result comes, since the callback
        // removes itself after one fix.
        LocationRequest locationRequest = new LocationRequest().setInterval(100L);
        this.locationRequest = locationRequest;
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.debug("location result", "location = " + locationResult);
                // A null or empty result is ignored and updates stay active until a usable
                // location arrives.
                if (locationResult != null && locationResult.getLocations().size() > 0) {
                    currentLocation = locationResult.getLocations().get(0);
                    onLocationReady();
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    // Clearing the flag stops onResumeHook from requesting updates again once a
                    // fix has been received.
                    locationUpdatesActive = false;
                }
            }
        };
    }

    private void setupMapFragment() {
        // Without Play services no fragment is created, mapController stays null, and the dialog's
        // first action closes the screen.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            mapFragment = GoogleMapFragment.newInstance();
        } else {
            showDialog(R.string.app_dg_til_error, getString(R.string.app_dg_ctn_cannot_connect_network), R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        }

        if (mapFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.id_map_fragment, mapFragment);
            transaction.commit();
            // Only a fragment that implements MapActionListener becomes the controller; otherwise
            // the map shows but the marker and tab calls are skipped.
            if (mapFragment instanceof MapActionListener) {
                mapController = (MapActionListener) mapFragment;
            }
        }
    }

    private void bindViews() {
        closeImage = findViewById(R.id.id_poi_close_image);
        detailInfoLayout = findViewById(R.id.id_poi_detail_info_layout);
        detailNameText = findViewById(R.id.id_poi_name_text);
        detailDistanceText = findViewById(R.id.id_poi_distance_text);
        carDetailView = findViewById(R.id.id_my_car_detail_view);
        settingButton = findViewById(R.id.id_driver_alert_setting_btn);
        findVehicleButton = findViewById(R.id.id_find_my_vehicle_btn);
        // The panel first shows the alert-location mode.
        updateViews(true);
        bindClick(closeImage, view -> finish());
    }

    /////////////////////////////////////////////////////////////////////////
    // Logic
    /////////////////////////////////////////////////////////////////////////

    private void onLocationReady() {
        // The fix is kept in shared app data, where other screens and
        // LocationUtil.getCurrentOrCarLocation can read it.
        if (currentLocation != null) {
            SDMAppDataUtil.getInstance().setCurrentLocation(currentLocation);
        }
        if (mapController != null) {
            mapController.onMapRefresh();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // On denial nothing happens, so locationUpdatesActive stays false and resume does not
        // request updates.
        PermissionHelper.requestLocationPermission(SDMDriverAlertLocationMapActivity.this, granted -> {
            if (granted) {
                AnalyticsTracker.trackAction("dealer", null, null,
                        "dealer_map", "locator", "button", "allow");
                locationUpdatesActive = true;
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        });
    }

    /**
     * Gives other classes in the package access to the private sendRemoteCommand, passing the
     * chosen flash duration through.
     */
    public static void sendRemoteCommandFor(SDMDriverAlertLocationMapActivity findAndOrFlashLightsActivity, Integer duration) {
        findAndOrFlashLightsActivity.sendRemoteCommand(duration);
    }

    private void sendRemoteCommand(Integer duration) {
        showProgress();
        // A null duration is sent when the vehicle has no light-time picker.
        new SDMRemoteViewModel(SDMDriverAlertLocationMapActivity.this).sendHazardLights(duration, new HazardLightResponseCallback(this));
    }

    /////////////////////////////////////////////////////////////////////////
    // Callbacks
    /////////////////////////////////////////////////////////////////////////

    final void updateViews(boolean isMyLocationSelected) {
        // True shows the alert location and false shows the car location; onMapModeChanged passes
        // true for index 0 and false for any other index.
        if (isMyLocationSelected) {
            detailNameText.setText(driverAlertLocation.getName());
            carDetailView.bindData(driverAlertLocation, true);
            // Only a primary driver gets the geofence settings button.
            if (vehicle != null && vehicle.isPrimaryDriver()) {
                settingButton.setVisibility(View.VISIBLE);
            } else {
                settingButton.setVisibility(View.GONE);
            }
            findVehicleButton.setText(R.string.app_inbox_btn_find_my_car);
            bindClick(settingButton, view -> {
                fetchGeofence();
            });
            bindClick(findVehicleButton, view -> {
                refreshCarLocation();
            });
        } else {
            // The stored car location must be non-null, because its name is read with no check.
            myCarLocation = SDMAppDataUtil.getInstance().getMyCarLocationInfo();
            detailNameText.setText(myCarLocation.getName());
            carDetailView.bindData(myCarLocation, false);
            settingButton.setVisibility(View.GONE);
            SDMUserVehicleItem car = SDMAppDataUtil.getInstance().getSelectedVehicle();
            // A missing car or one without light support gets a vehicle-status button in place of
            // the flash-lights button.
            if (car == null || !car.supportLight()) {
                findVehicleButton.setText(R.string.app_home_cv_status_til_vehicle_status);
                bindClick(findVehicleButton, view -> {
                    if (car != null) {
                        ServiceEnum serviceEnum;
                        if (car.isEVVehicle()) {
                            serviceEnum = ServiceEnum.SERVICES_EV_VEHICLE_STATUS;
                        } else {
                            serviceEnum = ServiceEnum.SERVICES_VEHICLE_STATUS;
                        }

                        // A car that is not enrolled opens the status screen directly; an enrolled
                        // car needs the status service to be available.
                        if (!car.isEnrolled() || isServiceAvailable(serviceEnum.serviceId())) {
                            Intent intent = new Intent();
                            intent.setClass(SDMDriverAlertLocationMapActivity.this, SDMVehicleStatusActivity.class);
                            startActivity(intent);
                        }
                    }

                });
            } else {
                findVehicleButton.setText(R.string.app_home_cv_remote_til_flash);
                bindClick(findVehicleButton, view -> {
                    if (isServiceAvailable(ServiceEnum.SERVICES_REMOTE_CONTROL.serviceId())) {
                        // When the picker is shown, the chosen duration is sent through
                        // sendRemoteCommandFor.
                        if (vehicle != null && vehicle.supportLightPicker()) {
                            PickerDialogs.showFlashLightTimePicker(SDMDriverAlertLocationMapActivity.this, new DriverAlertIndexCallback(SDMDriverAlertLocationMapActivity.this));
                        } else {
                            sendRemoteCommand(null);
                        }
                    }
                });
            }
        }
        // show miles
        updateDistanceText();
    }

    public int getDetailHeight() {
        return detailInfoLayout.getHeight();
    }

    public void updateDistanceText() {

        Location endLocation = LocationUtil.toLocation(driverAlertLocation);
        Location startLocation = LocationUtil.getCurrentOrCarLocation();
        // A latitude or longitude of exactly 0.0 counts as missing, so for example latitude 0.0
        // with longitude 10.0 hides the text. INVISIBLE keeps the space in the layout.
        if (startLocation == null || endLocation.getLatitude() == 0.0 || endLocation.getLongitude() == 0.0) {
            this.detailDistanceText.setVisibility(View.INVISIBLE);
        } else {
            this.detailDistanceText.setVisibility(View.VISIBLE);

            String distance = LocationUtil.formatDistance(startLocation.getLatitude(), startLocation.getLongitude(),
                    endLocation.getLatitude(), endLocation.getLongitude());
            this.detailDistanceText.setText(distance);
        }

    }

    @Override
    public void onCameraMoveStarted() {
        // The alert marker is drawn again each time the camera starts moving, and markersDrawn
        // records this so that pause knows to redraw after clearing.
        if (mapController != null) {
            mapController.onDealerSelected(driverAlertLocation);
            markersDrawn = true;
        }
    }

    @Override
    public void onCameraMoveEnded() {

    }

    public void onMapModeChanged(int index) {
        // Without a map controller the tab change is ignored and the panel keeps its current mode.
        if (mapController == null) return;
        updateViews(index == 0 ? true : false);
        mapController.onTabIndexSelected(index);
    }

    @Override
    public void onCameraIdle() {

    }

    private void refreshCarLocation() {
        // The progress indicator is shown until RefreshResponseCallback handles the reply.
        showProgress();
        new SDMRemoteViewModel(SDMDriverAlertLocationMapActivity.this).sendFindMyCar(false, new RefreshResponseCallback(SDMDriverAlertLocationMapActivity.this));
    }

    private void fetchGeofence() {
        showProgress();
        // The geofence request uses the vehicle captured at create time, and its reply opens the
        // driver alerts screen.
        new SDMRemoteViewModel(SDMDriverAlertLocationMapActivity.this).fetchGeofence(vehicle, new GeofenceResponseCallback(SDMDriverAlertLocationMapActivity.this));
    }
}
