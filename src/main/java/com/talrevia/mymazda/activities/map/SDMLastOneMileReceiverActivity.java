/*
 * Shows a geofence trigger point on a map, with its address and its distance from the device, and
 * offers to open Google Maps directions to it. When SDMApplication.getPageStatus() is 0, it
 * instead stores the trigger with setTriggerGeofence and restarts the app from the splash screen
 * in a cleared task. Otherwise it builds the map, detail views and a one-shot location request.
 * Each location result is saved as the current location, refreshes the map and recomputes the
 * distance text. Each camera move start selects the trigger's place mark, and onStartHook asks for
 * a location again while none is stored.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.address.LocationUtil;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;
import app.util.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSplashActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import lib.statusbar.StatusBarUtil;

public class SDMLastOneMileReceiverActivity extends SDMBaseActivity implements MapCameraListener {

    private RelativeLayout rootLayout;
    private BaseFragment mapFragment;
    private MapActionListener mapPresenter;
    private TextView addressText;
    private TextView distanceText;
    private Button findVehicleButton;
    private TextView notNowButton;

    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Holds the location from the most recent result; applyLastLocation stores it and refreshes
     * the map.
     */
    private Location lastLocation;

    /**
     * Read from the "triggerPOI" extra and may be null; each use checks it first.
     */
    private SDMPlaceMarkInfo triggerPoi;
    /**
     * Read once in onCreate. A value of 0 takes the splash-restart path, and onStartHook skips
     * location requests in that case.
     */
    private int geofenceStatus;

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        PermissionHelper.requestLocationPermission(this, granted -> {
            // The null check matters on the restart path, where initLocationClient never runs.
            if(granted && locationClient != null) {
                AnalyticsTracker.trackAction("dealer", null, null, "dealer_map", "locator", "button", "allow");
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        });
    }

    private void bindClickListeners() {
        // The button needs a trigger and a non-empty directions URL; otherwise it does nothing.
        // The activity finishes only after the Maps intent starts.
        bindClick((View) findVehicleButton, v -> {
            try {
                if (triggerPoi != null) {
                    Location current = SDMAppDataUtil.getInstance().getCurrentLocation();
                    String uri = LocationUtil.buildPlaceMarkDirectionsUrl(current, triggerPoi);
                    if (!TextUtils.isEmpty(uri)) {
                        Uri gmmIntentUri = Uri.parse(uri);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Restricting the intent to the Google Maps package makes startActivity
                        // throw ActivityNotFoundException when that app is absent, which the catch
                        // block turns into openGoogleMaps; any other exception is only logged.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        finish();
                    }
                }
            } catch (Exception e) {
                LogUtil.debug("SDMMMEDealerDetailView", "mPOINavigateLayout clicked", e);
                if (e instanceof ActivityNotFoundException) {
                    this.openGoogleMaps();
                }
            }
        });
        bindClick((View) notNowButton,  v -> finish());
    }

    private void readIntentExtras() {
        triggerPoi = (SDMPlaceMarkInfo) getIntent().getSerializableExtra("triggerPOI");
        geofenceStatus = SDMApplication.getPageStatus();
    }
    
    private void initLocationClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = new LocationRequest().setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.debug("location result", "location = " + locationResult);
                if (null != locationResult && locationResult.getLocations().size() > 0) {
                    // Only the first location in the result is used; the callback then removes
                    // itself, so one result is handled per request.
                    lastLocation = locationResult.getLocations().get(0);
                    SDMAppDataUtil.getInstance().setCurrentLocation(lastLocation);
                    applyLastLocation();
                    updateDistanceText();
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void initMapFragment() {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (code == ConnectionResult.SUCCESS) {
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
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.id_map_fragment, mapFragment);
            ft.commit();

            if (mapFragment instanceof MapActionListener) {
                mapPresenter = (MapActionListener) mapFragment;
            }
        }
    }

    private void initDetailViews(){
        LinearLayout detailLayout = findViewById(R.id.id_lom_detail_layout);
        addressText = findViewById(R.id.id_poi_address_text);
        distanceText = findViewById(R.id.id_poi_distance_text);
        findVehicleButton = findViewById(R.id.id_find_my_vehicle_btn);
        notNowButton = findViewById(R.id.id_lom_not_now_btn);

        // The address is set only when the trigger and its other-information model both exist.
        if(triggerPoi != null && triggerPoi.getOtherInformationModel() != null) {
            addressText.setText(triggerPoi.getOtherInformationModel().getAddress(true));
        }
        // The distance is first computed from any location already stored, before a new location
        // arrives.
        updateDistanceText();
        bindClickListeners();
    }

    private void applyLastLocation() {
        if (lastLocation != null) {
            SDMAppDataUtil.getInstance().setCurrentLocation(lastLocation);
        }
        if (mapPresenter != null) {
            mapPresenter.onMapRefresh();
        }
    }

    private void updateDistanceText(){
        Location location = SDMAppDataUtil.getInstance().getCurrentLocation();
        // A latitude or longitude of exactly 0 is treated as no location, leaving the distance
        // text unchanged, as does a null trigger.
        if(null != location && location.getLatitude() !=0d && location.getLongitude() != 0d && triggerPoi != null) {
            distanceText.setText(LocationUtil.formatDistance(triggerPoi.getLatitude(), triggerPoi.getLongitude(), location.getLatitude(), location.getLongitude()));
        }
    }

    private void setRootVisible(boolean visible) {
        // The root layout is looked up on each call, so the field is set even when the restart
        // path hides the layout.
        rootLayout = findViewById(R.id.id_root_layout);
        rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCameraMoveStarted() {
        if (this.mapPresenter != null) {
            // There is no once-only guard, so the trigger's place mark is re-selected at the start
            // of every camera move.
            this.mapPresenter.onPlaceMarkSelected(this.triggerPoi);
        }
    }

    @Override
    public void onCameraMoveEnded() {
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_last_one_mile_receiver);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        LogUtil.debug("SDMLastOneMileReceiverActivity", "onCreateEqually");
        readIntentExtras();
        if (geofenceStatus == 0) {
            // Store the trigger and restart the app from the splash screen in a new task.
            setRootVisible(false);
            SDMAppDataUtil.getInstance().setTriggerGeofence(triggerPoi);
            Intent intent = new Intent();
            intent.setClass(this, SDMSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            setRootVisible(true);
            // The map comes first so applyLastLocation has a presenter. The views come before the
            // location client because the callback writes distanceText. The client must exist
            // before requestLocationUpdates requests updates.
            initMapFragment();
            initDetailViews();
            initLocationClient();
            requestLocationUpdates();
        }
    }

    @Override
    public void onPauseHook() {
        // Pausing stops pending location updates and closes the map; onStartHook requests them
        // again only when no location is stored.
        super.onPauseHook();
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (mapPresenter != null) {
            mapPresenter.onMapClosed();
        }
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        LogUtil.debug("SDMLastOneMileReceiverActivity", "onStartEqually");
        // A value of 0 equals ConnectionResult.SUCCESS. Updates are requested only off the restart
        // path, with no stored location and Play services available.
        if (geofenceStatus != 0 && SDMAppDataUtil.getInstance().getCurrentLocation() == null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            requestLocationUpdates();
        }
    }
}
