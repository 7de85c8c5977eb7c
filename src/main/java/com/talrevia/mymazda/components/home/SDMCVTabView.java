/*
 * A bottom tab bar built from a layout of seven tab views, of which feature flags keep five
 * visible and record in tabViews in display order. Each tab reacts to at most one click per
 * second. Most tabs move the highlight to their slot and pass a TabEnum to the callback set
 * through setOnTabClickListener. Status and service switch only when the selected vehicle allows
 * it, while RSA and search only notify the callback and leave the highlight where it was.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.ui.TabSelectionCallback;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.constants.TabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.concurrent.TimeUnit;

/**
 * Home screen tab bar component
 *
 */

public class SDMCVTabView extends FrameLayout {
    private SDMImageTextView tabRemote;
    private SDMImageTextView tabStatus;
    private SDMImageTextView tabService;
    private SDMImageTextView tabHelp;
    private SDMImageTextView tabRsa;
    private SDMImageTextView tabGuide;
    private SDMImageTextView tabSearch;
    /**
     * Visible tabs in display order; setSelected indexes this array, so slot 3 is whichever of
     * help, RSA or guide the flags kept.
     */
    private SDMImageTextView[] tabViews;

    /**
     * The status and service handlers cast this to SDMCVHomeActivity, so the view must be inflated
     * with that activity as its context for those clicks to work.
     */
    private final Context context;
    /**
     * Null until setOnTabClickListener is called; the handlers check for null, so an earlier click
     * only changes the highlight.
     */
    private TabSelectionCallback tabClickListener;

    public SDMCVTabView(Context context) {
        this(context, null);
    }

    public SDMCVTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both public constructors chain here with a default style of 0.
     */
    private SDMCVTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching the inflated layout to this FrameLayout is what lets the findViewById calls
        // below find the tabs.
        LayoutInflater.from(context).inflate(R.layout.ui_cv_home_tab, this);

        tabRemote = findViewById(R.id.id_tab_remote);
        tabStatus = findViewById(R.id.id_tab_status);
        tabService = findViewById(R.id.id_tab_service);
        tabHelp = findViewById(R.id.id_tab_help);
        tabRsa = findViewById(R.id.id_tab_rsa);
        tabGuide = findViewById(R.id.id_tab_guide);
        tabSearch = findViewById(R.id.id_tab_search);

        // The guide flag is checked first, so when both flags are on, guide wins and RSA is
        // hidden; help shows only when neither flag is set.
        if (FeatureFlags.hasGuideTab()) {
            tabHelp.setVisibility(GONE);
            tabRsa.setVisibility(GONE);
            tabViews = new SDMImageTextView[]{tabRemote, tabStatus, tabService, tabGuide, tabSearch};
        } else if (FeatureFlags.hasRsaTab()) {
            tabHelp.setVisibility(GONE);
            tabGuide.setVisibility(GONE);
            tabViews = new SDMImageTextView[]{tabRemote, tabStatus, tabService, tabRsa, tabSearch};
        } else {
            tabRsa.setVisibility(GONE);
            tabGuide.setVisibility(GONE);
            tabViews = new SDMImageTextView[]{tabRemote, tabStatus, tabService, tabHelp, tabSearch};
        }

        // Remote starts highlighted; this runs before listeners exist, so no callback fires for
        // the initial state.
        setSelected(0);
        setupClickListeners();
    }

    private void setupClickListeners() {


        // throttleFirst lets the first click through and drops the rest for one second, so a
        // double tap reports the tab once.
        RxView.clicks(tabRemote)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    setSelected(0);
                    if (tabClickListener != null)
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_REMOTE);
                });

        RxView.clicks(tabStatus)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    // With no selected vehicle the tap is ignored entirely, with no highlight
                    // change and no callback.
                    SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                    if (vehicleItem != null) {
                        ServiceEnum serviceEnum = vehicleItem.isEVVehicle() ?
                                ServiceEnum.SERVICES_EV_VEHICLE_STATUS : ServiceEnum.SERVICES_VEHICLE_STATUS;
                        // Unenrolled vehicles skip the service check. An enrolled EV needs the EV
                        // status service and any other enrolled vehicle needs the plain status
                        // service; otherwise the tap is ignored.
                        if (!vehicleItem.isEnrolled() || ((SDMCVHomeActivity) context).isServiceAvailable(serviceEnum.serviceId())) {
                            setSelected(1);
                            if (tabClickListener != null)
                                tabClickListener.onTabSelected(TabEnum.SDM_TAB_STATUS);
                        }
                    }
                });

        RxView.clicks(tabService)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                    // Same rule as the status tab, but gated on the health report service.
                    if (vehicleItem != null && (!vehicleItem.isEnrolled() || ((SDMCVHomeActivity) context).isServiceAvailable(ServiceEnum.SERVICES_HEALTH_REPORT.serviceId()))) {
                        setSelected(2);
                        if (tabClickListener != null)
                            tabClickListener.onTabSelected(TabEnum.SDM_TAB_SERVICE);
                    }
                });

        RxView.clicks(tabHelp)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    // Help sits in slot 3 of tabViews when neither guide nor RSA is enabled.
                    setSelected(3);
                    if (tabClickListener != null)
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_HELP);
                });

        RxView.clicks(tabRsa)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    // No setSelected call, so the highlight stays on the previously selected tab.
                    if (tabClickListener != null)
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_RSA);
                });

        RxView.clicks(tabGuide)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    // Guide takes slot 3 in place of help when its flag is on.
                    setSelected(3);
                    if (tabClickListener != null)
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_GUIDE);
                });

        RxView.clicks(tabSearch)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    // Search fills slot 4 but is never highlighted from here.
                    if (tabClickListener != null)
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_SEARCH);
                });

    }

    /**
     * Clears the selected state and background of every visible tab, then gives only the tab at
     * index the selected drawable; an index outside the array leaves none highlighted.
     */
    private void setSelected(int index) {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.length; ++i) {
                tabViews[i].setSelected(false);
                tabViews[i].setBackground(null);
                if (i == index) {
                    tabViews[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_tab_selected));
                    tabViews[i].setSelected(true);
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setOnTabClickListener(TabSelectionCallback callback) {
        tabClickListener = callback;
    }


}
