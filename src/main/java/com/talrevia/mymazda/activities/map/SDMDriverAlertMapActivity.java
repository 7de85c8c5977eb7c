/*
 * Shows a map with a list of place search results and returns the chosen place to the caller as
 * the activity result. On the first camera movement it fills the keyword box from the intent extra
 * and shows the shared search list. The "search this area" button reruns a nearby search at the
 * map centre, and results are sorted by distance from the current or car location before they
 * replace poiList. Every change to poiList is also passed to the presenter's showItems, so the
 * list view and map markers stay in step. A one-shot location request stores the device position
 * and refreshes the map, and updateZoom links camera movement to how the list layer's listener
 * reacts.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.address.LocationUtil;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.DimensionUtil;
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
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMDriverAlertMapActivity extends SDMBaseActivity implements MapCameraListener {
    /**
     * Null when Google Play services are unavailable. In that case mapPresenter also stays null,
     * which is why every presenter call is guarded.
     */
    private BaseFragment mapFragment;
    private MapActionListener mapPresenter;
    private LinearLayout topTitleLayout;
    private ImageView backImage;
    private RelativeLayout searchLayout;
    private TextView keywordText;
    private TextView searchThisAreaView;
    private LinearLayout bottomButtonLayout;
    private ImageView currentLocationImage;
    private SDMCVPOIListView poiListView;

    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Set by the current-location button; handleLocation consumes it once, calling
     * setMapFlags(true, true) on the next location and then resetting it.
     */
    public boolean locateRequested;
    /**
     * Backs both the list view and the map markers. Item-click positions index into this list, so
     * it must match what setPoiList was given.
     */
    private List<Object> poiList = new ArrayList<>();

    /**
     * Starts true, so a layer change before any camera move re-shows the items rather than closing
     * the map.
     */
    private boolean updateZoom = true;
    /**
     * Ensures the intent keyword and shared search list are loaded only once, on the first camera
     * move.
     */
    private boolean keywordSearchApplied;

    @Override
    public void onCameraMoveStarted() {
        // The first camera-move start loads the intent keyword and the shared search list 40 ms
        // later; later moves keep the current poiList.
        if (!keywordSearchApplied) {
            keywordSearchApplied = true;
            new Handler().postDelayed(this::applyKeywordSearch, 40);
        }
    }

    @Override
    public void onCameraMoveEnded() {
        // The layer listener reads this flag. While it is false, a closed layer calls
        // onMapClosed instead of re-showing the items. The listener then sets it back to
        // true.
        if(null != poiListView) {
            updateZoom = false;
            poiListView.collapseLayer();
        }
    }

    @Override
    public void onCameraIdle() {
        // The area-search button appears after every camera stop; clearPoiList hides it again when
        // new results are shown.
        searchThisAreaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateActivity(Bundle version) {
        // initLocationClient must run before requestLocationUpdates, because the grant callback
        // hands locationRequest and locationCallback to locationClient without a null check.
        super.onCreateActivity(version);
        setContentView(R.layout.activity_driver_alert_map);
        StatusBarUtil.setLightMode(this, false);
        initMapFragment();
        initViews();
        initLocationClient();
        requestLocationUpdates();
    }

    /**
     * Reassigns poiList to a new ArrayList instead of clearing it, so the list object handed
     * earlier to the presenter or list view is not emptied in place.
     */
    private void clearPoiList() {
        searchThisAreaView.setVisibility(View.GONE);
        poiListView.setVisibility(View.GONE);
        poiList = new ArrayList<>();
        if (mapPresenter != null) {
            mapPresenter.onMapCleared();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        // A denied permission does nothing. A grant logs an analytics action and starts updates,
        // which the callback stops after the first non-empty result.
        PermissionHelper.requestLocationPermission(this, granted -> {
            if (granted) {
                AnalyticsTracker.trackAction("dealer", null, null, "dealer_map", "locator", "button", "allow");
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        });
    }

    private void setListeners() {
        // Both the back arrow and the search bar finish without setting a result, returning the
        // user to the caller's search screen.
        bindClick(backImage, it -> finish());
        bindClick(searchLayout, it -> finish());

        // Needs a presenter, a map-centre location and a non-empty keyword; if any is missing, the
        // click does nothing.
        bindClick((View) searchThisAreaView, it -> {
            if (mapPresenter != null) {
                Location location = mapPresenter.getMapCenterLocation();
                if (location != null) {
                    String keyword = keywordText.getText().toString();
                    if (TextUtils.isEmpty(keyword)) return;
                    searchPoi(keyword, location);
                }
            }
        });

        bindClick(currentLocationImage, it -> {
            // Proceeds only when ensureLocationServices returns true; the flag makes the next
            // location result recentre the map.
            if (LocationUtil.ensureLocationServices(this)) {
                locateRequested = true;
                requestLocationUpdates();
            }
        });

        // Items that are not SDMGooglePOIModel are ignored by returnPoi, so such clicks leave the
        // screen open.
        poiListView.setOnItemClickListener(position -> returnPoi(poiList.get(position)));
        poiListView.setOnLayerStateChangeListener(open -> {
            LogUtil.debug("SDMDealerMapActivity", "setOnLayerStateChangeListener: open: " + open + " updateZoom: " + updateZoom);
            if (open || updateZoom) {
                this.updatePoiListVisibility();
            } else {
                if (mapPresenter != null) {
                    mapPresenter.onMapClosed();
                }
            }
            updateZoom = true;
        });

        // Replaces the listener set just above.
        poiListView.setOnLayerStateChangeListener(open -> {
            LogUtil.debug("SDMCVMapActivity", "setOnLayerStateChangeListener: open: " + open + " updateZoom: " + updateZoom);
            // A layer that opens, or closes without a preceding camera move, re-shows poiList. A
            // close that follows onCameraMoveEnded instead calls onMapClosed.
            if (open || updateZoom) {
                this.updatePoiListVisibility();
            } else {
                if (mapPresenter != null) {
                    mapPresenter.onMapClosed();
                }
            }
            // Resetting the flag means only the first layer close after a camera move takes the
            // onMapClosed path.
            updateZoom = true;
        });
    }

    private void initLocationClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Updates are requested every 100 ms, but the callback removes itself after the first
        // non-empty result, so at most one location is handled per request.
        locationRequest = new LocationRequest().setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.debug("location result", "location = " + locationResult);
                // Null or empty results are ignored, leaving updates running until a location
                // arrives or onPauseHook removes them.
                if(null != locationResult && locationResult.getLocations().size() > 0) {
                    handleLocation(locationResult.getLocations().get(0));
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void initMapFragment() {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Without Play services, the error dialog's OK finishes the activity and no fragment is
        // attached.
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

            // The presenter is only taken from the fragment when it implements MapActionListener;
            // otherwise map calls are skipped.
            if (mapFragment instanceof MapActionListener) {
                mapPresenter = (MapActionListener) mapFragment;
            }
        }
    }

    private void initViews() {
        topTitleLayout = findViewById(R.id.id_top_title_layout);
        backImage = findViewById(R.id.id_map_back_image);
        searchLayout = findViewById(R.id.id_search_layout);
        keywordText = findViewById(R.id.id_search_keyword_text);
        searchThisAreaView = findViewById(R.id.id_search_this_area_view);
        bottomButtonLayout = findViewById(R.id.id_bottom_button_layout);
        currentLocationImage = findViewById(R.id.id_current_location_image);
        poiListView = findViewById(R.id.id_poi_list_view);

        // Pushes the title bar below the status bar; adjustPoiListMargin places the list a third
        // of the way down the screen.
        applyTopMargin(topTitleLayout);
        adjustPoiListMargin();

        setListeners();
    }

    private void adjustPoiListMargin() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) poiListView.getLayoutParams();
        // For example, with a 1920 px screen height and 86 dp converting to 258 px, the top margin
        // is 640 − 258 = 382 px.
        int top = AppUtils.getScreenHeight(this) / 3 - DimensionUtil.dpToPx(this, 86);
        marginLayoutParams.setMargins(0, top, 0, 0);
        poiListView.setLayoutParams(marginLayoutParams);
    }

    private void updatePoiListVisibility() {
        // The list view is shown only for a non-empty list, but the presenter always receives the
        // list, even when it is empty.
        poiListView.setVisibility(poiList.size() > 0 ? View.VISIBLE : View.GONE);
        if (mapPresenter != null) {
            mapPresenter.showItems(poiList, MapTabEnum.SDM_MAP_SEARCH);
        }
    }

    private void handleLocation(Location location) {
        // A null location keeps the previously stored one, but the map is still refreshed.
        if (location != null) {
            SDMAppDataUtil.getInstance().setCurrentLocation(location);
        }
        if (mapPresenter != null) {
            mapPresenter.onMapRefresh();
            if (locateRequested) {
                mapPresenter.setMapFlags(true, true);
                locateRequested = false;
            }
        }
    }

    public void searchPoi(String keyword, Location location) {
        // The progress indicator is shown before the request; SearchResultCallback receives the
        // response.
        showProgress();
        new SDMPoiSearchViewModel(this).searchPlacesNearby(location, keyword, new SearchResultCallback(this));
    }

    private void showSearchResults(List list) {
        // Clearing first hides the area-search button and list and calls onMapCleared before the
        // new items are copied in.
        clearPoiList();
        poiList.addAll(list);
        if (poiList.size() > 0) {
            poiListView.setVisibility(View.VISIBLE);
            poiListView.setPoiList(0, poiList, MapTabEnum.SDM_MAP_SEARCH);
            // Waits 50 ms before reading the list layer's offset, then lifts the bottom buttons to
            // that offset plus 20 dp.
            new Handler().postDelayed(() -> setBottomMargin(poiListView.getLayerOffset() + DimensionUtil.dpToPx(this, 20F)), 50);
        } else {
            poiListView.setVisibility(View.GONE);
        }
        if (mapPresenter != null) {
            mapPresenter.showItems(poiList, MapTabEnum.SDM_MAP_SEARCH);
        }
    }

    private void applyTopMargin(View targetView) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        int top = AppUtils.getStatusBarHeight(this);
        // Uses a 16 dp margin on the left, right and top, with the status-bar height added to the
        // top.
        marginLayoutParams.setMargins(DimensionUtil.dpToPx(this, 16F), top + DimensionUtil.dpToPx(this, 16F), DimensionUtil.dpToPx(this, 16F), 0);
        targetView.setLayoutParams(marginLayoutParams);
    }

    private void applyKeywordSearch() {
        // A missing extra leaves the keyword box empty, so "search this area" then does nothing.
        String keyword = this.getIntent().getStringExtra("keyword");
        keywordText.setText(keyword);
        // The shared list is copied into a fresh poiList by showSearchResults, so later changes to
        // poiList do not alter the stored list.
        showSearchResults(SDMAppDataUtil.getInstance().getSearchPOIList());
    }

    public void onPoiClicked(int position) {
        // Reads the item from the list view rather than from poiList.
        returnPoi(poiListView.getPoiItem(position));
    }

    private void returnPoi(Object object) {
        if (object instanceof SDMGooglePOIModel) {
            SDMGooglePOIModel model = (SDMGooglePOIModel) object;
            Intent intent = new Intent();
            intent.putExtra("poi", model);
            // Returns result code -1 (Activity.RESULT_OK) with the chosen model under the "poi"
            // extra.
            this.setResult(-1, intent);
            finish();
        }
    }

    private void setBottomMargin(int bottomMargin) {
        // The cast requires the bottom button layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomButtonLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        bottomButtonLayout.setLayoutParams(params);
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Pausing stops any pending location request and closes the map; nothing in this class
        // restarts updates on resume.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (mapPresenter != null) {
            mapPresenter.onMapClosed();
        }
    }

    public int getListOffset() {
        // Returns the list's offset plus 80 dp, or 80 dp alone when the list view is absent.
        return poiListView != null ? poiListView.getPOIListOffSet() + DimensionUtil.dpToPx(this, 80F) : DimensionUtil.dpToPx(this, 80F);
    }

    /**
     * Receives the nearby-search response on behalf of the outer activity passed to the
     * constructor.
     */
    class SearchResultCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIResponse> {
        final SDMDriverAlertMapActivity activity;

        SearchResultCallback(SDMDriverAlertMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMGooglePOIResponse data) {
            super.onSuccess(data);
            // Null or empty results show a no-results dialog and leave the current list and
            // markers unchanged.
            if (data.getResults() != null && !data.getResults().isEmpty()) {
                Location location = LocationUtil.getCurrentOrCarLocation();
                List<SDMGooglePOIModel> results = data.getResults();
                // Sorts the result list in place by distance before it is shown, so index 0 is the
                // nearest place.
                LocationUtil.sortGooglePoisByDistance(location, results);
                activity.showSearchResults(results);
            } else {
                activity.showDialog(R.string.app_dg_til_error, R.string.app_map_dg_ctn_search_no_results, R.string.app_ok, 0, null);
            }
        }
    }
}
