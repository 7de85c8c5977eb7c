/*
 * Shows dealers on a map, with a bottom list sheet and a detail sheet on top of a map fragment.
 * Dealer lists come from three sources: a nearby search whose callback hands results back through
 * dispatchDealerList, the stored search list returned from a search screen under request code 100,
 * and the stored preferred and sales dealers (showMyDealers). Each source ends in showDealerList,
 * which rebuilds the shared dealers list; list taps index into that list through showDealerDetail.
 * setMapState switches views among normal, list and detail states. onCreateActivity reads extras,
 * then adds the map, binds views and listeners, and prepares location before asking for a one-shot
 * location fix.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.map.google.GoogleMapFragment;
import app.myvehicle.BaseFragment;
import app.ui.DealerDetailButtonCallback;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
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
import com.talrevia.mymazda.components.dealer.SDMSetMultiDealerDialog;
import com.talrevia.mymazda.components.map.SDMCVPOIDetailView;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.constants.DealerDetailBtnEnum;
import com.talrevia.mymazda.constants.MapEnum;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMDealerMapActivity extends SDMBaseActivity
        implements DealerDetailButtonCallback, SDMCVPOIListView.OnItemClickListener,
        MapCameraListener, SDMCVPOIDetailView.OnPOIDetailStatusChangeListener {

    /**
     * Set only when Google Play services reports SUCCESS; otherwise it stays null and no map
     * fragment is added.
     */
    private BaseFragment mapFragment;
    /**
     * The same fragment seen through MapActionListener, or null; every use in this class checks it
     * for null first.
     */
    MapActionListener mapController;
    private LinearLayout allTitleLayout;
    private RelativeLayout titleLayout;

    /**
     * Classic title search field; it shows the searchTitle that a search screen returns.
     */
    EditText searchContentEdit;
    private TextView mapExitText;

    /**
     * Title bar used instead of titleLayout when FeatureFlags.usesMapSearchScreen() is on.
     */
    private CardView mmeTitleLayout;

    private TextView mmeSearchContentEdit;
    /**
     * Shown on camera idle in list or normal state. The detail state only makes it INVISIBLE, so
     * the list state can bring it back, while GONE keeps it hidden until the next idle.
     */
    private TextView searchThisAreaView;
    private ImageView mmeMapBackImage;

    private ImageView dealerDetailCloseImage;
    private LinearLayout bottomImageLayout;
    private ImageView preferredDealerImage;
    private ImageView nearbyDealerImage;

    private ImageView currentLocationImage;
    private SDMCVPOIListView dealerListView;
    SDMCVPOIDetailView dealerDetailView;

    /**
     * Created only when multiple dealers are supported, so every use checks for null.
     */
    private SDMSetMultiDealerDialog multiDealerDialog;

    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Taken from app data when extras are read; used for VIN checks and access checks.
     */
    SDMUserVehicleItem selectedVehicle;
    /**
     * Vehicle passed in as the "thisVehicle" extra; forwarded to the detail view and the
     * multi-dealer dialog.
     */
    private SDMUserVehicleItem extraVehicle;
    /**
     * Which source filled the current list: the user's own dealers or search results. It changes
     * close, collapse and marker behavior.
     */
    MapTabEnum mapTab;

    private MapEnum mapState;
    /**
     * Intent flag that picks analytics labels, turns off the access check on camera moves and
     * allows the automatic search after the first fix.
     */
    private boolean searchMode;
    private String searchTitle;
    /**
     * Mode returned by the search screen (0 if absent) and sent back to it on the next search.
     */
    int searchModeCode;

    /**
     * Defaults to 1. When it is 0, a chosen dealer is returned to the caller as the activity
     * result instead of being saved to the server.
     */
    int entrance;
    /**
     * Set when the user taps the current-location button; it is passed to the map flags and blocks
     * the automatic search. It is cleared after each fix.
     */
    private boolean forceLocationUpdate;
    private boolean fromPreferDealer;
    private SDMDealerModel dealerModel;
    /**
     * Backing list for the list view and the index source for showDealerDetail; showDealerList
     * replaces it on every load.
     */
    private List<SDMDealerModel> dealers = new ArrayList<>();
    /**
     * onCameraMoveEnded sets it false before collapsing the list layer, so the next layer-state
     * callback closes the map instead of refreshing the list. The callback always resets it to
     * true.
     */
    private boolean updateZoom = true;

    /**
     * Hides the list and the search-this-area view, starts a new empty dealers list and clears the
     * map markers, so the next list starts from nothing.
     */
    private void resetDealerList() {
        searchThisAreaView.setVisibility(View.GONE);
        dealerListView.setVisibility(View.GONE);
        dealers = new ArrayList<>();

        if (mapController != null) {
            mapController.onMapCleared();
        }
    }

    /**
     * Both branches request updates on the main looper with the callback built in
     * initLocationServices, so initLocationServices must run first. If permission is denied,
     * nothing happens and no location is stored.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (PermissionHelper.hasLocationPermission((Context) this)) {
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
     * With the map search screen flag, searches around the current location; otherwise opens the
     * dealer search screen without asking for a result.
     */
    private void openDealerSearch() {
        if (FeatureFlags.usesMapSearchScreen()) {
            searchNearbyDealers(null);
        } else {
            Intent intent = new Intent(this, SDMDealerSearchActivity.class);
            intent.putExtra("entrance", entrance);
            startActivity(intent);
        }
    }

    private void setupListeners() {
        // Touches on the detail sheet's empty area are passed to the map view, so the map can
        // still be dragged behind the sheet.
        dealerDetailView.setEmptyAreaTouchListener(event -> {
            if (mapFragment != null && mapFragment.getView() != null) {
                mapFragment.getView().dispatchTouchEvent(event);
            }
        });

        dealerDetailCloseImage.setOnClickListener(view -> {
            // Only acts in detail state. It goes back to the list, and in multi-dealer mode on the
            // my-dealer tab it reloads the stored dealers so that list is rebuilt.
            if (mapState == MapEnum.SDM_MAP_DETAIL) {
                refreshDealerListView();
                if (FeatureFlags.supportsMultipleDealers() && mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                    showMyDealers();
                }
            }
        });

        bindClick(mapExitText, view -> finish());

        mmeMapBackImage.setOnClickListener(view -> finish());

        // Searches around the map's current center; nothing happens if the controller is missing
        // or returns no center.
        bindClick(searchThisAreaView, view -> {
            if (mapController != null) {
                Location currentLocation = mapController.getMapCenterLocation();
                if (currentLocation != null) {
                    searchNearbyDealers(currentLocation);
                }
            }
        });

        bindClick(preferredDealerImage, view -> {
            // Needs a signed-in user and a selected vehicle with a VIN. checkVehicleAccess then
            // either shows the stored dealers or opens the search screen for result 100.
            if (!SDMAppDataUtil.getInstance().isGuest() &&
                    selectedVehicle != null &&
                    !TextUtils.isEmpty(selectedVehicle.getVin())) {
                checkVehicleAccess(selectedVehicle,
                        () -> showMyDealers(),
                        () -> {
                            Intent intent = new Intent(SDMDealerMapActivity.this, SDMDealerSearchActivity.class);
                            intent.putExtra("searchTitle", searchTitle);
                            intent.putExtra("searchMode", searchModeCode);
                            intent.putExtra("entrance", entrance);
                            startActivityForResult(intent, 100);
                        });
            } else {
                showGuestModeUnavailable();
            }
        });

        bindClick(nearbyDealerImage, view -> searchNearbyDealers((Location) null));

        bindClick(currentLocationImage, view -> {
            if (LocationUtil.ensureLocationServices(SDMDealerMapActivity.this)) {
                forceLocationUpdate = true;
                startLocationUpdates();
            }
        });

        dealerListView.setOnItemClickListener(this);
        // An opening layer, or any layer change not caused by a camera move, redraws the list
        // markers. A collapse from onCameraMoveEnded closes the map instead.
        dealerListView.setOnLayerStateChangeListener(open -> {
            LogUtil.debug("SDMDealerMapActivity", "setOnLayerStateChangeListener: open: " + open + " updateZoom: " + updateZoom);
            if (open || updateZoom) {
                refreshDealerListView();
            } else if (mapController != null) {
                mapController.onMapClosed();
            }
            updateZoom = true;
        });

        dealerDetailView.setOnPOIDetailStatusChangeListener(this);
        dealerDetailView.setOnDealerDetailClickInterface(this);
        if (multiDealerDialog != null) {
            // When entrance is 0, the dealer goes back under "dealer" if preferred and
            // "salesDealer" if primary, so a dealer chosen for both fills both keys. Otherwise the
            // choice is saved to the server.
            multiDealerDialog.setDealerSelectListener((dealer, isPreferred, isPrimary) -> {
                if (entrance == 0) {
                    Intent intent = new Intent();
                    if (isPreferred) {
                        intent.putExtra("dealer", dealer);
                    }
                    if (isPrimary) {
                        intent.putExtra("salesDealer", dealer);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    saveDealerSelection(dealer, isPreferred, isPrimary);
                }
            });
        }
    }

    /**
     * Fills the mode fields used later by initViews and the listeners, so it must run before them.
     * In search mode without the map search screen, it launches the search screen for result 100
     * right away, and the answer comes back through onActivityResultHook.
     */
    private void readIntentExtras() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        extraVehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("thisVehicle");
        entrance = getIntent().getIntExtra("entrance", 1);
        searchMode = getIntent().getBooleanExtra("searchMode", false);
        fromPreferDealer = getIntent().getBooleanExtra("fromPreferDealer", false);
        dealerModel = (SDMDealerModel) getIntent().getSerializableExtra("dealerModel");
        if (searchMode) {
            if (!FeatureFlags.usesMapSearchScreen()) {
                AnalyticsTracker.trackVehicleScreen("dealer map", "dealer", null, null, "dealer_map", false);
                Intent intent = new Intent(SDMDealerMapActivity.this, SDMDealerSearchActivity.class);
                intent.putExtra("entrance", entrance);
                intent.putExtra("dealerModel", dealerModel);
                intent.putExtra("fromPreferDealer", fromPreferDealer);
                startActivityForResult(intent, 100);
            }
        } else {
            AnalyticsTracker.trackVehicleScreen("dealer map", "dealer", null, null, "preferred_dealer_map", false);
        }

        ConductorUtils.sendEventOnly("map");
    }

    private void initLocationServices() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asks for updates every 100 ms, but the callback removes itself after the first non-empty
        // result, so each start gives one fix.
        locationRequest = LocationRequest.create().setInterval(100);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Uses only the first location in the batch and stores it before stopping updates.
                if (locationResult.getLocations().size() > 0) {
                    LogUtil.debug("location success", "location = " + locationResult.getLocations().get(0));
                    updateCurrentLocation(locationResult.getLocations().get(0));
                    locationClient.removeLocationUpdates(locationCallback);

                    // The automatic nearby search runs only on the map search screen, in search
                    // mode and when the user did not tap the location button.
                    if (FeatureFlags.usesMapSearchScreen() &&
                            !forceLocationUpdate &&
                            searchMode) {
                        searchNearbyDealers((Location) null);
                    }
                    forceLocationUpdate = false;
                }
            }
        };
    }

    /**
     * When Play services is not available, an error dialog is shown whose OK action closes the
     * activity, and mapFragment and mapController stay null.
     */
    private void setupMapFragment() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS) {
            mapFragment = GoogleMapFragment.newInstance();
        } else {
            showDialog(R.string.app_dg_til_error,
                    getString(R.string.app_dg_ctn_cannot_connect_network),
                    R.string.app_ok, 0, new PairActionCallback() {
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
                mapController = (MapActionListener) mapFragment;
            }
        }
    }

    /**
     * Puts the list sheet's top a third of the way down the screen; for example, a 2400 px tall
     * screen gives an 800 px margin.
     */
    private void adjustListMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dealerListView.getLayoutParams();
        params.setMargins(0, AppUtils.getScreenHeight(this) / 3, 0, 0);
        dealerListView.setLayoutParams(params);
    }

    /**
     * An explicit location wins. Otherwise the current or car location is used, but only when
     * LocationUtil.getBestLocation finds a fix. With neither, the call does nothing and shows no
     * progress. Results come back through DealerMapSearchCallback.
     */
    private void searchNearbyDealers(Location location) {
        Location currentLocation = LocationUtil.getCurrentOrCarLocation();
        if (location != null || LocationUtil.getBestLocation(SDMDealerMapActivity.this) != null) {
            showProgress();
            SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
            remoteViewModel.searchNearbyDealers(location != null ? location.getLatitude() : currentLocation.getLatitude(), location != null ? location.getLongitude() : currentLocation.getLongitude(), new DealerMapSearchCallback(this));
        }
    }

    // Lets the search callback show its results through the private list method.
    protected static void dispatchDealerList(SDMDealerMapActivity activity, List list) {
        activity.showDealerList(list);
    }

    /**
     * Sets the visibility of every view for the three states; other MapEnum values only store the
     * state.
     */
    private void setMapState(MapEnum mapEnum) {
        mapState = mapEnum;
        if (mapState == MapEnum.SDM_MAP_LIST) {
            dealerDetailCloseImage.setVisibility(View.GONE);
            if (FeatureFlags.usesMapSearchScreen()) {
                mmeTitleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            bottomImageLayout.setVisibility(View.VISIBLE);
            dealerListView.setVisibility(View.VISIBLE);
            dealerDetailView.setVisibility(View.GONE);
            if (searchThisAreaView.getVisibility() == View.INVISIBLE) {
                searchThisAreaView.setVisibility(View.VISIBLE);
            }
        } else if (mapState == MapEnum.SDM_MAP_DETAIL) {
            // The detail state hides both title bars, whichever flag is on, and shows the close
            // icon.
            titleLayout.setVisibility(View.GONE);
            mmeTitleLayout.setVisibility(View.GONE);
            bottomImageLayout.setVisibility(View.GONE);
            dealerListView.setVisibility(View.GONE);
            dealerDetailView.setVisibility(View.VISIBLE);
            dealerDetailCloseImage.setVisibility(View.VISIBLE);
            if (searchThisAreaView.getVisibility() == View.VISIBLE) {
                searchThisAreaView.setVisibility(View.INVISIBLE);
            }
        } else if (mapState == MapEnum.SDM_MAP_NORMAL) {
            dealerDetailCloseImage.setVisibility(View.GONE);
            if (FeatureFlags.usesMapSearchScreen()) {
                mmeTitleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            bottomImageLayout.setVisibility(View.VISIBLE);
            dealerListView.setVisibility(View.GONE);
            dealerDetailView.setVisibility(View.GONE);
            searchThisAreaView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows progress and asks for the dealer's coupons by id; DealerServiceOffersCallback handles
     * the reply together with the dealer.
     */
    private void loadDealerOffers(SDMDealerModel dealer) {
        showProgress();
        SDMDealerViewModel dealerViewModel = new SDMDealerViewModel(this);
        dealerViewModel.getCoupons(dealer.getId(),
                new DealerServiceOffersCallback(this, dealer));
    }

    private void initViews() {
        // Created before setupListeners runs at the end of this method, so the dialog gets its
        // selection listener.
        if (FeatureFlags.supportsMultipleDealers()) {
            multiDealerDialog = new SDMSetMultiDealerDialog(this);
        }

        allTitleLayout = findViewById(R.id.id_all_title_layout);
        titleLayout = findViewById(R.id.id_title_layout);
        searchContentEdit = findViewById(R.id.id_search_content_edit);
        mapExitText = findViewById(R.id.id_map_exit_text);

        mmeTitleLayout = findViewById(R.id.id_mme_title_layout);
        mmeSearchContentEdit = findViewById(R.id.id_mme_search_content_edit);
        mmeSearchContentEdit.setText(getString(R.string.app_map_lab_search_dealer_name).toUpperCase());
        searchThisAreaView = findViewById(R.id.id_search_this_area_view);

        mmeMapBackImage = findViewById(R.id.id_mme_map_back_image);

        dealerDetailCloseImage = findViewById(R.id.id_dealer_detail_close_image);
        bottomImageLayout = findViewById(R.id.id_bottom_image_layout);
        preferredDealerImage = findViewById(R.id.id_preferred_dealer_image);
        nearbyDealerImage = findViewById(R.id.id_nearby_dealer_image);

        currentLocationImage = findViewById(R.id.id_current_location_image);
        dealerListView = findViewById(R.id.id_dealer_list_view);
        dealerDetailView = findViewById(R.id.id_dealer_detail_view);

        // Puts the views in normal state before the flag-specific title and button visibility is
        // applied.
        setMapState(MapEnum.SDM_MAP_NORMAL);
        if (FeatureFlags.usesMapSearchScreen()) {
            titleLayout.setVisibility(View.GONE);
            mmeTitleLayout.setVisibility(View.VISIBLE);
            preferredDealerImage.setVisibility(View.GONE);
            nearbyDealerImage.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            mmeTitleLayout.setVisibility(View.GONE);
            nearbyDealerImage.setVisibility(View.GONE);
            // The preferred-dealer button is hidden without a vehicle VIN, and also when entrance
            // is 0 and the activity only returns a choice.
            if (selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin()) || entrance == 0) {
                preferredDealerImage.setVisibility(View.GONE);
            } else {
                preferredDealerImage.setVisibility(View.VISIBLE);
            }
        }

        setTopMargin(allTitleLayout);
        setTopMargin(dealerDetailCloseImage);

        adjustListMargin();
        setMapState(MapEnum.SDM_MAP_NORMAL);
        setupListeners();
    }

    /**
     * A null location leaves the stored one unchanged, but the map is still refreshed.
     */
    private void updateCurrentLocation(Location location) {
        if (location != null) {
            SDMAppDataUtil.getInstance().setCurrentLocation(location);
        }

        if (mapController != null) {
            mapController.onMapRefresh();
            mapController.setMapFlags(forceLocationUpdate, true);
        }
    }

    /**
     * Reads the selected vehicle again and returns without progress if there is none.
     */
    private void saveDealerSelection(SDMDealerModel dealer, boolean isPreferred, boolean isPrimary) {
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle == null) {
            return;
        }
        showProgress();
        String dealerCode = null;
        String distributorCode = null;
        List<SDMPreferredDealerModel> preferredDealers = null;
        // In multi-dealer mode it sends a list with a "service" entry for preferred and a "sales"
        // entry for primary, and leaves the single codes null. For example, both flags true gives
        // two entries with the same dealer code. In single mode it sends only the codes and a null
        // list.
        if (FeatureFlags.supportsMultipleDealers()) {
            preferredDealers = new ArrayList<>();
            if (isPreferred) {
                SDMPreferredDealerModel preferredDealer = new SDMPreferredDealerModel();
                preferredDealer.setPreferredDealerType("service");
                preferredDealer.setDealerCode(dealer.getId());
                preferredDealer.setDistributorCode(dealer.getDistributorCode());
                preferredDealers.add(preferredDealer);
            }
            if (isPrimary) {
                SDMPreferredDealerModel preferredDealer = new SDMPreferredDealerModel();
                preferredDealer.setPreferredDealerType("sales");
                preferredDealer.setDealerCode(dealer.getId());
                preferredDealer.setDistributorCode(dealer.getDistributorCode());
                preferredDealers.add(preferredDealer);
            }
        } else {
            dealerCode = dealer.getId();
            distributorCode = dealer.getDistributorCode();
        }
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.updatePreferredDealer(selectedVehicle.getVin(), dealerCode,
                distributorCode, preferredDealers, new DealerSetDealerCallback(this,
                        isPreferred, dealer, isPrimary));
    }

    /**
     * Starts from an empty list, switches to list state and copies the result into dealers. The
     * map controller gets the result even when it is empty.
     */
    private void showDealerList(List<SDMDealerModel> result) {
        resetDealerList();
        setMapState(MapEnum.SDM_MAP_LIST);
        dealers.addAll(result);
        if (dealers != null && dealers.size() > 0) {
            dealerListView.setVisibility(View.VISIBLE);
            dealerListView.setPoiList(searchModeCode, dealers, mapTab);
            // After 50 ms, lifts the bottom buttons above the list layer plus 20 dp. For example,
            // a 600 px offset at density 2 gives a 640 px bottom margin.
            new Handler().postDelayed(() -> {
                setBottomMargin(dealerListView.getLayerOffset() + DimensionUtil.dpToPx(SDMDealerMapActivity.this, 20f));
            }, 50);
        } else {
            dealerListView.setVisibility(View.GONE);
        }

        if (mapController != null) {
            mapController.showItems((List) result, mapTab);
        }
    }

    /**
     * Returns to the list built by the last showDealerList without reloading; hideItems gets the
     * same list and tab.
     */
    private void refreshDealerListView() {
        setMapState(MapEnum.SDM_MAP_LIST);
        dealerListView.setVisibility(dealers.size() > 0 ? View.VISIBLE : View.GONE);
        if (mapController != null) {
            mapController.hideItems((List) dealers, mapTab);
        }
    }

    /**
     * Lists the preferred dealer first and, in multi-dealer mode, the sales dealer second. If
     * either is missing, a prompt is shown whose first action opens a dealer search. With no
     * stored dealers, the tab and the current list stay unchanged.
     */
    private void showMyDealers() {
        List<SDMDealerModel> result = new ArrayList<>();
        SDMDealerModel preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        if (preferredDealer != null) {
            result.add(preferredDealer);
        }
        if (FeatureFlags.supportsMultipleDealers()) {
            SDMDealerModel primaryDealer = SDMAppDataUtil.getInstance().getSalesDealer();
            if (primaryDealer != null) {
                result.add(primaryDealer);
            }
            if (preferredDealer == null || primaryDealer == null) {
                showPreferredDealerPrompt(
                        preferredDealer, new PairActionCallback() {
                            @Override
                            public void onFirstAction() {
                                openDealerSearch();
                            }

                            @Override
                            public void onSecondAction() {
                            }
                        });
            }
        }
        if (result.size() > 0) {
            mapTab = MapTabEnum.SDM_MAP_TAB_MY_DEALER;
            showDealerList(result);
        }
    }

    /**
     * 16 dp on the left, right and top, plus the status bar height on top, so the view clears the
     * status bar.
     */
    private void setTopMargin(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(DimensionUtil.dpToPx(this, 16f),
                AppUtils.getStatusBarHeight(this) + DimensionUtil.dpToPx(this, 16f),
                DimensionUtil.dpToPx(this, 16f),
                0);
        view.setLayoutParams(params);
    }

    /**
     * Converts the dealer to a place mark; DealerAddFavoriteCallback gets the original data for
     * its result.
     */
    private void addFavorite(Object data) {
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.addFavoritePoi(LocationUtil.toPlaceMarkInfo(data),
                new DealerAddFavoriteCallback(this, data));
    }

    /**
     * Deletes by the id LocationUtil.getFormatId builds from the same data.
     */
    private void removeFavorite(Object data) {
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.deleteFavoritePoi(LocationUtil.getFormatId(data), LocationUtil.toPlaceMarkInfo(data),
                new DealerRemoveFavoriteCallback(this, data));
    }

    /**
     * Sends a single-item place list to the car.
     */
    private void sendDealerToCar(Object data) {
        List<SDMPlaceMarkInfo> placeList = new ArrayList<>();
        placeList.add(LocationUtil.toPlaceMarkInfo(data));
        sendPlacesToCar(placeList, null);
    }

    /**
     * Works only for views inside a RelativeLayout, because of the cast.
     */
    private void setBottomMargin(int value) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) bottomImageLayout.getLayoutParams();
        params.bottomMargin = value;
        bottomImageLayout.setLayoutParams(params);
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Stops any pending location request so it does not keep running while paused.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        // Asks for a new fix only when no location has been stored yet.
        if (SDMAppDataUtil.getInstance().getCurrentLocation() == null) {
            startLocationUpdates();
        }
    }

    /**
     * Returns 0 while the detail sheet is hidden, so callers can add it without checking.
     */
    public int getDetailOffset() {
        if (dealerDetailView.getVisibility() == View.VISIBLE) {
            return dealerDetailView.getPOIDetailOffSet();
        } else {
            return 0;
        }
    }

    public int getListOffset() {
        if (dealerListView != null) {
            return dealerListView.getPOIListOffSet();
        } else {
            return 0;
        }
    }

    @Override
    public void onCameraMoveStarted() {
        if (mapController != null) {
            mapController.setMapFlags(false, true);
        }
        // Outside search mode, each camera move runs the access check again. It then either shows
        // the stored dealers or opens a dealer search.
        if (!searchMode) {
            checkVehicleAccess(selectedVehicle,
                    () -> showMyDealers(),
                    () -> openDealerSearch());
        }
    }

    @Override
    public void onItemClick(int position) {
        showDealerDetail(position);
    }

    /**
     * Handles only request code 100 with RESULT_OK. Mode 5 returns a default dealer and closes.
     * Mode 4 shows my dealers, then opens the first entry's detail, if any, after 100 ms. Any other mode
     * shows the stored search dealer list.
     */
    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || requestCode != 100) {
            return;
        }
        // Modes 4 and 5 take the branches described above; a missing extra reads as 0 and falls
        // into the search-list branch.
        searchModeCode = data.getIntExtra("searchMode", 0);
        if (searchModeCode == 5) {
            Intent intent = new Intent();
            intent.putExtra("dealer", VehicleHelper.createDefaultDealer());
            setResult(RESULT_OK, intent);
            finish();
        } else if (searchModeCode == 4) {
            resetDealerList();
            showMyDealers();
            new Handler().postDelayed(() -> {
                if (dealers.size() > 0) {
                    showDealerDetail(0);
                }
            }, 100);
        } else {
            searchTitle = data.getStringExtra("searchTitle");
            // Both search fields get the title only when the classic field exists and a title came
            // back.
            if (searchContentEdit != null && searchTitle != null) {
                searchContentEdit.setText(searchTitle);
                mmeSearchContentEdit.setText(searchTitle);
            }
            mapTab = MapTabEnum.SDM_MAP_TAB_DEALERS;
            showDealerList(SDMAppDataUtil.getInstance().getSearchDealerList());
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters: the extras set the mode fields used by initViews, and
        // initLocationServices must come before startLocationUpdates.
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_dealer_map);

        StatusBarUtil.setLightMode(this, false);
        readIntentExtras();
        setupMapFragment();
        initViews();
        initLocationServices();
        startLocationUpdates();
    }

    @Override
    public void onDealerButtonClick(DealerDetailBtnEnum index, Object data) {
        // Non-dealer data is ignored, so every button below receives an SDMDealerModel.
        if (!(data instanceof SDMDealerModel)) {
            return;
        }
        SDMDealerModel dealer = (SDMDealerModel) data;

        if (index == DealerDetailBtnEnum.SDM_DEALER_OFFERS) {
            loadDealerOffers(dealer);
        } else if (index == DealerDetailBtnEnum.SDM_DEALER_SET_PREFERRED) {
            AnalyticsTracker.trackAction("dealer", null, null, "preferred_dealer_setup", "dealer_search", "button", "set_preferred_dealer");
            if (FeatureFlags.supportsMultipleDealers()) {
                if (multiDealerDialog != null) {
                    // The dialog gets 1 when entrance is 0 and 0 otherwise, together with the
                    // passed-in vehicle.
                    if (entrance == 0) {
                        multiDealerDialog.bindDealer(dealer, 1, extraVehicle);
                    } else {
                        multiDealerDialog.bindDealer(dealer, 0, extraVehicle);
                    }
                    multiDealerDialog.show();
                }
            } else {
                // Single-dealer mode asks for confirmation. On OK, entrance 0 returns the dealer
                // to the caller; otherwise it saves the dealer as preferred only.
                showDialog(R.string.app_map_btn_set_preferred_dealer, R.string.app_map_dg_ctn_set_preferred_dealer,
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
                                    saveDealerSelection(dealer, true, false);
                                }
                            }

                            @Override
                            public void onSecondAction() {
                            }
                        });
            }
        } else if (index == DealerDetailBtnEnum.SDM_DEALER_SEND_TO_CAR) {
            sendDealerToCar(data);
        } else if (index == DealerDetailBtnEnum.SDM_DEALER_ADD_FAVORITE) {
            addFavorite(data);
        } else if (index == DealerDetailBtnEnum.SDM_DEALER_REMOVE_FAVORITE) {
            removeFavorite(data);
        } else if (index == DealerDetailBtnEnum.SDM_DEALER_REQUEST_SERVICE) {
            // Service requests are not available to guests.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            } else {
                openServiceRequest(dealer, null, false);
            }
        }
    }

    @Override
    public void onCameraMoveEnded() {
        // Collapses the list only while search results are shown, not the stored dealers. The
        // updateZoom flag makes the resulting layer callback close the map instead of redrawing.
        if (dealerListView != null && mapState == MapEnum.SDM_MAP_LIST &&
                mapTab != MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
            updateZoom = false;
            dealerListView.collapseLayer();
        }
    }

    @Override
    public void onSheetStateChanged(int state) {
        // Only in detail state: 4 shows the close icon, 3 hides it, and other values leave it as
        // it is.
        if (mapState == MapEnum.SDM_MAP_DETAIL) {
            if (state == 4) {
                dealerDetailCloseImage.setVisibility(View.VISIBLE);
            } else if (state == 3) {
                dealerDetailCloseImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The index must be within dealers, since it reads dealers.get(index) directly; the map
     * controller then focuses the same index.
     */
    public void showDealerDetail(int index) {
        SDMDealerModel dealer = dealers.get(index);
        setMapState(MapEnum.SDM_MAP_DETAIL);
        dealerDetailView.setData(dealer, mapTab, entrance, extraVehicle);
        if (mapController != null) {
            mapController.showPoiList(index, mapTab, dealerListView);
        }
    }

    @Override
    public void onBackPressed() {
        // In detail state, back passes 4 to the detail sheet and returns to the list instead of
        // leaving.
        if (mapState == MapEnum.SDM_MAP_DETAIL) {
            if (dealerDetailView != null) {
                dealerDetailView.onSheetStateChanged(4);
            }
            refreshDealerListView();
        } else {
            super.onBackPressed();
        }
    }

    public void onCameraIdle() {
        // Offers a search of the visible area whenever the camera stops while the list or the
        // empty map is shown.
        if (MapEnum.SDM_MAP_LIST == mapState || MapEnum.SDM_MAP_NORMAL == mapState) {
            searchThisAreaView.setVisibility(View.VISIBLE);
        }
    }

    public void onDealerSearchClick(View view) {
        // A null view is ignored; otherwise the analytics label follows searchMode.
        if (view == null) {
            return;
        }
        if (searchMode) {
            AnalyticsTracker.trackAction("dealer", null, null, "dealer_map", "dealer_search", "button", "search");
        } else {
            AnalyticsTracker.trackAction("dealer", null, null, "preferred_dealer_map", "dealer_search", "button", "search");
        }
        Intent intent = new Intent();
        // Opens either the map search screen or the dealer search screen with the current mode
        // fields; both answer through request code 100.
        if (FeatureFlags.usesMapSearchScreen()) {
            intent.setClass(this, SDMCVMapSearchActivity.class);
            intent.putExtra("searchDealer", true);
        } else {
            intent.setClass(this, SDMDealerSearchActivity.class);
            intent.putExtra("searchTitle", searchTitle);
            intent.putExtra("searchMode", searchModeCode);
            intent.putExtra("entrance", entrance);
            intent.putExtra("dealerModel", dealerModel);
            intent.putExtra("fromPreferDealer", fromPreferDealer);
        }
        startActivityForResult(intent, 100);
    }
}
