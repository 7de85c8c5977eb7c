/*
 * Lets the user build a route of way points on a map. The list starts as [null, place from the
 * intent], where a null slot is an empty start entry, and it never grows past three entries.
 * Tapping a row opens search for a result with code 111, and the chosen place, or one delivered
 * through onNewIntent, is written by addWayPoint into the slot remembered in selectedIndex. Each
 * change resets the adapter and redraws markers through the map fragment, which also gets the
 * current location from a one-shot fused location request. Done stores the list in shared app data
 * and opens the way-point list screen.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.google.GoogleMapFragment;
import app.myvehicle.BaseFragment;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.PermissionHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMWayPointAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMCVMapWayPointActivity extends SDMBaseActivity implements SDMWayPointAdapter.ItemClickListener, SDMWayPointAdapter.DeleteListener, MapCameraListener {
    public RelativeLayout headerLayout;
    private ImageView backImage;
    private RecyclerView poiList;
    private SDMWayPointAdapter wayPointAdapter;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private BaseFragment mapFragment;
    private TextView doneText;
    private List<Object> wayPoints = new ArrayList<>();
    /**
     * This is the row tapped last; addWayPoint writes the returned place there.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_cv_map_way_point);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // readIntentPoi must run before initViews, which hands wayPoints to the adapter.
        // setupMapFragment then starts the location request.
        readIntentPoi();
        initViews();
        setupMapFragment();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();

        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).clearMarkers();
        }
    }

    @Override
    protected void onDestroy() {
        // Updates are removed here as well, in case the first fix never arrived, since the
        // callback removes itself only after a result.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onCameraMoveStarted() {
        // Each start of a camera move schedules one marker redraw 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            updateMap();
        }, 500);
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onCameraMoveEnded() {

    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // 111 is the request code used in onItemClick.
        if (requestCode == 111) {
            if (data != null) {
                Object poi = data.getSerializableExtra("poi");
                addWayPoint(poi);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Object poi = intent.getSerializableExtra("poi");
            addWayPoint(poi);
        }
    }

    @Override
    public void onItemClick(int position) {
        selectedIndex = position;
        Intent mapIntent = new Intent();
        mapIntent.setClass(this, SDMCVMapSearchActivity.class);
        mapIntent.putExtra("isWayPoint", true);
        startActivityForResult(mapIntent, 111);
    }

    @Override
    public void onDelete(int position) {
        // Deleting is allowed only with three entries. When the start slot is filled, or slot 0
        // itself is deleted, a null is put back at the front: [A,B,C] minus 2 gives [null,A,B].
        // With an empty start, [null,B,C] minus 1 shrinks to [null,C].
        if (wayPoints != null && wayPoints.size() == 3) {
            if (wayPoints.get(0) != null || position == 0) {
                wayPoints.remove(position);
                wayPoints.add(0, null);
            } else {
                wayPoints.remove(position);
            }
            wayPointAdapter.setItems(wayPoints);
            updateMap();
        } else {
            showDialog(R.string.app_dg_til_error, R.string.app_waypoint_dg_ctn_destination_required, R.string.app_ok, 0, null);
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Updates start at once if permission is held, otherwise only after it is granted. A
        // refusal leaves the current location unset.
        if (PermissionHelper.hasLocationPermission(this)) {
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.getMainLooper());
        } else {
            PermissionHelper.requestLocationPermission(this, success -> {
                if (success) {
                    fusedLocationClient.requestLocationUpdates(locationRequest,
                            locationCallback, Looper.getMainLooper());
                }
            });
        }
    }

    private void bindListeners() {
        bindClick(backImage, v -> finish());
        wayPointAdapter.setOnItemClickListener(this);
        wayPointAdapter.setOnDeleteListener(this);
        bindClick(doneText, v -> {
            // The live list object is stored, including any null start slot.
            SDMAppDataUtil.getInstance().setWaypointPOIList(wayPoints);
            Intent intent = new Intent(this, SDMCVMapWayPointListActivity.class);
            startActivity(intent);
        });
    }

    private void readIntentPoi() {
        wayPoints = new ArrayList<>();
        Object poi = getIntent().getSerializableExtra("poi");
        // If the extra is missing, slot 1 is null as well.
        wayPoints.add(null);
        wayPoints.add(poi);
    }

    private void initLocationRequest() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // A short 100 ms interval. The callback removes itself after the first non-empty result,
        // so the request yields a single fix.
        locationRequest = LocationRequest.create().setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result.getLocations().size() > 0) {
                    handleLocation(result.getLocations().get(0));
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void setupMapFragment() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Without Play services no map is created, and the dialog's OK closes the screen. The
        // location request below still starts in either case.
        if (resultCode == ConnectionResult.SUCCESS) {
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
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.id_map_fragment, mapFragment);
            fragmentTransaction.commit();
        }
        initLocationRequest();
        startLocationUpdates();
    }

    private void initViews() {
        headerLayout = findViewById(R.id.id_header_layout);

        backImage = findViewById(R.id.id_back_image);
        poiList = findViewById(R.id.id_poi_list);
        wayPointAdapter = new SDMWayPointAdapter(this);
        poiList.setLayoutManager(new LinearLayoutManager(this));
        poiList.setAdapter(wayPointAdapter);
        doneText = findViewById(R.id.id_done_text);
        wayPointAdapter.setItems(wayPoints);
        bindListeners();
    }

    private void updateMap() {
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).updateLocationItems(false, SDMAppDataUtil.getInstance().getCurrentLocation(), wayPoints);
        }
    }

    private void handleLocation(Location location) {
        if (location != null) {
            // A null fix is not stored, but the map is still refreshed.
            SDMAppDataUtil.getInstance().setCurrentLocation(location);
        }
        if (mapFragment instanceof MapActionListener) {
            MapActionListener listener = (MapActionListener) mapFragment;
            listener.onMapRefresh();
        }
    }

    private void addWayPoint(Object poi) {
        if (poi != null) {
            // Slot 0 fills differently with list size. [null,B] gets the place inserted at index
            // 1, giving [null,A,B]. A second pick for slot 0 then fills it, giving [C,A,B], and
            // later picks overwrite it. Any other row is simply overwritten, and a null place
            // changes nothing.
            if (selectedIndex == 0) {
                if (wayPoints.size() >= 3 && wayPoints.get(0) != null) {
                    wayPoints.set(0, poi);
                } else {
                    if (wayPoints.size() == 2) {
                        wayPoints.add(1, poi);
                    } else if (wayPoints.size() == 3 && wayPoints.get(0) == null) {
                        wayPoints.set(0, poi);
                    }
                }
            } else {
                wayPoints.set(selectedIndex, poi);
            }
            wayPointAdapter.setItems(wayPoints);
            updateMap();
        }
    }
}
