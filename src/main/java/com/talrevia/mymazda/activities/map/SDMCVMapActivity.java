/*
 * A map screen that finds points of interest and shows one at a time in a detail sheet: dealers,
 * fuel and charge stations, keyword results, favorites and the car's location. Each tab or search
 * sends a request through a view model with a callback from this package. Those callbacks reach
 * back into package-private members such as showPoiList, showPoiDetail, startPolling, stopPolling
 * and poiDetailView. setMapState moves the screen between normal, list and detail, and mapTab
 * decides what each search button and camera event does. While a charge-point session is under 24
 * hours old, a Timer drives a main-thread Handler that polls the session status.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.map.google.GoogleMapFragment;
import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.ui.MapCameraListener;
import app.ui.MapActionListener;
import app.ui.DealerDetailButtonCallback;
import app.ui.PairActionCallback;
import app.myvehicle.BaseFragment;
import app.util.PickerDialogs;
import app.util.DimensionUtil;
import app.util.AppUtils;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.PermissionHelper;
import lib.statusbar.StatusBarUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.components.dealer.SDMSetMultiDealerDialog;
import com.talrevia.mymazda.components.map.SDMCPFilterDialog;
import com.talrevia.mymazda.components.map.SDMCVMapTabView;
import com.talrevia.mymazda.components.map.SDMCVPOIDetailView;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.constants.DealerDetailBtnEnum;
import com.talrevia.mymazda.constants.MapEnum;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMCPStartSessionRequest;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMCPFilterModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.ShareUrlFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The three interfaces let the map fragment report camera events, the detail view report button
 * taps and the detail sheet report its state back to this activity.
 */
public class SDMCVMapActivity extends SDMBaseActivity implements MapCameraListener, DealerDetailButtonCallback, SDMCVPOIDetailView.OnPOIDetailStatusChangeListener {

    /**
     * Read from the launching intent, default 1. It picks the back navigation, how handleIntent
     * fills the map, and whether dealer choices are returned as a result (0) or saved on the
     * server.
     */
    private int entrance;
    /**
     * Read with entrance; on entrance 2 the value 4 shows the user's own dealers instead of the
     * stored search results.
     */
    private int searchMode;
    private String searchTitle;
    /**
     * When false, the next onStartHook skips the remote status refresh once; readIntentExtras sets
     * it false for entrance 3 and each start resets it to true.
     */
    private boolean refreshOnStart = true;

    private BaseFragment mapFragment;
    /**
     * Set only when the map fragment implements MapActionListener; it stays null when Google Play
     * services are unavailable, so every use checks for null.
     */
    MapActionListener mapController;
    SDMUserVehicleItem selectedVehicle;
    private MapEnum mapState;
    MapTabEnum mapTab;
    /**
     * The items shown in the list and on the map. resetPoiList swaps in a new empty list before
     * each fill, so a caller holding the old list object keeps its contents.
     */
    private List<Object> poiList = new ArrayList<>();

    private CardView titleLayout;
    private ImageView poiCloseImage;
    private ImageView backImage;
    private RelativeLayout searchLayout;
    TextView searchKeywordText;
    private ImageView dealerSearchImage;
    private LinearLayout cpFilterLayout;
    private ImageView cpFilterImage;
    private LinearLayout bottomButtonLayout;
    private ImageView currentLocationImage;
    private SDMCVPOIListView poiListView;
    private SDMCVMapTabView mapTabView;
    SDMCVPOIDetailView poiDetailView;
    private TextView searchThisAreaView;
    private SDMCPFilterDialog cpFilterDialog;
    private SDMSetMultiDealerDialog multiDealerDialog;

    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * onCameraMoveEnded clears this before collapsing the list, so the close event that follows
     * only tells the map instead of reopening the list. The layer listener sets it back to true
     * after every event.
     */
    private boolean updateZoom = true;
    /**
     * Null until the first fix; only that first fix clears the list or updates the detail's
     * distance.
     */
    private Location lastLocation;
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Set by the current-location button and passed as the first map flag with the next fix, then
     * cleared in onLocationChanged.
     */
    public boolean pendingLocationUpdate;
    /**
     * Passed to the list view and to the dealer search screen; NearbyDealerCallback sets it to 0
     * and a dealer search result sets it from its extras.
     */
    int dealerSearchMode;
    /**
     * Set true by list or detail state and by the end of any camera move; while false, each camera
     * move start re-applies the launch intent.
     */
    boolean listShown = false;

    // Polls the charge session status while a session started within the last 24 hours
    @SuppressLint("HandlerLeak")
    private final Handler cpSessionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // handleMessage runs on the looper of the thread that created the activity, the main
            // thread, so the Timer thread only posts empty messages. Once the 24-hour window has
            // passed, the next tick stops the timer.
            if (SDMAppDataUtil.getInstance().in24HourOfCpStartSession()) {
                refreshChargeStatus();
            } else {
                stopPolling();
            }
        }
    };

    /**
     * Hides the list and the search-this-area button and tells the map to clear its items; callers
     * fill poiList again afterwards.
     */
    private void resetPoiList() {
        searchThisAreaView.setVisibility(View.GONE);
        poiListView.setVisibility(View.GONE);
        poiList = new ArrayList<>();
        if (mapController != null) {
            mapController.onMapCleared();
        }
    }

    /**
     * A find-my-car request with progress shown; MyCarLocationCallback lists the stored car
     * location on success.
     */
    private void loadMyCarLocation() {
        showProgress();
        new SDMRemoteViewModel(this).sendFindMyCar(false, new MyCarLocationCallback(this));
    }

    /**
     * The session is captured before the request, so ChargeStatusCallback can compare it with the
     * session in app data when the reply arrives.
     */
    private void refreshChargeStatus() {
        SDMCPChargeSession session = SDMAppDataUtil.getInstance().getCpChargeSession();
        new SDMPoiSearchViewModel(this).validateVin(new ChargeStatusCallback(this, session));
    }

    /**
     * Package-private so AddFavoriteCallback can reload the favorites tab; LoadFavoritesCallback
     * stores and lists the reply.
     */
    final void loadFavorites() {
        showProgress();
        new SDMRemoteViewModel(this).fetchFavoritePois(new LoadFavoritesCallback(this));
    }

    /**
     * Needs initLocation to have run. Updates are requested on the main looper, and initLocation's
     * callback removes them after the first fix, so each call yields one location. Without
     * permission the user is asked first, and a denial requests nothing.
     */
    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {
        if (PermissionHelper.hasLocationPermission(this)) {
            AnalyticsTracker.trackAction("dealer", null, null, "dealer_map", "locator", "button", "allow");
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } else {
            PermissionHelper.requestLocationPermission(this, granted -> {
                if (granted) {
                    AnalyticsTracker.trackAction("dealer", null, null, "dealer_map", "locator", "button", "allow");
                    locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                }
            });
        }
    }

    /**
     * A shared place with nonzero latitude and longitude becomes a favorite directly. One with
     * only a place id fetches its page first through loadPlaceDetails. A place lying exactly at
     * latitude or longitude 0 takes the place-id path. The pending place is cleared at once, since
     * both callbacks carry the model themselves. Any exception is logged and swallowed.
     */
    private void handleSharePoi() {
        try {
            SDMGooglePOIModel sharePOIPlace = SDMAppDataUtil.getInstance().getSharePOIPlace();
            if (sharePOIPlace != null) {
                if (sharePOIPlace.getGeometry() != null && sharePOIPlace.getGeometry().getLat() != 0
                        && sharePOIPlace.getGeometry().getLng() != 0) {
                    sharePOIPlace.setPlace_id(StringUtil.nullToDefault(sharePOIPlace.getPlace_id(), ""));
                    addFavorite(true, sharePOIPlace);
                } else if (!TextUtils.isEmpty(sharePOIPlace.getPlace_id())) {
                    loadPlaceDetails(sharePOIPlace);
                }
            }
            SDMAppDataUtil.getInstance().setSharePOIPlace(null);
        } catch (Exception e) {
            logError("SDMCVMapActivity", "handleSharePOI", e);
        }
    }

    /**
     * Replaces any running timer. The first tick comes after 1 ms, then one every period ms, and
     * each tick posts message 0 to cpSessionHandler. Example: startPolling(5000L) polls almost at
     * once and then every 5 s, until stopPolling runs or the handler finds the 24-hour window
     * over.
     */
    void startPolling(long period) {
        stopPolling();
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                cpSessionHandler.sendEmptyMessage(0);
            }
        };
        pollTimer.schedule(pollTask, 1, period);
    }

    /**
     * Entrance 2 shows either the user's dealers (searchMode 4) or the search results stored in
     * app data. Entrance 3 opens the my-car tab with the stored car location, and does nothing
     * when none is stored. Any other entrance leaves the map as it is.
     */
    private void handleIntent(Intent intent) {
        if (entrance == 2) {
            if (searchMode == 4) {
                showMyDealer();
            } else {
                applySearchIntent(intent);
            }
        } else if (entrance == 3) {
            SDMDealerModel item = SDMAppDataUtil.getInstance().getMyCarLocationInfo();
            if (item != null) {
                setMapTab(MapTabEnum.SDM_MAP_TAB_MY_CAR);
                if (mapTabView != null) mapTabView.setSelected(4);
                List<Object> searchList = new ArrayList<>();
                searchList.add(item);
                showPoiList(searchList);
            }
        }
    }

    /**
     * A null location means searching around the user: the coordinates then come from
     * getCurrentOrCarLocation. The request is sent only when a location was passed or
     * getBestLocation returns one; otherwise nothing is sent and no message is shown.
     */
    private void searchDealersNear(Location location) {
        Location location2 = LocationUtil.getCurrentOrCarLocation();
        if (location != null || LocationUtil.getBestLocation(this) != null) {
            showProgress();
            new SDMRemoteViewModel(this).searchNearbyDealers(
                    location != null ? location.getLatitude() : location2.getLatitude(),
                    location != null ? location.getLongitude() : location2.getLongitude(),
                    new NearbyDealerCallback(this));
        }
    }

    /**
     * Static entry point for sending the hazard-light request with a picker value, which may be
     * null.
     */
    public static void requestRemote(SDMCVMapActivity activity, Integer position) {
        activity.sendRemoteRequest(position);
    }

    /**
     * List and detail states set listShown; normal state leaves it. The search-this-area button
     * moves between VISIBLE and INVISIBLE so it can return when the detail closes. Detail turns a
     * visible button INVISIBLE, and list brings it back only from INVISIBLE, never from GONE.
     * Entering the list clears the tab selection for the two search tabs.
     */
    private void setMapState(MapEnum state) {
        mapState = state;
        if (mapState == MapEnum.SDM_MAP_LIST) {
            listShown = true;
            poiCloseImage.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            poiListView.setVisibility(View.VISIBLE);
            poiDetailView.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (mapTab == MapTabEnum.SDM_MAP_SEARCH || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY)
                mapTabView.clearSelection();
            if (searchThisAreaView.getVisibility() == View.INVISIBLE)
                searchThisAreaView.setVisibility(View.VISIBLE);
        } else if (mapState == MapEnum.SDM_MAP_DETAIL) {
            listShown = true;
            poiCloseImage.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            poiListView.setVisibility(View.GONE);
            poiDetailView.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.GONE);
            if (searchThisAreaView.getVisibility() == View.VISIBLE)
                searchThisAreaView.setVisibility(View.INVISIBLE);
        } else if (mapState == MapEnum.SDM_MAP_NORMAL) {
            poiCloseImage.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            poiListView.setVisibility(View.GONE);
            poiDetailView.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            searchThisAreaView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the dealer's coupons with progress shown; ServiceOffersCallback opens the offers
     * screen.
     */
    private void loadDealerOffers(SDMDealerModel dealer) {
        showProgress();
        new SDMDealerViewModel(this).getCoupons(dealer.getId(), new ServiceOffersCallback(this, dealer));
    }

    /**
     * Fetches the shared place's page by place id; SharePoiUrlCallback parses it and adds the
     * place as a favorite.
     */
    private void loadPlaceDetails(SDMGooglePOIModel poiModel) {
        showProgress();
        String placeId = poiModel.getPlace_id();
        new ShareUrlFetcher().fetch(placeId, new SharePoiUrlCallback(this, placeId, poiModel));
    }

    /**
     * extraCode is the light-picker value, or null for vehicles without a picker.
     */
    private void sendRemoteRequest(Integer extraCode) {
        showProgress();
        new SDMRemoteViewModel(this).sendHazardLights(extraCode, new HazardLightCallback(this));
    }

    /**
     * refreshOnly tells both the view model and ChargeStationSelectCallback whether to redraw the
     * open detail or open the tapped station.
     */
    private void checkChargeStation(boolean refreshOnly, int position, SDMCPChargeStationModel station) {
        showProgress();
        new SDMPoiSearchViewModel(this).fetchUserStatus(refreshOnly,
                new ChargeStationSelectCallback(this, refreshOnly, position, station));
    }

    /**
     * Searches around the given location or, when it is null, around the current-or-car location.
     * Results are sorted by distance from the current-or-car location in both cases. applyTab
     * switches to the charge tab on success, and the same location gate as searchDealersNear
     * applies.
     */
    private void searchChargeStations(boolean applyTab, Location location) {
        Location current = LocationUtil.getCurrentOrCarLocation();
        if (location != null || LocationUtil.getBestLocation(this) != null) {
            showProgress();
            new SDMPoiSearchViewModel(this).getChargeStations(
                    location != null ? location.getLatitude() : current.getLatitude(),
                    location != null ? location.getLongitude() : current.getLongitude(),
                    new ChargeSearchCallback(this, applyTab, current));
        }
    }

    /**
     * fromShare shows progress and marks the shared-place path for AddFavoriteCallback. The
     * detail-button path sends without progress and flips the button when the request succeeds.
     * The item is converted with LocationUtil.toPlaceMarkInfo.
     */
    void addFavorite(boolean fromShare, Object item) {
        if (fromShare) showProgress();
        new SDMRemoteViewModel(this).addFavoritePoi(LocationUtil.toPlaceMarkInfo(item),
                new AddFavoriteCallback(this, fromShare, item));
    }

    /**
     * With refresh, mapTab also switches, which starts or stops polling through setMapTab. The
     * choice is saved in app data, where initViews and the list's search-type switch read it back.
     */
    void setChargeTabVisible(boolean showCharge, boolean refresh) {
        if (refresh)
            setMapTab(showCharge ? MapTabEnum.SDM_MAP_TAB_CHARGE : MapTabEnum.SDM_MAP_TAB_FUEL);
        mapTabView.setEvVehicleMode(showCharge, refresh);
        if (poiListView != null) poiListView.setChargeTabSelected(showCharge);
        SDMAppDataUtil.getInstance().setShowChargeTab(showCharge);
    }

    /**
     * With dealer search inside the map, this selects the first tab, switches to the dealers tab
     * and searches near the user. Otherwise it opens the dealer search screen with request code
     * 110, which onActivityResultHook turns into a dealer list.
     */
    private void openDealerSearch() {
        if (FeatureFlags.isDealerSearchInMap()) {
            if (mapTabView != null) mapTabView.setSelected(0);
            setMapTab(MapTabEnum.SDM_MAP_TAB_DEALERS);
            updateSearchHint();
            searchDealersNear(null);
        } else {
            if (mapTabView != null) mapTabView.setSelected(0);
            Intent intent = new Intent();
            intent.setClass(this, SDMDealerSearchActivity.class);
            intent.putExtra("searchTitle", searchTitle);
            intent.putExtra("searchMode", dealerSearchMode);
            startActivityForResult(intent, 110);
        }
    }

    /**
     * Like showPoiDetail, but the detail always uses the my-car tab and the item is never added to
     * search history.
     */
    public void showMyCarDetail(int position, Object item) {
        setMapState(MapEnum.SDM_MAP_DETAIL);
        poiDetailView.setData(item, MapTabEnum.SDM_MAP_TAB_MY_CAR, entrance, null);
        if (mapController != null) mapController.showPoiList(position, mapTab, poiListView);
    }

    /**
     * The results themselves come from app data; the intent supplies only the keyword and whether
     * they came from search history.
     */
    private void applySearchIntent(Intent intent) {
        setMapTab((intent.getBooleanExtra("isSearchHistory", false))
                ? MapTabEnum.SDM_MAP_SEARCH_HISTORY : MapTabEnum.SDM_MAP_SEARCH);
        String keyword = intent.getStringExtra("keyword");
        searchKeywordText.setText(keyword);
        List<?> list = SDMAppDataUtil.getInstance().getSearchPOIList();
        showPoiList(list);
    }

    /**
     * Saves the fix to app data. Only the first fix, while lastLocation is null, clears the list
     * or updates the detail's distance. The map is refreshed even for a null fix, and
     * pendingLocationUpdate is used and cleared either way.
     */
    private void onLocationChanged(Location location) {
        if (location != null) {
            SDMAppDataUtil.getInstance().setCurrentLocation(location);
            if (lastLocation == null) {
                if (mapState == MapEnum.SDM_MAP_LIST && poiListView != null) {
                    poiListView.clearList();
                } else if (mapState == MapEnum.SDM_MAP_DETAIL && poiDetailView != null) {
                    poiDetailView.updateDistance();
                }
            }
            lastLocation = location;
        }
        if (mapController != null) {
            mapController.onMapRefresh();
            mapController.setMapFlags(pendingLocationUpdate, true);
        }
        pendingLocationUpdate = false;
    }

    /**
     * Polling every 5000 ms runs only on the charge tab, for a non-guest user, with charge-point
     * enabled, an EV vehicle selected and a session started within 24 hours. Any other case stops
     * it; for example, switching from charge to fuel cancels the timer. The filter button is
     * redrawn for the new tab.
     */
    private void setMapTab(MapTabEnum tabEnum) {
        mapTab = tabEnum;
        if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE
                && !SDMAppDataUtil.getInstance().isGuest()
                && FeatureFlags.isChargePointEnabled()
                && selectedVehicle != null && selectedVehicle.isEVVehicle()
                && SDMAppDataUtil.getInstance().in24HourOfCpStartSession()) {
            startPolling(5000);
        } else {
            stopPolling();
        }
        updateFilterButton();
    }

    /**
     * Uses the vehicle from app data, not the field, and does nothing without one. With
     * multi-dealer on, one entry is sent per requested role and the single codes stay null.
     * Otherwise only the two codes are sent and the list is null. Example: setPreferred true and
     * setSales false give a one-entry list of type service.
     */
    private void savePreferredDealer(SDMDealerModel dealer, boolean setPreferred, boolean setSales) {
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle == null) return;
        showProgress();
        String dealerCode = null;
        String distributorCode = null;
        List<SDMPreferredDealerModel> dealerList = null;
        if (FeatureFlags.isMultiDealerEnabled()) {
            dealerList = new ArrayList<>();
            if (setPreferred) {
                SDMPreferredDealerModel preferredDealer = new SDMPreferredDealerModel();
                preferredDealer.setPreferredDealerType("service");
                preferredDealer.setDealerCode(dealer.getId());
                preferredDealer.setDistributorCode(dealer.getDistributorCode());
                dealerList.add(preferredDealer);
            }
            if (setSales) {
                SDMPreferredDealerModel salesDealer = new SDMPreferredDealerModel();
                salesDealer.setPreferredDealerType("sales");
                salesDealer.setDealerCode(dealer.getId());
                salesDealer.setDistributorCode(dealer.getDistributorCode());
                dealerList.add(salesDealer);
            }
        } else {
            dealerCode = dealer.getId();
            distributorCode = dealer.getDistributorCode();
        }
        new SDMRemoteViewModel(this).updatePreferredDealer(
                selectedVehicle.getVin(), dealerCode, distributorCode, dealerList,
                new SetDealerCallback(this, setPreferred, dealer, setSales));
    }

    /**
     * Always resets first, so each call replaces both the list and the map items, and list state
     * is entered even when the list is empty. The bottom buttons are lifted 20 dp above the list
     * layer after 50 ms, so the layer offset is read after the new items are set.
     */
    void showPoiList(List<?> list) {
        resetPoiList();
        setMapState(MapEnum.SDM_MAP_LIST);
        poiList.addAll(list);
        if (poiList.size() > 0) {
            poiListView.setVisibility(View.VISIBLE);
            poiListView.setPoiList(dealerSearchMode, poiList, mapTab);
            new Handler().postDelayed(() -> setBottomMargin(poiListView.getLayerOffset() + DimensionUtil.dpToPx(this, 20)), 50);
        } else {
            poiListView.setVisibility(View.GONE);
        }
        if (mapController != null) mapController.showItems(poiList, mapTab);
    }

    /**
     * A place search with an empty keyword around the given location or the current-or-car
     * location; FuelSearchCallback sorts by the latter.
     */
    private void searchFuelStations(boolean applyTab, Location location) {
        Location current = LocationUtil.getCurrentOrCarLocation();
        if (location != null || LocationUtil.getBestLocation(this) != null) {
            showProgress();
            new SDMPoiSearchViewModel(this).searchPlaces(
                    location != null ? location : current, "",
                    new FuelSearchCallback(this, applyTab, current));
        }
    }

    /**
     * Must run after initViews has found the views and created the dialogs; the views are used
     * without null checks.
     */
    private void setupListeners() {
        setupDetailView();
        // Touches on the empty part of the detail view are passed on to the map
        poiDetailView.setEmptyAreaTouchListener(event -> {
            Fragment fragment = mapFragment;
            if (fragment != null && fragment.getView() != null) {
                mapFragment.getView().dispatchTouchEvent(event);
            }
        });
        // Acts only in detail state; on the my-dealer tab with multi-dealer, the dealer list is
        // rebuilt without the missing-dealer prompt.
        bindClick(poiCloseImage, v -> {
            if (mapState == MapEnum.SDM_MAP_DETAIL) {
                showListView();
                if (FeatureFlags.isMultiDealerEnabled() && mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER)
                    showDealers(false);
            }
        });
        bindClick(backImage, v -> {
            if (entrance == 1) startActivity(new Intent(this, SDMCVHomeActivity.class));
            finish();
        });
        // The map search returns with code 109, or with 110 when searching dealers on the in-map
        // dealers tab, so that result is handled as a dealer search.
        bindClick(searchLayout, v -> {
            AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "search", "submit", "search");
            Intent intent = new Intent();
            intent.setClass(this, SDMCVMapSearchActivity.class);
            int mapTabRequestCode = 109;
            if (FeatureFlags.isDealerSearchInMap() && mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                intent.putExtra("searchDealer", true);
                mapTabRequestCode = 110;
            }
            startActivityForResult(intent, mapTabRequestCode);
        });
        // Re-runs the current tab's search around the map center; other tabs, an empty keyword or
        // an unknown center do nothing.
        bindClick((View) searchThisAreaView, v -> {
            if (mapController != null) {
                Location location = mapController.getMapCenterLocation();
                if (location != null) {
                    if (mapTab == MapTabEnum.SDM_MAP_SEARCH) {
                        String searchKeyword = searchKeywordText.getText().toString();
                        if (!TextUtils.isEmpty(searchKeyword)) searchByKeyword(searchKeyword, location);
                    } else if (mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                        searchDealersNear(location);
                    } else if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE) {
                        searchChargeStations(false, location);
                    } else if (mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                        searchFuelStations(false, location);
                    }
                }
            }
        });
        // pendingLocationUpdate makes onLocationChanged pass true as the first map flag for this
        // fix only.
        bindClick(currentLocationImage, v -> {
            if (LocationUtil.ensureLocationServices(this)) {
                pendingLocationUpdate = true;
                requestCurrentLocation();
            }
        });
        // A filter change redraws the filter icon and repeats the charge search around the user.
        if (FeatureFlags.isChargePointEnabled() && cpFilterDialog != null) {
            cpFilterDialog.setListener(() -> {
                updateFilterButton();
                searchChargeStations(false, null);
            });
        }
        bindClick(cpFilterLayout, v -> {
            if (cpFilterDialog != null && !isFinishing()) cpFilterDialog.open();
        });
        poiListView.setOnItemClickListener(position -> {
            if (poiList != null && poiList.size() > 0) onPoiItemClick(position);
        });
        poiListView.setOnMenuItemClickListener(item -> sendToCar(item));
        // Opening the layer, or closing it by hand, shows the list; a close caused by
        // onCameraMoveEnded, with updateZoom false, only tells the map.
        poiListView.setOnLayerStateChangeListener(open -> {
            LogUtil.debug("SDMCVMapActivity", "setOnLayerStateChangeListener: open: " + open + " updateZoom: " + updateZoom);
            if ((open || updateZoom)) showListView();
            else {
                if (mapController != null) mapController.onMapClosed();
            }
            updateZoom = true;
        });
        // The switch searches the other side: when the charge tab is showing, fuel is searched,
        // and the reverse.
        poiListView.setOnSearchTypeSwitchListener(() -> searchNearby(!SDMAppDataUtil.getInstance().isShowChargeTab()));
        if (multiDealerDialog != null) {
            // Entrance 0 returns the chosen dealer as result extras, one per role, and closes;
            // other entrances save the choice on the server.
            multiDealerDialog.setDealerSelectListener((dealer, setPreferred, setSales) -> {
                if (entrance == 0) {
                    Intent intent = new Intent();
                    if (setPreferred) intent.putExtra("dealer", dealer);
                    if (setSales) intent.putExtra("salesDealer", dealer);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    savePreferredDealer(dealer, setPreferred, setSales);
                }
            });
        }
        // Each tab tap first sets the tab, the listeners, the hint, an empty list and a 20 dp
        // bottom margin, then runs that tab's load; tabs not named in the switch get only the
        // reset.
        mapTabView.setOnMapTabClickListener(tab -> {
            setMapTab(tab);
            setupDetailView();
            updateSearchHint();
            resetPoiList();
            setBottomMargin(DimensionUtil.dpToPx(this, 20));
            switch (tab) {
                case SDM_MAP_TAB_DEALERS:
                    if (FeatureFlags.isDealerSearchInMap()) {
                        searchDealersNear(null);
                    } else {
                        AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "filter", "button", "dealers");
                        Intent intent = new Intent();
                        intent.setClass(this, SDMDealerSearchActivity.class);
                        intent.putExtra("searchTitle", searchTitle);
                        intent.putExtra("searchMode", dealerSearchMode);
                        intent.putExtra("fromMapTab", true);
                        startActivityForResult(intent, 110);
                    }
                    break;
                case SDM_MAP_TAB_MY_DEALER:
                    AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "filter", "button", "my_dealer");
                    // My dealer needs a non-guest user and a selected vehicle with a VIN;
                    // checkVehicleAccess receives showDealers(true) and openDealerSearch as its
                    // two outcomes.
                    if (!SDMAppDataUtil.getInstance().isGuest() && selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getVin())) {
                        checkVehicleAccess(selectedVehicle, () -> showDealers(true), () -> openDealerSearch());
                    } else showGuestModeUnavailable();
                    break;
                case SDM_MAP_TAB_FUEL:
                    AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "filter", "button", "fuel");
                    searchFuelStations(false, null);
                    break;
                case SDM_MAP_TAB_CHARGE:
                    searchChargeStations(false, null);
                    break;
                case SDM_MAP_TAB_FAVORITE:
                    AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "filter", "button", "favorite");
                    if (!SDMAppDataUtil.getInstance().isGuest()) loadFavorites();
                    else showGuestModeUnavailable();
                    break;
                case SDM_MAP_TAB_MY_CAR:
                    AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "filter", "button", "my_car");
                    loadMyCarLocation();
                    break;
            }
        });
    }

    /**
     * Sets 16 dp side margins and a top margin equal to the status bar height plus 16 dp, which
     * keeps the view below the status bar.
     */
    private void applyTopMargin(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(DimensionUtil.dpToPx(this, 16), AppUtils.getStatusBarHeight(this) + DimensionUtil.dpToPx(this, 16), DimensionUtil.dpToPx(this, 16), 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Must run before initViews, which reads selectedVehicle. A missing entrance extra counts as 1
     * and a missing searchMode as 0.
     */
    private void readIntentExtras() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        entrance = getIntent().getIntExtra("entrance", 1);
        refreshOnStart = entrance != 3;
        searchMode = getIntent().getIntExtra("searchMode", 0);
        handleSharePoi();
    }

    /**
     * The request asks for updates every 100 ms, but the callback handles only the first location
     * of the first non-empty result and then removes itself, so each requestCurrentLocation gives
     * a single fix.
     */
    private void initLocation() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create().setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.debug("location result", "location = " + locationResult);
                if (locationResult.getLocations().size() > 0) {
                    onLocationChanged(locationResult.getLocations().get(0));
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    /**
     * Without Google Play services, an error dialog closes the screen on OK and mapFragment stays
     * null. mapController then stays null as well, and every map call is skipped.
     */
    private void initMapFragment() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                != ConnectionResult.SUCCESS) {
            showDialog(R.string.app_dg_til_error, getString(R.string.app_dg_ctn_cannot_connect_network),
                    R.string.app_ok, 0, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            finish();
                        }

                        @Override
                        public void onSecondAction() {}

                    });
        } else {
            mapFragment = GoogleMapFragment.newInstance();
        }
        if (mapFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.id_map_fragment, mapFragment);
            transaction.commit();
            if (mapFragment instanceof MapActionListener) {
                mapController = (MapActionListener) mapFragment;
            }
        }
    }

    /**
     * Called again before tab loads and nearby searches so the detail view's button and status
     * listeners always point at this activity.
     */
    private void setupDetailView() {
        poiDetailView.setOnDealerDetailClickInterface(this);
        poiDetailView.setOnPOIDetailStatusChangeListener(this);
    }

    /**
     * Only records the item in the POI search history through addPoiSearchHistory; sendToCar is
     * what sends a place to the car.
     */
    private void sendLocationToCar(Object item) {
        new SDMRemoteViewModel(this).addPoiSearchHistory(LocationUtil.toPlaceMarkInfo(item));
    }

    /**
     * The top margin is a third of the screen height minus 86 dp and the bottom margin 71 dp.
     * Example: on a 2400 px screen at 3x density, the top margin is 800 − 258 = 542 px.
     */
    private void layoutPoiList() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) poiListView.getLayoutParams();
        layoutParams.setMargins(0, (AppUtils.getScreenHeight(this) / 3 - DimensionUtil.dpToPx(this, 86)), 0, DimensionUtil.dpToPx(this, 71));
        poiListView.setLayoutParams(layoutParams);
    }

    /**
     * The item is identified by LocationUtil.getFormatId and also sent as place-mark info;
     * RemoveFavoriteCallback updates the view on success.
     */
    private void removeFavorite(Object item) {
        new SDMRemoteViewModel(this).deleteFavoritePoi(LocationUtil.getFormatId(item),
                LocationUtil.toPlaceMarkInfo(item), new RemoveFavoriteCallback(this, item));
    }

    private void searchNearby(boolean showCharge) {
        setupDetailView();
        if (showCharge) searchChargeStations(true, null);
        else searchFuelStations(true, null);
    }

    /**
     * Views are found first, then setMapState, updateSearchHint and the margin helpers use them,
     * and setupListeners runs last. For vehicles with isSupportRex, the stored charge/fuel choice
     * is restored without changing the tab.
     */
    private void initViews() {
        cpFilterDialog = new SDMCPFilterDialog(this);
        if (FeatureFlags.isMultiDealerEnabled()) multiDealerDialog = new SDMSetMultiDealerDialog(this);
        titleLayout = findViewById(R.id.id_title_layout);
        poiCloseImage = findViewById(R.id.id_poi_detail_close_image);
        backImage = findViewById(R.id.id_map_back_image);
        searchLayout = findViewById(R.id.id_search_layout);
        searchThisAreaView = findViewById(R.id.id_search_this_area_view);
        searchKeywordText = findViewById(R.id.id_search_keyword_text);
        dealerSearchImage = findViewById(R.id.id_dealer_search_image);
        cpFilterLayout = findViewById(R.id.id_cp_filter_layout);
        cpFilterImage = findViewById(R.id.id_cp_filter_image);
        bottomButtonLayout = findViewById(R.id.id_bottom_button_layout);
        currentLocationImage = findViewById(R.id.id_current_location_image);
        poiListView = findViewById(R.id.id_poi_list_view);
        mapTabView = findViewById(R.id.id_map_tab_view);
        poiDetailView = findViewById(R.id.id_poi_detail_view);
        setMapState(MapEnum.SDM_MAP_NORMAL);
        updateSearchHint();
        applyTopMargin(findViewById(R.id.id_top_title_layout));
        applyTopMargin(poiCloseImage);
        if (selectedVehicle != null && selectedVehicle.isSupportRex())
            setChargeTabVisible(SDMAppDataUtil.getInstance().isShowChargeTab(), false);
        layoutPoiList();
        setupListeners();
    }

    /**
     * Wraps the single item in a one-element list of place marks for sendPlacesToCar.
     */
    private void sendToCar(Object item) {
        List<SDMPlaceMarkInfo> places = new ArrayList<>();
        places.add(LocationUtil.toPlaceMarkInfo(item));
        sendPlacesToCar(places, null);
    }

    /**
     * Lists the preferred service dealer first, then the sales dealer when multi-dealer is on.
     * With showPrompt and either role missing, a prompt offers dealer search. When neither dealer
     * exists, the current list is left untouched.
     */
    private void showDealers(boolean showPrompt) {
        List<Object> list = new ArrayList<>();
        SDMDealerModel preferred = SDMAppDataUtil.getInstance().getPreferredDealer();
        if (preferred != null) list.add(preferred);
        if (FeatureFlags.isMultiDealerEnabled()) {
            SDMDealerModel sales = SDMAppDataUtil.getInstance().getSalesDealer();
            if (sales != null) list.add(sales);
            if (showPrompt && (preferred == null || sales == null)) {
                showPreferredDealerPrompt(preferred, new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        openDealerSearch();
                    }

                    @Override
                    public void onSecondAction() {}

                });
            }
        }
        if (list.size() > 0) showPoiList(list);
    }

    /**
     * Called by the status and start-session callbacks. It releases the list view, redraws the
     * detail's charge panel, and re-selects the station on the map when a charge-point station
     * detail is showing.
     */
    final void refreshDetailView() {
        if (poiListView != null) poiListView.release();
        if (poiDetailView != null) poiDetailView.updateChargeStation();
        if (mapController != null && poiDetailView != null
                && poiDetailView.getVisibility() == View.VISIBLE) {
            Object item = poiDetailView.getData();
            if (item instanceof SDMCPChargeStationModel) {
                mapController.onChargeStationSelected((SDMCPChargeStationModel) item);
            }
        }
    }

    /**
     * Only charge-point stations start a session; other items are ignored. selectedVehicle is read
     * without a check. The VIN is sent in display format together with the device's default time
     * zone id.
     */
    private void startChargeSession(Object item) {
        if (item instanceof SDMCPChargeStationModel) {
            SDMCPChargeStationModel station = (SDMCPChargeStationModel) item;
            showProgress();
            SDMCPStartSessionRequest request = new SDMCPStartSessionRequest();
            request.setLocationid(station.getId());
            request.setStationname(station.getName());
            request.setStationaddress(station.getDetailAddress());
            request.setVin(VehicleHelper.formatVinForDisplay(selectedVehicle.getVin()));
            request.setVehiclename(selectedVehicle.getModelName());
            request.setTimezone(TimeZone.getDefault().getID());
            new SDMPoiSearchViewModel(this).startChargeSession(request,
                    new StartChargeSessionCallback(this, station));
        }
    }

    /**
     * Refreshes the car status quietly; RefreshStatusCallback only resets map flags and ignores
     * errors.
     */
    private void refreshRemoteStatus() {
        new SDMRemoteViewModel(this).sendFindMyCar(false, new RefreshStatusCallback(this));
    }

    /**
     * Returns from detail to the list without reloading it; the list stays hidden when poiList is
     * empty.
     */
    private void showListView() {
        setMapState(MapEnum.SDM_MAP_LIST);
        poiListView.setVisibility(poiList.size() > 0 ? View.VISIBLE : View.GONE);
        if (mapController != null) mapController.hideItems(poiList, mapTab);
    }

    /**
     * After listing the dealers, the first one is opened in detail 100 ms later when any exist.
     */
    private void showMyDealer() {
        if (mapTabView != null) mapTabView.setSelected(1);
        setMapTab(MapTabEnum.SDM_MAP_TAB_MY_DEALER);
        updateSearchHint();
        resetPoiList();
        showDealers(true);
        new Handler().postDelayed(() -> {
            if (poiList != null && poiList.size() > 0) onPoiItemClick(0);
        }, 100);
    }

    /**
     * Does nothing when no timer is running; the timer and the task are both cancelled and set to
     * null, so startPolling always begins afresh.
     */
    final void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Clears the keyword. On the in-map dealers tab it shows the dealer-name hint and its
     * back-button color; otherwise it shows the location or generic search hint, chosen by the
     * same flag.
     */
    private void updateSearchHint() {
        searchKeywordText.setText("");
        if (FeatureFlags.isDealerSearchInMap() && mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
            searchKeywordText.setHint(getString(R.string.app_map_lab_search_dealer_name).toUpperCase());
            backImage.setBackgroundColor(getColor(R.color.color907963));
        } else {
            searchKeywordText.setHint(getString(FeatureFlags.isDealerSearchInMap()
                    ? R.string.app_map_lab_search_location : R.string.app_search).toUpperCase());
            backImage.setBackgroundColor(getColor(R.color.color2B2B2B));
        }
    }

    /**
     * The filter button replaces the dealer search icon only on the charge tab with charge-point
     * on. The updated icon shows when the stored filter reports hasUpdate.
     */
    private void updateFilterButton() {
        if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE && FeatureFlags.isChargePointEnabled()) {
            cpFilterLayout.setVisibility(View.VISIBLE);
            dealerSearchImage.setVisibility(View.GONE);
        } else {
            cpFilterLayout.setVisibility(View.GONE);
            dealerSearchImage.setVisibility(View.VISIBLE);
        }
        SDMCPFilterModel filter = SDMAppDataUtil.getInstance().getCpFilterModel();
        cpFilterImage.setImageDrawable(ContextCompat.getDrawable(this,
                (filter != null && filter.hasUpdate()) ? R.mipmap.btn_map_cp_filter_updated : R.mipmap.btn_map_cp_filter));
    }

    /**
     * Moves the bottom button row by setting its bottom margin in pixels.
     */
    private void setBottomMargin(int offset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomButtonLayout.getLayoutParams();
        layoutParams.bottomMargin = offset;
        bottomButtonLayout.setLayoutParams(layoutParams);
    }

    /**
     * Stops location updates, clears markers and stops polling. onStartHook does not restart
     * polling; it resumes only through setMapTab or another startPolling call.
     */
    @Override
    public void onPauseHook() {
        super.onPauseHook();
        LogUtil.debug("SDMCVMapActivity", "onDestroyEqually");
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
        if (mapController != null) mapController.clearMarkers();
        stopPolling();
    }

    /**
     * Requests a location only when app data has none and Google Play services are available; the
     * remote refresh is skipped once when refreshOnStart is false.
     */
    @Override
    public void onStartHook() {
        super.onStartHook();
        LogUtil.debug("SDMCVMapActivity", "onStartEqually");
        if (SDMAppDataUtil.getInstance().getCurrentLocation() == null
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS) requestCurrentLocation();
        if (refreshOnStart) refreshRemoteStatus();
        refreshOnStart = true;
    }

    /**
     * Zero while the detail view is hidden, so callers can add it to map padding without checking
     * state.
     */
    public int getDetailOffset() {
        return poiDetailView.getVisibility() == View.VISIBLE ? poiDetailView.getPOIDetailOffSet() : 0;
    }

    /**
     * The list offset plus 80 dp, or 80 dp alone when there is no list view.
     */
    public int getListOffset() {
        return poiListView != null ? poiListView.getPOIListOffSet() + DimensionUtil.dpToPx(this, 80)
                : DimensionUtil.dpToPx(this, 80);
    }

    /**
     * Every move start resets the map flags to false and true.
     */
    @Override
    public void onCameraMoveStarted() {
        if (mapController != null) mapController.setMapFlags(false, true);
        // A camera move start applies the activity's intent only until a list or detail is shown.
        if (!listShown) handleIntent(getIntent());
    }

    /**
     * For code 115, OK marks the user status as 1 and redraws the charge panel; any other result
     * rechecks the status as a refresh. For OK results, 118 restarts polling at 5000 ms.
     * Otherwise, searchMode 4 in the data opens my dealers, 109 shows search results and 110 shows
     * the stored dealer list. The remote status is refreshed after every result.
     */
    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        LogUtil.debug("SDMCVMapActivity", "onActivityResultEqually");
        if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                SDMAppDataUtil.getInstance().setCpUserStatus(1);
                if (poiDetailView != null) poiDetailView.updateChargeStation();
            } else {
                checkChargeStation(true, 0, null);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 118) {
                startPolling(5000L);
            } else if (data != null) {
                if (data.getIntExtra("searchMode", 0) == 4) {
                    showMyDealer();
                } else {
                    if (requestCode == 109) {
                        applySearchIntent(data);
                    } else if (requestCode == 110) {
                        setMapTab(MapTabEnum.SDM_MAP_TAB_DEALERS);
                        searchTitle = data.getStringExtra("searchTitle");
                        dealerSearchMode = data.getIntExtra("searchMode", 0);
                        if (searchKeywordText != null && searchTitle != null)
                            searchKeywordText.setText(searchTitle);
                        List<?> list = SDMAppDataUtil.getInstance().getSearchPOIList();
                        showPoiList(list);
                    }
                }
            }
        }
        refreshRemoteStatus();
    }

    /**
     * Every item except those on the my-car tab is also added to search history.
     */
    void showPoiDetail(int position, Object item) {
        setMapState(MapEnum.SDM_MAP_DETAIL);
        poiDetailView.setData(item, mapTab, entrance, null);
        if (mapController != null) mapController.showPoiList(position, mapTab, poiListView);
        if (mapTab != MapTabEnum.SDM_MAP_TAB_MY_CAR) sendLocationToCar(item);
    }

    /**
     * Opens the station's detail through ChargeStationDetailCallback, which fills in phone and
     * chargers first.
     */
    public void loadChargeStationDetail(int position, SDMChargeStationModel station) {
        showProgress();
        new SDMPoiSearchViewModel(this).getChargeStationDetail(station.getId(),
                new ChargeStationDetailCallback(this, station, position));
    }

    public void loadGooglePoiDetail(int position, SDMGooglePOIModel poi) {
        // Without a response place id, the detail opens at once with only what the list item
        // holds.
        if (!TextUtils.isEmpty(poi.getResponsePlaceId())) {
            showProgress();
            new SDMPoiSearchViewModel(this).getPlaceDetail(poi.getResponsePlaceId(),
                    new PlaceDetailCallback(this, poi, position));
        } else {
            showPoiDetail(position, poi);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Activity LifeCycles
    // ---------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Extras are read before the views, the map fragment is added before initViews so
        // mapController is set before listeners use it, and initLocation runs before the first
        // location request.
        super.onCreateActivity(savedInstanceState);
        LogUtil.debug("SDMCVMapActivity", "onCreateEqually");
        setContentView(R.layout.activity_cv_map);
        StatusBarUtil.setLightMode(this, false);
        if (SDMAppDataUtil.getInstance().isGuest())
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "map", false);
        else
            AnalyticsTracker.trackVehicleScreen("cv map", "search", null, "", "search_results", true);
        ConductorUtils.sendEventOnly("map");
        readIntentExtras();
        initMapFragment();
        initViews();
        initLocation();
        requestCurrentLocation();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Override
    // ---------------------------------------------------------------------------------------------------------------

    @Override
    public void onDealerButtonClick(DealerDetailBtnEnum btnEnum, Object item) {
        // The set-preferred and add-favorite cases pass through item checks or analytics first;
        // flash lights needs the remote control service, and vehicles with a light picker choose a
        // value before sending.
        switch (btnEnum) {
            case SDM_DEALER_OFFERS:
                if (item instanceof SDMDealerModel) loadDealerOffers((SDMDealerModel) item);
                break;
            case SDM_DEALER_SET_PREFERRED:
                // With multi-dealer, the dialog lets the user pick the role; otherwise a
                // yes/cancel dialog sets only the service dealer.
                if (item instanceof SDMDealerModel) {
                    SDMDealerModel dealer = (SDMDealerModel) item;
                    AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "poi_detail_dealers", "details", "button", "preferred_dealer");
                    if (FeatureFlags.isMultiDealerEnabled()) {
                        if (multiDealerDialog != null) {
                            multiDealerDialog.bindDealer(dealer, 0, null);
                            multiDealerDialog.show();
                        }
                    } else {
                        showDialog(R.string.app_map_btn_set_preferred_dealer,
                                R.string.app_map_dg_ctn_set_preferred_dealer,
                                R.string.app_yes, R.string.app_cancel, new PairActionCallback() {
                                    @Override
                                    public void onFirstAction() {
                                        AnalyticsTracker.trackAction("dealer", null, null, "preferred_dealer_setup", "dealer_search_popup", "button", "ok_set_preferred_dealer");
                                        if (entrance == 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("dealer", dealer);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            savePreferredDealer(dealer, true, false);
                                        }
                                    }
                                    @Override
                                    public void onSecondAction() {}
                                });
                    }
                }
                break;
            case SDM_DEALER_SEND_TO_CAR:
                AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "search_results", "details", "cta", "send_to_car");
                sendToCar(item);
                break;
            case SDM_DEALER_FLASH_LIGHT:
                AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, null, "poi_detail_my_car", "details", "cta", "flash_lights");
                if (isServiceAvailable(ServiceEnum.SERVICES_REMOTE_CONTROL.serviceId())) {
                    if (selectedVehicle != null && selectedVehicle.supportLightPicker()) {
                        PickerDialogs.showFlashLightTimePicker(this, new CvMapIndexCallback(this));
                    } else {
                        sendRemoteRequest(null);
                    }
                }
                break;
            case SDM_DEALER_VEHICLE_STATUS:
                // Vehicle status opens unless the vehicle is enrolled and its status service is
                // unavailable; EV vehicles check the EV status service.
                SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
                if (vehicle != null) {
                    ServiceEnum service = vehicle.isEVVehicle()
                            ? ServiceEnum.SERVICES_EV_VEHICLE_STATUS
                            : ServiceEnum.SERVICES_VEHICLE_STATUS;
                    if (vehicle.isEnrolled() && !isServiceAvailable(service.serviceId())) return;
                    Intent intent = new Intent();
                    intent.setClass(this, SDMVehicleStatusActivity.class);
                    startActivity(intent);
                }
                break;
            case SDM_DEALER_ADD_FAVORITE:
                AnalyticsTracker.trackMapTabEvent("search", null, null, null, null, null, null, "details", "button", "favorite", mapTab);
                addFavorite(false, item);
                break;
            case SDM_DEALER_REMOVE_FAVORITE:
                removeFavorite(item);
                break;
            case SDM_DEALER_REQUEST_SERVICE:
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    SDMDealerModel dealer = (item instanceof SDMDealerModel) ? (SDMDealerModel) item : null;
                    openServiceRequest(dealer, null, false);
                } else showGuestModeUnavailable();
                break;
            case SDM_DEALER_CP_ACCOUNT_LINK:
                openCpAccountLink(115);
                break;
            case SDM_DEALER_CP_START_CHARGE:
                // An unenrolled vehicle gets the enroll prompt instead of a charge session.
                if (selectedVehicle != null && !selectedVehicle.isEnrolled()) {
                    showEnrollRequired();
                } else {
                    startChargeSession(item);
                }
                break;
            case SDM_DEALER_CP_CHARGING_STATUS:
                Intent intent = new Intent();
                intent.setClass(this, SDMCPChargeStatusActivity.class);
                startActivityForResult(intent, 118);
                break;
            case SDM_DEALER_CP_PLUGIN_TIMEOUT:
                if (item instanceof SDMCPChargeStationModel) refreshDetailView();
                break;
        }
    }

    /**
     * Searches places matching the keyword near the given location; KeywordSearchCallback sorts
     * the results by the user's position.
     */
    public void searchByKeyword(String keyword, Location location) {
        showProgress();
        new SDMPoiSearchViewModel(this).searchPlacesNearby(location, keyword, new KeywordSearchCallback(this));
    }

    /**
     * In list state on area-based tabs, a finished camera move collapses the list with updateZoom
     * false so it is not reopened; the my-car, my-dealer and history lists stay open.
     */
    @Override
    public void onCameraMoveEnded() {
        if (poiListView != null && mapState == MapEnum.SDM_MAP_LIST
                && mapTab != MapTabEnum.SDM_MAP_TAB_MY_CAR
                && mapTab != MapTabEnum.SDM_MAP_TAB_MY_DEALER
                && mapTab != MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
            updateZoom = false;
            poiListView.collapseLayer();
        }
        listShown = true;
    }

    /**
     * The close button shows only while the detail sheet is collapsed; other states keep its
     * visibility.
     */
    @Override
    public void onSheetStateChanged(int newState) {
        if (mapState == MapEnum.SDM_MAP_DETAIL) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                poiCloseImage.setVisibility(View.VISIBLE);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                poiCloseImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back from detail collapses the sheet and returns to the list; otherwise it leaves, first
     * opening home for entrance 1.
     */
    @Override
    public void onBackPressed() {
        if (mapState == MapEnum.SDM_MAP_DETAIL) {
            if (poiDetailView != null) poiDetailView.onSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED);
            showListView();
        } else {
            if (entrance == 1) startActivity(new Intent(this, SDMCVHomeActivity.class));
            finish();
        }
    }

    /**
     * Search-this-area appears only for tabs whose results depend on the map area, and not while a
     * null tab is set.
     */
    @Override
    public void onCameraIdle() {
        if (mapState == MapEnum.SDM_MAP_LIST || mapState == MapEnum.SDM_MAP_NORMAL) {
            if (mapTab != null
                    && mapTab != MapTabEnum.SDM_MAP_TAB_MY_CAR
                    && mapTab != MapTabEnum.SDM_MAP_TAB_MY_DEALER
                    && mapTab != MapTabEnum.SDM_MAP_SEARCH_HISTORY
                    && mapTab != MapTabEnum.SDM_MAP_TAB_FAVORITE) {
                searchThisAreaView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike onCreateActivity, the new intent is applied at once and the shared place is not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("SDMCVMapActivity", "onNewIntent");
        if (intent != null) {
            entrance = intent.getIntExtra("entrance", 1);
            searchMode = intent.getIntExtra("searchMode", 0);
            handleIntent(intent);
        }
    }

    /**
     * Search, history and fuel places without a phone number load place details first. With the
     * MJO market flag, charge stations without one load station details. Charge-point stations
     * check the user status, and anything else opens the detail. Example: a fuel place that
     * already has a phone number opens without a lookup.
     */
    public void onPoiItemClick(int position) {
        AnalyticsTracker.trackMapTabScreen("cv map", "search", null, "", true, mapTab);
        Object item = poiListView.getPoiItem(position);
        if ((mapTab == MapTabEnum.SDM_MAP_SEARCH || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY
                || mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) && item instanceof SDMGooglePOIModel) {
            SDMGooglePOIModel poi = (SDMGooglePOIModel) item;
            if (TextUtils.isEmpty(poi.getFormatted_phone_number())) {
                loadGooglePoiDetail(position, poi);
                return;
            }
        }
        if (FeatureFlags.isMarketMJO() && mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE && item instanceof SDMChargeStationModel) {
            SDMChargeStationModel station = (SDMChargeStationModel) item;
            if (TextUtils.isEmpty(station.getFormatted_phone_number())) {
                loadChargeStationDetail(position, station);
                return;
            }
        }
        if (FeatureFlags.isChargePointEnabled() && mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE
                && item instanceof SDMCPChargeStationModel) {
            checkChargeStation(false, position, (SDMCPChargeStationModel) item);
        } else {
            showPoiDetail(position, item);
        }
    }
}
