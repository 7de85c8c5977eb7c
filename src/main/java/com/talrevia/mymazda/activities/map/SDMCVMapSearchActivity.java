/*
 * Drives the place and dealer search screen. readIntentExtras sets the mode flags (fromHome,
 * wayPoint, geofence, searchDealer) before initViews, and later branches read them. With an empty
 * field the list shows the preferred dealer and the search history. While text is present a timer
 * requests autocomplete, and submitting runs a nearby or dealer search. Results arrive in the
 * sibling callback classes. These read the shared fields searchEdit, searching, historyList and
 * the flags, then refill the list, return a result to the caller or open the map.
 */
package com.talrevia.mymazda.activities.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocationUtil;
import app.network.ApiCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;
import app.util.PermissionHelper;
import lib.statusbar.StatusBarUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SearchSuggestionAdapter;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGoogleAutoCompleteModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SDMCVMapSearchActivity extends SDMBaseActivity {

    private ImageView backImage;

    /**
     * Package-visible so the callback classes can read the current text.
     */
    EditText searchEdit;
    private LinearLayout historyLayout;
    private RecyclerView resultList;
    private SearchSuggestionAdapter resultAdapter;

    /**
     * Hidden by AutoCompleteCallback when predictions appear and restored by showPreferredDealer.
     */
    LinearLayout preferredDealerLayout;
    private RelativeLayout preferredAddressLayout;
    private TextView preferredAddressLine1;
    private TextView preferredAddressLine2;

    /**
     * Stays null until SearchHistoryCallback fills it; loadSearchHistory uses null to decide
     * whether to fetch.
     */
    List<SDMPlaceMarkInfo> historyList;

    /**
     * Mode flags from the launching intent; wherever geofence and wayPoint are both tested,
     * geofence is checked first.
     */
    boolean fromHome;
    boolean wayPoint;
    boolean geofence;

    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Dealer-name mode hides history and skips both the autocomplete watcher and the text
     * listener; it may also send submits to the dealer search.
     */
    private boolean searchDealer;

    /**
     * Set by searchNearby and cleared on each text change. While it is set, the watcher sends no
     * autocomplete requests and AutoCompleteCallback drops predictions.
     */
    boolean searching;
    /**
     * Text of the last autocomplete request. The watcher skips text equal to it, and it is cleared
     * when the field empties so the same word can be requested again.
     */
    private String lastQuery;

    private Timer searchTimer;
    private TimerTask searchTimerTask;

    /**
     * Cancels both the timer and its task and nulls them, so repeated calls, or a call before any
     * start, do nothing further.
     */
    private void cancelSearchTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        if (searchTimerTask != null) {
            searchTimerTask.cancel();
            searchTimerTask = null;
        }
    }

    private void requestFindMyCar() {
        // Sends a find-my-car request; nothing in this class reads the response.
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.sendFindMyCar(true, new ApiCallback<SDMBaseResponse>());
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Updates are delivered on the main looper. Without permission, the request waits for the
        // permission prompt and re-checks locationClient, which exists only after initLocation.
        if (PermissionHelper.hasLocationPermission((Context) this)) {
            if (locationClient != null) {
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        } else {
            PermissionHelper.requestLocationPermission(this, ok -> {
                if (ok && locationClient != null) {
                    locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                }
            });
        }
    }

    private void refreshPreferredDealer() {
        // Passes showPreferredDealer to checkVehicleAccessFlags as the callback for the selected
        // vehicle.
        checkVehicleAccessFlags(false, false, false, SDMAppDataUtil.getInstance().getSelectedVehicle(), this::showPreferredDealer, null);
    }

    private void loadSearchHistory() {
        // History is fetched only while historyList is null; once loaded, it is redrawn from
        // memory.
        if (historyList == null) {
            showProgress();
            SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
            remoteViewModel.fetchPoiSearchHistory(new SearchHistoryCallback(this));
        } else {
            refreshResults();
        }
    }

    // Polls the search field every second and requests autocomplete results for new text.
    private void startSearchWatcher() {
        cancelSearchTimer();
        searchTimer = new Timer();
        // run executes on the Timer's own background thread, not the main thread.
        searchTimerTask = new TimerTask() {
            @Override
            public void run() {
                String text;
                try {
                    text = searchEdit.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    text = "";
                }
                // Example: typing cafe makes the next tick request cafe and record it as
                // lastQuery, and later ticks skip it until the text changes. Text over 512
                // characters is never sent from here. If no location is available, lastQuery stays
                // unchanged and the next tick tries again.
                if (!TextUtils.isEmpty(text) && text.length() <= 512 &&
                        (lastQuery == null || !lastQuery.equals(text))) {
                    if (!searching) {
                        searchPlaces(text);
                    }
                }
            }
        };
        // First check after 1 ms, then every 1000 ms until cancelSearchTimer runs, which
        // onPauseHook does; onResumeHook starts it again.
        searchTimer.schedule(searchTimerTask, 1, 1000L);
    }

    private void bindListeners() {
        bindClick(backImage, view -> finish());

        bindClick(historyLayout, view -> {
            // Guests cannot open history. The history screen gets the same mode flags, and in
            // geofence mode it is started for result with request code 135, which
            // onActivityResultHook handles.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            } else {
                AppUtils.hideKeyboard(this);
                Intent intent = new Intent();
                intent.putExtra("isFromHome", fromHome);
                intent.putExtra("isWayPoint", wayPoint);
                intent.putExtra("isGeofence", geofence);

                intent.setClass(this, SDMCVMapSearchHistoryActivity.class);
                if (geofence) {
                    startActivityForResult(intent, 135);
                } else {
                    startActivity(intent);
                }
            }
        });

        // Dealer mode gets no text listener, so searching and lastQuery are never reset there.
        if (!searchDealer) {
            bindTextChange(searchEdit, text -> {
                // Any edit ends the nearby-search lock, letting the watcher and late predictions
                // update the list again.
                searching = false;
                try {
                    // Keeps the cursor at the end; clearing the field resets lastQuery and shows
                    // the default view.
                    searchEdit.setSelection(text.length());
                    String editText = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(editText)) {
                        lastQuery = null;
                        refreshResults();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        bindEditorAction(searchEdit, actionId -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editText = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(editText)) {
                    AnalyticsTracker.trackSearch("search",null, null, null, null, null,
                            "search", "poi_search", "search", "submit", "search");
                    AppUtils.hideKeyboard(this);
                    // Runs the nearby search unless both searchDealer and the market flag are set,
                    // which is the only path to the dealer search.
                    if (!searchDealer || !FeatureFlags.isMarketMmeMciMaAlt()) {
                        searchNearby(searchEdit.getText().toString());
                    } else {
                        searchDealers(searchEdit.getText().toString());
                    }
                }
            }
        });

        bindClick(preferredAddressLayout, view -> {
            Intent intent;
            if (geofence) {
                intent = new Intent();
                // Without a preferred dealer, geofence mode returns an intent with no location
                // extras.
                if (SDMAppDataUtil.getInstance().getPreferredDealer() != null) {
                    intent.putExtra("poiLocation", SDMAppDataUtil.getInstance().getPreferredDealer().getDealerLocation());
                    intent.putExtra("poiName", SDMAppDataUtil.getInstance().getPreferredDealer().getName());
                }
            } else if (wayPoint) {
                intent = new Intent();
                intent.putExtra("poi", LocationUtil.createFavoriteModel(SDMAppDataUtil.getInstance().getPreferredDealer()));
            } else {
                // Default mode stores the preferred dealer as a one-item search list and hands off
                // with an empty keyword and searchMode 4.
                List<SDMDealerModel> dealerList = new ArrayList<>();
                dealerList.add(SDMAppDataUtil.getInstance().getPreferredDealer());
                SDMAppDataUtil.getInstance().setSearchPOIList(dealerList);
                SDMAppDataUtil.getInstance().setSearchDealerList(dealerList);
                intent = new Intent();
                intent.putExtra("keyword", "");
                intent.putExtra("searchMode", 4);
                if (fromHome) {
                    intent.putExtra("entrance", 2);
                    intent.setClass(this, SDMCVMapActivity.class);
                    startActivity(intent);
                    // From home, the map opens and this screen keeps running instead of returning
                    // a result.
                    return;
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

    }

    private void readIntentExtras() {
        // Each flag defaults to false when its extra is absent.
        fromHome = getIntent().getBooleanExtra("isFromHome", false);
        wayPoint = getIntent().getBooleanExtra("isWayPoint", false);
        geofence = getIntent().getBooleanExtra("isGeofence", false);
        searchDealer = getIntent().getBooleanExtra("searchDealer", false);
    }

    private void initLocation() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Requests a fix every 100 ms, but the callback removes itself after the first non-empty
        // result, so this yields a single fix.
        locationRequest = LocationRequest.create().setInterval(100L);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult.getLocations().size() > 0) {
                    // The first location in the batch becomes the shared current location.
                    SDMAppDataUtil.getInstance().setCurrentLocation(locationResult.getLocations().get(0));
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void initViews() {
        backImage = findViewById(R.id.id_map_back_image);
        searchEdit = findViewById(R.id.id_search_edit);
        historyLayout = findViewById(R.id.id_history_layout);
        resultList = findViewById(R.id.id_search_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));

        preferredDealerLayout = findViewById(R.id.id_my_partner_layout);
        preferredAddressLayout = findViewById(R.id.id_my_partner_address_layout);
        preferredAddressLine1 = findViewById(R.id.id_my_partner_address_line1_text);
        preferredAddressLine2 = findViewById(R.id.id_my_partner_address_line2_text);

        // Dealer mode gets its own back-button colour, an upper-case dealer hint and no history
        // entry.
        if (searchDealer) {
            backImage.setBackgroundColor(getColor(R.color.color907963));
            searchEdit.setHint(getString(R.string.app_map_lab_search_dealer_name).toUpperCase());
            historyLayout.setVisibility(View.GONE);
        } else {
            backImage.setBackgroundColor(getColor(R.color.color2B2B2B));
            searchEdit.setHint("");
            historyLayout.setVisibility(View.VISIBLE);
        }

        // Starts hidden; only the market flag triggers the dealer lookup that may show it.
        preferredDealerLayout.setVisibility(View.GONE);
        if (FeatureFlags.isMarketMME()) {
            refreshPreferredDealer();
        }

        // Dealer mode neither loads history nor starts the autocomplete watcher.
        if (!searchDealer) {
            loadSearchHistory();
            startSearchWatcher();
        }

        if (fromHome || wayPoint) {
            requestFindMyCar();
        }

        // Listeners are bound last, after searchDealer and the views are set, because
        // bindListeners branches on both.
        bindListeners();

    }

    /**
     * Default empty-query view: the preferred-dealer panel plus the history sections. With no
     * history loaded, the list is empty.
     */
    final void refreshResults() {
        showPreferredDealer();
        setupAdapter(historyList);
    }

    private void showPreferredDealer() {
        SDMDealerModel model = SDMAppDataUtil.getInstance().getPreferredDealer();
        // The panel shows only when a preferred dealer exists and the market flag is set.
        if (model != null && FeatureFlags.isMarketMME()) {
            preferredAddressLine1.setText(model.getName());
            preferredAddressLine2.setText(model.getDetailAddress(false));
            preferredDealerLayout.setVisibility(View.VISIBLE);
        } else {
            preferredDealerLayout.setVisibility(View.GONE);
        }
    }

    private String formatSectionTitle(Date date) {
        // The first match wins, so a date from today reads Today even though it is also this week;
        // anything older than this year shows its formatted year.
        if (InboxHelper.isSameDay(date)) {
            return getString(R.string.app_map_lab_today);
        } else if (InboxHelper.isYesterday(date)) {
            return getString(R.string.app_map_lab_yesterday);
        } else if (InboxHelper.isSameWeek(date)) {
            return getString(R.string.app_map_lab_this_week);
        } else if (InboxHelper.isPreviousWeek(date)) {
            return getString(R.string.app_map_lab_last_week);
        } else if (InboxHelper.isSameMonth(date)) {
            return getString(R.string.app_map_lab_this_month);
        } else if (InboxHelper.isPreviousMonth(date)) {
            return getString(R.string.app_map_lab_last_month);
        } else if (InboxHelper.isSameYear(date)) {
            return getString(R.string.app_map_lab_this_year);
        } else {
            return DateFormatUtils.formatYear(date);
        }
    }

    private void loadPlaceDetail(SDMGooglePOIModel model) {
        showProgress();
        SDMPoiSearchViewModel poiSearchViewModel = new SDMPoiSearchViewModel(this);
        // The chosen model travels to PoiDetailCallback, which uses its name as the keyword.
        poiSearchViewModel.getPlaceDetail(model.getPlace_id(), new PoiDetailCallback(this, model));
    }

    /**
     * Precondition: index + 1 < list.size(). Two history entries share a section when their titles
     * match, and any pair that is not both SDMPlaceMarkInfo counts as the same section.
     */
    private boolean isSameSection(int index, List list) {
        Object object = list.get(index);
        Object nextObject = list.get(index + 1);
        if (object instanceof SDMPlaceMarkInfo && nextObject instanceof SDMPlaceMarkInfo) {
            Date currentDate = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) object).getPoiSearchDate());
            Date nextDate = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) nextObject).getPoiSearchDate());
            String currentSection = formatSectionTitle(currentDate);
            String nextSection = formatSectionTitle(nextDate);
            return currentSection.equals(nextSection);
        }
        return true;
    }

    // History entries are sorted newest first and grouped under date headers;
    // other results go under a single result header.
    private <T> List<SDMSectionData> buildSections(List<T> list) {
        List<SDMSectionData> sections = new ArrayList<>();
        // Null or empty input yields an empty section list.
        if (list != null && list.size() > 0) {
            try {
                // Only the first element's type picks the layout. The list is sorted in place, so
                // the caller's list, such as historyList, is reordered.
                if (list.get(0) instanceof SDMPlaceMarkInfo) {
                    list.sort((o1, o2) -> {
                        if (o1 instanceof SDMPlaceMarkInfo && o2 instanceof SDMPlaceMarkInfo) {
                            Date date1 = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) o1).getPoiSearchDate());
                            Date date2 = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) o2).getPoiSearchDate());
                            return date2.compareTo(date1);
                        }
                        return 0;
                    });

                    T firstItem = list.get(0);
                    if (firstItem instanceof SDMPlaceMarkInfo) {
                        Date date = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) firstItem).getPoiSearchDate());
                        String section = formatSectionTitle(date);
                        sections.add(new SDMSectionData(true, section));
                    }

                    // Each item except the last is added, followed by a header when the next
                    // item's title differs. Example: entries from today, today and yesterday give
                    // Today, e0, e1, Yesterday, e2.
                    for (int i = 0; i < list.size() - 1; i++) {
                        sections.add(new SDMSectionData(false, list.get(i)));
                        if (!isSameSection(i, list)) {
                            T nextItem = list.get(i + 1);
                            if (nextItem instanceof SDMPlaceMarkInfo) {
                                Date date = DateFormatUtils.parseUtcDate(((SDMPlaceMarkInfo) nextItem).getPoiSearchDate());
                                String section = formatSectionTitle(date);
                                sections.add(new SDMSectionData(true, section));
                            }
                        }
                    }

                    // The last item is added outside the loop because isSameSection reads index +
                    // 1.
                    sections.add(new SDMSectionData(false, list.get(list.size() - 1)));
                } else {
                    // Non-history lists keep their given order, such as the distance order from
                    // NearbyPoiCallback.
                    sections.add(new SDMSectionData(true, getString(R.string.app_map_lab_result)));
                    for (int i = 0; i < list.size(); i++) {
                        sections.add(new SDMSectionData(false, list.get(i)));
                    }
                }
            } catch (Exception e) {
                // Any exception falls back to a flat list under the result header.
                logError("SDMCVMapSearchActivity", "formatData", e);
                sections.add(new SDMSectionData(true, getString(R.string.app_map_lab_result)));
                for (int i = 0; i < list.size() - 1; i++) {
                    sections.add(new SDMSectionData(false, list.get(i)));
                }
            }
        }
        return sections;
    }

    <T> void setupAdapter(List<T> list) {
        List sections = buildSections(list);
        // A new adapter replaces the previous one on each call, so the list shows only the latest
        // sections.
        resultAdapter = new SearchSuggestionAdapter(
                this,
                R.layout.ui_cv_map_search_item,
                R.layout.ui_cv_map_search_history_section,
                sections
        );
        resultList.setAdapter(resultAdapter);
        resultAdapter.setOnItemSelectListener(object -> {
            AppUtils.hideKeyboard(this);
            Intent intent;
            // History pick: geofence returns the location and name, way-point returns a favorite
            // model, and the default stores it as the search list and then either opens the map or
            // returns to the caller.
            if (object instanceof SDMPlaceMarkInfo) {
                SDMPlaceMarkInfo model = (SDMPlaceMarkInfo) object;
                if (geofence) {
                    intent = new Intent();
                    intent.putExtra("poiLocation", model.getPOILocation());
                    intent.putExtra("poiName", model.getName());
                } else if (wayPoint) {
                    intent = new Intent();
                    intent.putExtra("poi", LocationUtil.toFavoriteModel(model));
                } else {
                    List<SDMFavoritePOIModel> dataList = LocationUtil.toFavoriteList(model);
                    SDMAppDataUtil.getInstance().setSearchPOIList(dataList);

                    intent = new Intent();
                    intent.putExtra("keyword", model.getName());
                    intent.putExtra("isSearchHistory", true);
                    if (fromHome) {
                        intent.putExtra("entrance", 2);
                        intent.setClass(this, SDMCVMapActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
            } else if (object instanceof SDMGoogleAutoCompleteModel) {
                SDMGoogleAutoCompleteModel model = (SDMGoogleAutoCompleteModel) object;
                // An entry without a place_id becomes a nearby search for its description, while
                // one with an id fetches details. Neither finishes here; their callbacks decide.
                if (TextUtils.isEmpty(model.getPlace_id())) {
                    searchEdit.setText(model.getDescription());
                    searchNearby(model.getDescription());
                } else {
                    loadPlaceDetail(model.formatPOI());
                }
                return;
            } else if (object instanceof SDMGooglePOIModel) {
                intent = new Intent();
                intent.putExtra("poi", (SDMGooglePOIModel) object);
            } else {
                // Any other object is ignored.
                return;
            }

            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void searchPlaces(String keyword) {
        // Uses the current or car location; with neither, nothing is sent.
        Location location = LocationUtil.getCurrentOrCarLocation();
        if (location != null) {
            lastQuery = keyword;
            SDMPoiSearchViewModel poiSearchViewModel = new SDMPoiSearchViewModel(this);
            poiSearchViewModel.autoCompletePlaces(location, keyword, new AutoCompleteCallback(this));
        }
    }

    private void searchDealers(String keyword) {
        // The dealer search shows progress, and DealerSearchCallback hides it on errors.
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.searchDealersByKeywordWithCountry(keyword, new DealerSearchCallback(this, keyword));
    }

    private void searchNearby(String keyword) {
        // Over 512 characters only the limit dialog shows; for example, 513 characters sends
        // nothing.
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 512) {
            showDialog(
                    R.string.app_map_dg_til_search_limit,
                    R.string.app_map_dg_ctn_search_limit,
                    R.string.app_ok,
                    0,
                    null
            );
        } else {
            // With no best location, the search is silently skipped and searching stays unchanged.
            Location location = LocationUtil.getBestLocation(this);
            if (location != null) {
                // Set before the request so polling pauses and pending predictions are dropped
                // while results load.
                searching = true;
                showProgress();
                SDMPoiSearchViewModel poiSearchViewModel = new SDMPoiSearchViewModel(this);
                poiSearchViewModel.searchPlacesNearby(location, keyword, new NearbyPoiCallback(this, location, keyword));
            }
        }
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Location updates and the polling timer both stop while the screen is paused.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        cancelSearchTimer();
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        // Polling stopped by onPauseHook starts again.
        if (!searchDealer) {
            startSearchWatcher();
        }
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        LogUtil.debug("SDMCVMapSearchActivity", "onStartEqually");
        // Retries the one-shot location fix only for home or geofence entry, when no current
        // location is stored and Play services report SUCCESS.
        if ((fromHome || geofence) && SDMAppDataUtil.getInstance().getCurrentLocation() == null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            startLocationUpdates();
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Request 135 serves both the driver-alert map and the history screen; only an OK result
        // carrying a poi extra closes this screen.
        if (requestCode == 135 && resultCode == Activity.RESULT_OK && data != null) {
            Serializable poiObject = data.getSerializableExtra("poi");
            if (poiObject != null) {
                Intent intent = new Intent();
                if (poiObject instanceof SDMPlaceMarkInfo) {
                    SDMPlaceMarkInfo poi = (SDMPlaceMarkInfo) poiObject;
                    intent.putExtra("poiLocation", poi.getPOILocation());
                    intent.putExtra("poiName", poi.getName());
                } else if (poiObject instanceof SDMGooglePOIModel) {
                    // A Google POI is converted to a place mark; if that returns null, the result
                    // goes back without location extras.
                    SDMPlaceMarkInfo poi = ((SDMGooglePOIModel) poiObject).formatDealerToMark();
                    if (poi != null) {
                        intent.putExtra("poiLocation", poi.getPOILocation());
                        intent.putExtra("poiName", poi.getName());
                    }
                }
                // The field's current text goes back as searchTitle.
                intent.putExtra("searchTitle", searchEdit.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The layout is set first because initViews looks views up, then the intent flags are read
        // because initViews branches on them.
        setContentView(R.layout.activity_cv_map_search);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("search", "search", null, "", "search_home", true);
        readIntentExtras();
        initViews();
        // The location client is created only for home or geofence entry; otherwise
        // startLocationUpdates finds it null.
        if (fromHome || geofence) {
            initLocation();
            startLocationUpdates();
        }
    }
}
