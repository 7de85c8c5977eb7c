/*
 * Shows the quick links screen: a sectioned list of links grouped by category, with a header row
 * before each category's links. onCreateActivity records a screen view, loads the selected vehicle
 * and the quick link property list, then builds the views. That order matters because
 * buildSectionRows reads propertyList and the click handler reads selectedVehicle. The in-car
 * Wi-Fi link is handled separately and is gated on the vehicle being connected. Every other link
 * is checked by validateLink and then opened in a web page.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ContentsHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SectionQuickLinkAdapter;
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMQuickLinkProperties;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;


import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

/**
 * Both fields below are filled by loadQuickLinkData before any view code runs.
 */
public class SDMMenuQuickLinksActivity extends SDMBaseActivity {
    private RecyclerView recyclerView;
    private SectionQuickLinkAdapter adapter;

    private SDMUserVehicleItem selectedVehicle;

    /**
     * Stays null if ContentsHelper returns null, which yields an empty list.
     */
    private List<SDMQuickLinkProperties> propertyList;

    // Flattens the quick link categories into section headers followed by their links
    private List<SDMSectionData> buildSectionRows() {
        List<SDMSectionData> sdmSectionDataList = new ArrayList<>();
        // A null or empty property list returns an empty row list, so the adapter shows nothing.
        if (propertyList != null && propertyList.size() > 0) {
            for (SDMQuickLinkProperties items : propertyList) {
                // A category that has no links gets no header either, so empty headers never
                // appear.
                if (items != null && items.getPropertyCategorys() != null && items.getPropertyCategorys().size() > 0) {
                    // Header title falls back from the display name to a localized lookup of the
                    // category key, and to an empty string if both are blank.
                    String title = "";
                    if (!TextUtils.isEmpty(items.getCateDisplayName())) {
                        title = items.getCateDisplayName();
                    } else if (!TextUtils.isEmpty(items.getPropertyCategoryKey())) {
                        title = LanguageStore.getInstance().getString(items.getPropertyCategoryKey());
                    }
                    // The boolean marks a header row. For example, a category with 3 links adds 4
                    // rows: one header, then 3 link rows.
                    sdmSectionDataList.add(new SDMSectionData(true, title));
                    for (SDMQuickLinkPropertyCategory category : items.getPropertyCategorys()) {
                        sdmSectionDataList.add(new SDMSectionData(false, category));
                    }

                }
            }
        }
        return sdmSectionDataList;
    }

    private void bindClickListeners() {
        adapter.setOnQuickLinkClickListener(item -> {
            if (item != null) {
                // The Wi-Fi entry is picked out by its name key rather than by a URL, so it never
                // goes through openWebPage.
                if (item.getPropertyNameKey().equals("app_quick_link_lab_in_car_wifi")) {
                    // In-car Wi-Fi is only available for connected vehicles
                    if (selectedVehicle != null && selectedVehicle.isCVVehicle()) {
                        ConductorUtils.sendEventWithParams("open-quick-link", TrackingParams.buildQuickLinkParams("open-quick-link", getString(R.string.app_quick_link_lab_in_car_wifi), ""));
                        AnalyticsTracker.trackAction("support", null, null, "quick_links", "nav", "link", getString(R.string.app_quick_link_lab_in_car_wifi));
                        DialogHelper.showQuickLinkWifiDialog(this);
                    } else {
                        // A vehicle that is missing or not connected gets a "no available content"
                        // dialog naming the upper-cased Wi-Fi label.
                        showDialog(R.string.app_dg_til_no_available_content, AppUtils.formatString(getString(R.string.app_dg_ctn_no_available_content), getString(R.string.app_quick_link_lab_in_car_wifi).toUpperCase()), R.string.app_ok, 0, null);
                    }
                } else {
                    // Same title fallback as the section headers: display name, then localized
                    // name key, then an empty string.
                    String title = "";
                    if (!TextUtils.isEmpty(item.getDisplayName())) {
                        title = item.getDisplayName();
                    } else if (!TextUtils.isEmpty(item.getPropertyNameKey())) {
                        title = LanguageStore.getInstance().getString(item.getPropertyNameKey());
                    }
                    // The page opens only when validateLink accepts the link's value. Otherwise
                    // nothing more happens here.
                    if (validateLink(item.getPropertyValue(), title)) {
                        openWebPage(title, item.getPropertyValue(), false, false, false);
                    }
                }
            }
        });
    }

    /**
     * Must run before initViews, because the rows and the click handler both depend on these
     * fields.
     */
    private void loadQuickLinkData() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        propertyList = ContentsHelper.getQuickLinkProperties();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_quick_links));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        recyclerView = findViewById(R.id.id_history_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item layout and the section layout let the adapter render header rows and link rows
        // differently.
        adapter = new SectionQuickLinkAdapter(R.layout.ui_quick_link_item, R.layout.ui_quick_link_item_section, buildSectionRows());
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because the listener is registered on the
        // adapter.
        bindClickListeners();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_quick_links);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Guests are tracked as a demo screen, while signed-in users are tracked as the support
        // quick links screen.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "quicklink", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("Quick Links", "support", null, null, "quick_links", false);
        }
        loadQuickLinkData();
        initViews();
    }
}
