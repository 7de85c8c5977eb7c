/*
 * Shows the saved waypoints in up to three rows under a map and lets the user send them to the
 * car. onCreateActivity first reads the current location and waypoint list from the shared
 * SDMAppDataUtil instance, then binds the views, which fills the rows from that list, then
 * attaches a Google map fragment only when Play services report success. Each camera move start
 * schedules a redraw of the waypoint markers, and pausing clears them. Sending converts each
 * non-null waypoint to SDMPlaceMarkInfo and closes the screen on the callback's first action.
 */
package com.talrevia.mymazda.activities.map;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.address.LocationUtil;
import app.map.google.GoogleMapFragment;
import app.myvehicle.BaseFragment;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMCVMapWayPointListActivity extends SDMBaseActivity implements MapCameraListener {

    private ImageView backImage;
    private BaseFragment mapFragment;
    public LinearLayout summaryListLayout;
    private RelativeLayout poi1Layout, poi2Layout, poi3Layout;
    private TextView poi1NameText, poi2NameText, poi3NameText;
    private TextView poi1AddressText, poi2AddressText, poi3AddressText;
    private Button sendToCarButton;
    private Location currentLocation;
    /**
     * Parallel arrays indexed by waypoint position: entry i of the list fills poiLayouts[i],
     * poiNameTexts[i] and poiAddressTexts[i].
     */
    private RelativeLayout[] poiLayouts;
    private TextView[] poiNameTexts;
    private TextView[] poiAddressTexts;
    /**
     * Replaced in loadWaypointData by the list from SDMAppDataUtil, which setupPoiLayouts treats
     * as possibly null.
     */
    private List<Object> waypointList = new ArrayList<>();


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_cv_map_way_point_list);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must run before initViews, because setupPoiLayouts reads waypointList and the marker
        // redraw reads currentLocation.
        loadWaypointData();
        initViews();
        initMapFragment();
    }

    private void bindClickListeners() {
        bindClick(backImage, v -> finish());
        bindClick((View) sendToCarButton, v -> sendWaypoints());
    }

    private void loadWaypointData() {
        currentLocation =  SDMAppDataUtil.getInstance().getCurrentLocation();
        waypointList = SDMAppDataUtil.getInstance().getWaypointPOIList();
        SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void initMapFragment() {
        // When the status is not SUCCESS, mapFragment stays null, so the transaction below is
        // skipped and the dialog's OK action closes the activity.
        int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (statusCode == ConnectionResult.SUCCESS) {
            this.mapFragment = GoogleMapFragment.newInstance();
        } else {
            showDialog(R.string.app_dg_til_error, getString(R.string.app_dg_ctn_cannot_connect_network), R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    SDMCVMapWayPointListActivity.this.finish();
                }

                @Override
                public void onSecondAction() {}
            });
        }
        if (this.mapFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.id_map_fragment, this.mapFragment);
            transaction.commit();
        }
    }

    private void initViews() {
        backImage = findViewById(R.id.id_map_back_image);
        summaryListLayout = findViewById(R.id.id_summary_list_layout);
        poi1Layout = findViewById(R.id.id_poi1_layout);
        poi2Layout = findViewById(R.id.id_poi2_layout);
        poi3Layout = findViewById(R.id.id_poi3_layout);
        poi1NameText = findViewById(R.id.id_poi1_name_text);
        poi2NameText = findViewById(R.id.id_poi2_name_text);
        poi3NameText = findViewById(R.id.id_poi3_name_text);
        poiNameTexts = new TextView[] { poi1NameText, poi2NameText, poi3NameText };
        poi1AddressText = findViewById(R.id.id_poi1_address_text);
        poi2AddressText = findViewById(R.id.id_poi2_address_text);
        poi3AddressText = findViewById(R.id.id_poi3_address_text);
        poiAddressTexts = new TextView[] { poi1AddressText, poi2AddressText, poi3AddressText };
        sendToCarButton = findViewById(R.id.id_send_to_car_btn);
        setupPoiLayouts();
        bindClickListeners();
    }

    private void sendWaypoints() {
        List<SDMPlaceMarkInfo> sendPOIObjects = new ArrayList<>();
        // Null entries are skipped, so the list sent to the car can be shorter than the list
        // shown; with three entries and the middle one null, two places are sent.
        for (Object waypoint : this.waypointList) {
            if (waypoint != null)
                sendPOIObjects.add(LocationUtil.toPlaceMarkInfo(waypoint));
        }

        // Only the first action closes the screen; the second action leaves the user on this list.
        sendPlacesToCar(sendPOIObjects, new PairActionCallback() {
            @Override
            public void onFirstAction() {
                SDMCVMapWayPointListActivity.this.finish();
            }

            @Override
            public void onSecondAction() {

            }
        });
    }

    @Override
    public void onCameraIdle() {}

    @Override
    public void onCameraMoveStarted() {
        // Each move start posts its own redraw 500 ms later on a new Handler bound to the calling
        // thread's looper, so several quick moves queue several redraws.
        new Handler().postDelayed(() -> updateMapWaypoints(), 500);
    }

    @Override
    public void onCameraMoveEnded() {

    }

    private void updateMapWaypoints() {
        // The instanceof test is also false while mapFragment is null, so no redraw runs when the
        // map was never attached.
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).updateLocationItems(true, currentLocation, waypointList);
        }
    }

    private void setupPoiLayouts() {
        if (waypointList != null && waypointList.size() > 0) {
            // The row array is sized to the list: two waypoints use rows one and two and hide row
            // three, three waypoints use all three rows.
            if (waypointList.size() == 2) {
                poiLayouts = new RelativeLayout[] {poi1Layout, poi2Layout};
                poi3Layout.setVisibility(View.GONE);
            } else if (waypointList.size() == 3) {
                poiLayouts = new RelativeLayout[] {poi1Layout, poi2Layout, poi3Layout};
            }

            // Binds by list position, so a waypoint always lands in the row with the same index,
            // e.g. the entry at index 1 fills row two.
            for (int i = 0; i < waypointList.size(); i++) {
                bindPoi(i, waypointList.get(i));
            }
        }
    }

    private void bindPoi(int index, Object poiObject) {
        // A null waypoint hides its own row, while the rows after it keep their positions.
        if (poiObject == null) {
            poiLayouts[index].setVisibility(View.GONE);
        } else {
            poiLayouts[index].setVisibility(View.VISIBLE);
            poiNameTexts[index].setText(LocationUtil.getDisplayName(poiObject));
            poiAddressTexts[index].setText(LocationUtil.getAddressOf(poiObject));
        }
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Markers are removed while paused; they are drawn again on the next camera move through
        // updateMapWaypoints.
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).clearMarkers();
        }
    }
}
