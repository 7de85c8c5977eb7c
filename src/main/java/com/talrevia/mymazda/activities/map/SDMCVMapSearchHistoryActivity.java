/*
 * Shows the user's past place searches and, outside geofence mode, a second tab of places sent to
 * the car, grouped under relative date headers such as today or last week. On create it reads the
 * mode flags, builds the toolbar and views, selects the first tab and starts the remote fetches.
 * The two callbacks fill historyPois and sendPois, and setupHistoryAdapter turns the list for the
 * current tab into header and item rows. A tap on a place returns it as a result in geofence mode,
 * opens the map or way-point screen, or, in edit mode, feeds a multi-select whose checked places
 * can be sent to the car together.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.InboxHelper;
import app.address.LocationUtil;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMSectionAdapter;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMCVMapSearchHistoryActivity extends SDMBaseActivity {
    private LinearLayout historyTabLayout;
    private LinearLayout recentSearchTab, sendToCarTab;
    private TextView recentSearchText, sendToCarText;
    private ImageView recentSearchImage, sendToCarImage;
    private RecyclerView historyListView;
    private LinearLayout bottomLayout;
    private TextView sendToCarButton;
    /**
     * Both flags come from intent extras. isGeofence hides the tabs and makes a tap return the
     * place to the caller, and isWayPoint opens the way-point screen instead of the map.
     */
    private boolean isGeofence;
    private boolean isWayPoint;
    /**
     * These lists are package-visible because the history callbacks replace them with the response
     * lists. buildSections then sorts whichever one is shown in place.
     */
    List<SDMPlaceMarkInfo> historyPois = new ArrayList<>();
    List<SDMPlaceMarkInfo> sendPois = new ArrayList<>();
    private SDMSectionAdapter historyAdapter;
    /**
     * When the adapter is built, 0 selects historyPois and any other value selects sendPois.
     */
    private int tabIndex = 0;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_cv_map_search_history);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen(
                "poi history", "search", null, "",
                "poi_history", true);

        // The extras must be read first, because setupToolbar and initViews both branch on
        // isGeofence.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode by hiding the send bar and restoring swipe, instead
        // of closing the screen.
        if (historyAdapter != null && historyAdapter.isEditMode()) {
            bottomLayout.setVisibility(View.GONE);
            historyAdapter.setSwipeEnabled(true);
            historyAdapter.setEditMode(false);
        } else {
            finish();
        }
    }

    private void readIntentExtras() {
        isWayPoint = getIntent().getBooleanExtra("isWayPoint", false);
        isGeofence = getIntent().getBooleanExtra("isGeofence", false);
    }

    private void setupToolbar() {
        if (isGeofence) {
            setTitleText(getString(R.string.app_search_history_til_recent_search_history));

        } else {
            setTitleText(getString(R.string.app_search_history_til_history));
            // Only the non-geofence toolbar gets the multi-send menu. Picking its item enters edit
            // mode through the listener set in setupRightMenuEvents.
            setRightMenuItems(null, Collections.singletonList(RightMenuEnum.MENU_SEND_MULTIPLE_POI));
            setRightIcon(R.mipmap.btn_right_menu, true);
            setRightClickListener((TitleRightClickListener) null, true);
        }
        setTitleBackgroundColor(getColor(R.color.color2B2B2B));
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // The arrow goes through onBackPressed, so it also leaves edit mode before the screen is
        // closed.
        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();
        historyTabLayout = findViewById(R.id.id_history_tab_layout);
        recentSearchTab = findViewById(R.id.id_recent_search_tab);
        sendToCarTab = findViewById(R.id.id_send_to_car_tab);
        recentSearchText = findViewById(R.id.id_recent_search_text);
        sendToCarText = findViewById(R.id.id_send_to_car_text);
        recentSearchImage = findViewById(R.id.id_recent_search_image);
        sendToCarImage = findViewById(R.id.id_send_to_car_image);
        historyListView = findViewById(R.id.id_history_list_view);
        historyListView.setLayoutManager(new LinearLayoutManager(this));
        bottomLayout = findViewById(R.id.id_bottom_layout);
        sendToCarButton = findViewById(R.id.id_send_to_car_button);
        // The send bar starts hidden. It is shown only in edit mode while at least one place is
        // checked.
        bottomLayout.setVisibility(View.GONE);

        if (isGeofence) {
            historyTabLayout.setVisibility(View.GONE);
            // selectTab builds an adapter from the still-empty list before any fetch returns, so
            // historyAdapter is non-null from here on.
            selectTab(0);
            loadSearchHistory();
        } else {
            historyTabLayout.setVisibility(View.VISIBLE);
            selectTab(0);
            loadSearchHistory();
            // Both fetches run at once, and each one shows progress. Only the search-history
            // callback rebuilds the adapter.
            loadSendHistory();
        }

        bindListeners();
    }

    private void setupRightMenuEvents() {
        if (rightMenuPopup != null) {
            // Swipe is always turned off, but edit mode is entered only when the adapter has rows.
            // Headers count as rows here.
            rightMenuPopup.setOnItemClickListener(item -> {
                if (historyAdapter != null) {
                    historyAdapter.setSwipeEnabled(false);
                    if (historyAdapter.getData().size() > 0) {
                        historyAdapter.setEditMode(true);
                    }
                }
            });
        }
    }

    private void bindListeners() {
        setupRightMenuEvents();

        recentSearchTab.setOnClickListener(v -> {
            // A tap on the tab that is already selected does nothing. Switching tabs hides the
            // send bar and rebuilds the adapter for the other list through selectTab.
            if (!isRecentSearchTabSelected()) {
                bottomLayout.setVisibility(View.GONE);
                if (historyAdapter != null) {
                    historyAdapter.setSwipeEnabled(true);
                }
                selectTab(0);
            }
        });

        sendToCarTab.setOnClickListener(v -> {
            if (isRecentSearchTabSelected()) {
                bottomLayout.setVisibility(View.GONE);
                if (historyAdapter != null) {
                    historyAdapter.setSwipeEnabled(true);
                }
                selectTab(1);
            }
        });

        bindClick(sendToCarButton, view -> {
            AnalyticsTracker.trackPoiAction(
                    "search",
                    null, null, null, null, null, null,
                    "poi_history",
                    "history",
                    "button",
                    "send_to_car");
            // Nothing is sent when no place is checked. Passing false makes the confirmation leave
            // edit mode, as sendToCar shows.
            List<SDMPlaceMarkInfo> canSendPois = collectCheckedPois();
            if (canSendPois.size() > 0) {
                sendToCar(canSendPois, false);
            }
        });
    }

    /**
     * This is called by selectTab and by the search-history callback. Each call creates a new
     * adapter and rebinds all listeners, replacing the previous adapter instance on the list view.
     */
    final void setupHistoryAdapter() {
        List<SDMSectionData> sections = buildSections((tabIndex == 0) ? historyPois : sendPois);
        historyAdapter = new SDMSectionAdapter(
                this,
                R.layout.ui_cv_map_search_history_item,
                R.layout.ui_cv_map_search_history_section,
                sections);
        // Swipe actions are off in geofence mode.
        historyAdapter.setSwipeEnabled(!isGeofence);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(data -> {
            // Handle item click
            if (isGeofence) {
                // In geofence mode the tapped place is handed back under "poi", and the shared
                // finish below closes the screen.
                if (!(data.getContentObject() instanceof SDMPlaceMarkInfo))
                    return;
                SDMPlaceMarkInfo poiInfo = (SDMPlaceMarkInfo) data.getContentObject();
                Intent intent = new Intent();
                intent.putExtra("poi", poiInfo);
                setResult(RESULT_OK, intent);
            } else {
                // In edit mode a tap only recounts the places whose checkStatus is "1" and shows
                // or hides the send bar. The return skips finish.
                if (historyAdapter.isEditMode()) {
                    int selectedCount = collectCheckedPois().size();
                    bottomLayout.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                if (!(data.getContentObject() instanceof SDMPlaceMarkInfo))
                    return;
                SDMPlaceMarkInfo poiInfo = (SDMPlaceMarkInfo) data.getContentObject();
                // For a plain search, the place becomes the only entry of the shared search list,
                // and the map opens with entrance 2. The return keeps this screen open; the
                // way-point branch instead falls through to finish.
                if (!isWayPoint) {
                    SDMAppDataUtil.getInstance().setSearchPOIList(LocationUtil.toFavoriteList(poiInfo));
                    Intent intent = new Intent(this, SDMCVMapActivity.class);
                    intent.putExtra("entrance", 2);
                    intent.putExtra("isSearchHistory", true);
                    startActivity(intent);
                    return;
                } else {
                    Intent intent = new Intent(this, SDMCVMapWayPointActivity.class);
                    intent.putExtra("poi", LocationUtil.toFavoriteModel(poiInfo));
                    startActivity(intent);
                }
            }
            finish();
        });

        // The adapter calls this when it reports the send-to-car limit, and it shows the
        // maximum-limit dialog.
        historyAdapter.setLimitListener(() -> {
            showDialog(
                    R.string.app_map_dg_til_send_to_car_maximum_limit,
                    R.string.app_map_dg_ctn_send_to_car_maximum_limit,
                    R.string.app_ok,
                    0,
                    null);
        });

        // A swipe send covers just the one row. Passing true leaves edit mode and the send bar as
        // they are after confirmation.
        historyAdapter.setSendToCarListener(data -> {
            // Handle send to car action
            List<SDMPlaceMarkInfo> pois = new ArrayList<>();
            if (data.getContentObject() instanceof SDMPlaceMarkInfo) {
                SDMPlaceMarkInfo poi = (SDMPlaceMarkInfo) data.getContentObject();
                if (poi != null) {
                    poi.setSource("history");
                }
                pois.add(poi);
            }
            sendToCar(pois, true);
        });
    }

    /**
     * The indicator image visibility set here is what isRecentSearchTabSelected and buildSections
     * read. It must therefore be set before setupHistoryAdapter at the end.
     */
    private void selectTab(int index) {
        tabIndex = index;
        if (index == 0) {
            recentSearchText.setTextColor(getColor(android.R.color.white));
            sendToCarText.setTextColor(getColor(R.color.color7E7E7E));
            recentSearchImage.setVisibility(View.VISIBLE);
            sendToCarImage.setVisibility(View.GONE);
        } else {
            sendToCarText.setTextColor(getColor(android.R.color.white));
            recentSearchText.setTextColor(getColor(R.color.color7E7E7E));
            sendToCarImage.setVisibility(View.VISIBLE);
            recentSearchImage.setVisibility(View.GONE);
        }
        setupHistoryAdapter();
    }

    private boolean isRecentSearchTabSelected() {
        // This is still true in geofence mode, because only the parent tab bar is hidden and the
        // child image stays visible.
        return recentSearchImage.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns rows that alternate header and items, newest first, keyed by search date on the
     * recent tab and by transfer date on the send tab. For example, dates today, today, yesterday
     * give Today, item0, item1, Yesterday, item2. A null or empty list gives no rows, and a single
     * place gives one header and one item.
     */
    private List<SDMSectionData> buildSections(List<SDMPlaceMarkInfo> pois) {
        List<SDMSectionData> sections = new ArrayList<>();
        if (pois == null || pois.size() <= 0)
            return sections;

        // Sort by date, newest first
        pois.sort((p1, p2) -> {
            Date d1;
            Date d2;
            if (isRecentSearchTabSelected()) {
                d1 = DateFormatUtils.parseUtcDate(p1.getPoiSearchDate());
                d2 = DateFormatUtils.parseUtcDate(p2.getPoiSearchDate());
            } else {
                d1 = DateFormatUtils.parseUtcDate(p1.getTransDate());
                d2 = DateFormatUtils.parseUtcDate(p2.getTransDate());

            }
            // The arguments are reversed, so later dates sort first.
            return d2.compareTo(d1);
        });

        // Add first section header
        SDMPlaceMarkInfo firstPoi = pois.get(0);
        if (isRecentSearchTabSelected()) {
            Date firstDate = DateFormatUtils.parseUtcDate(firstPoi.getPoiSearchDate());
            sections.add(new SDMSectionData(true, formatDateLabel(firstDate)));
        } else {
            Date firstDate = DateFormatUtils.parseUtcDate(firstPoi.getTransDate());
            sections.add(new SDMSectionData(true, formatDateLabel(firstDate)));
        }

        // Add items and section headers
        for (int i = 0; i < pois.size() - 1; i++) {
            sections.add(new SDMSectionData(false, pois.get(i)));

            if (!isSameSectionAt(i, pois)) {
                SDMPlaceMarkInfo nextPoi = pois.get(i + 1);
                if (isRecentSearchTabSelected()) {
                    Date nextDate = DateFormatUtils.parseUtcDate(nextPoi.getPoiSearchDate());
                    sections.add(new SDMSectionData(true, formatDateLabel(nextDate)));
                } else {
                    Date nextDate = DateFormatUtils.parseUtcDate(nextPoi.getTransDate());
                    sections.add(new SDMSectionData(true, formatDateLabel(nextDate)));
                }
            }
        }

        // Add last item
        sections.add(new SDMSectionData(false, pois.get(pois.size() - 1)));
        return sections;
    }

    /**
     * Grouping is by label, not by calendar day. Two different dates that both map to this month
     * fall under one header.
     */
    private boolean isSameSectionAt(int currentIndex, List<SDMPlaceMarkInfo> items) {
        SDMPlaceMarkInfo currentPoi = items.get(currentIndex);
        SDMPlaceMarkInfo nextPoi = items.get(currentIndex + 1);
        Date currentDate;
        Date nextDate;

        if (isRecentSearchTabSelected()) {
            currentDate = DateFormatUtils.parseUtcDate(currentPoi.getPoiSearchDate());
            nextDate = DateFormatUtils.parseUtcDate(nextPoi.getPoiSearchDate());
        } else {
            currentDate = DateFormatUtils.parseUtcDate(currentPoi.getTransDate());
            nextDate = DateFormatUtils.parseUtcDate(nextPoi.getTransDate());
        }
        String currentSection = formatDateLabel(currentDate);
        String nextSection = formatDateLabel(nextDate);
        return currentSection.equals(nextSection);
    }

    /**
     * The first matching bucket wins, in order: today, yesterday, this week, last week, this
     * month, last month, this year. Yesterday is labelled yesterday even though it may also be in
     * this week. Anything older falls back to the year text.
     */
    private String formatDateLabel(Date date) {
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

    private void loadSearchHistory() {
        showProgress();
        SDMRemoteViewModel pois = new SDMRemoteViewModel(this);
        pois.fetchPoiSearchHistory(new PoiHistoryCallback(this));
    }

    private void loadSendHistory() {
        showProgress();
        SDMRemoteViewModel sendPoiHistory = new SDMRemoteViewModel(this);
        sendPoiHistory.fetchSendPoiHistory(new SendPoiHistoryCallback(this));
    }

    /**
     * Scans every adapter row, skipping headers and rows that do not hold a place, and treats
     * checkStatus "1" as checked. Each collected place has its source set to "history" on the
     * shared object itself.
     */
    private List<SDMPlaceMarkInfo> collectCheckedPois() {
        List<SDMSectionData> sections = historyAdapter.getData();
        List<SDMPlaceMarkInfo> pois = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            SDMSectionData section = sections.get(i);
            if (!section.isHeader() && section.getContentObject() != null
                    && section.getContentObject() instanceof SDMPlaceMarkInfo) {
                SDMPlaceMarkInfo poiInfo = (SDMPlaceMarkInfo) section.getContentObject();
                String status = poiInfo.getCheckStatus();
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    poiInfo.setSource("history");
                    pois.add(poiInfo);
                }
            }
        }
        return pois;
    }

    /**
     * Only a multi-select send, where cancelable is false, leaves edit mode when the first action
     * of the confirmation fires. The second action does nothing.
     */
    private void sendToCar(List<SDMPlaceMarkInfo> pois, boolean cancelable) {
        PairActionCallback callback = new PairActionCallback() {
            @Override
            public void onFirstAction() {
                if (!cancelable) {
                    bottomLayout.setVisibility(View.GONE);
                    historyAdapter.setEditMode(false);
                    historyAdapter.setSwipeEnabled(true);
                }
            }

            @Override
            public void onSecondAction() {

            }
        };
        sendPlacesToCar(pois, callback);
    }
}
