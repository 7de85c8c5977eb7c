/*
 * Shows the selected vehicle's status in a paged, tabbed view and refreshes those pages from
 * remote fetches. onCreateActivity loads the selected vehicle and the start tab. It then builds
 * three pages (battery, climate, status) for an EV, or one status page otherwise with the tab
 * strip hidden. The refresh methods check the matching status service and either start a fetch
 * whose callback gets this activity, or stop the pages' refresh state directly. redrawPages,
 * refreshFragment and updateEvFragments push results into the pages, and they find each page by a
 * fixed index, so the page order built in initViews must stay as it is.
 */
package com.talrevia.mymazda.activities.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.vehiclestatus.VehicleStatusBatteryFragment;
import app.ui.vehiclestatus.VehicleStatusClimateFragment;
import app.ui.vehiclestatus.VehicleStatusFragment;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMTabLayout;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SDMVehicleStatusActivity extends SDMBaseActivity {

    private SDMUserVehicleItem selectedVehicle;
    private ViewPager viewPager;
    private SDMTabLayout tabLayout;
    /**
     * Pages in display order; the adapter holds this same list and swaps in the instances it
     * actually attaches, so index lookups reach the live fragments.
     */
    private List<Fragment> fragments;
    /**
     * Filled from R.array.ev_vehicle_status_tab in initViews; getPageTitle indexes it by page
     * position.
     */
    private List<String> tabTitles = new ArrayList<>();
    private VehicleStatusPagerAdapter pagerAdapter;

    private FrameLayout tabContainer;

    /**
     * Page to open first, taken from the "viewPagerIndex" intent extra, or 0 when the extra is
     * absent.
     */
    private int initialTabIndex;

    /**
     * Sends a find-my-car request, then fetches EV status if the vehicle's status service is
     * available. Otherwise the battery and climate pages are told to stop refreshing.
     */
    public void refreshEvStatus() {
        // The find-my-car report is sent on every call, before the service check and whatever its
        // result.
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.sendFindMyCarReport();

        // A null vehicle counts as non-EV, so the general vehicle-status service is the one
        // checked.
        boolean isEV = selectedVehicle != null && selectedVehicle.isEVVehicle();

        boolean serviceAvailable;
        if (isEV) {
            serviceAvailable = isServiceAvailable(ServiceEnum.SERVICES_EV_VEHICLE_STATUS.serviceId());
        } else
            serviceAvailable = isServiceAvailable(ServiceEnum.SERVICES_VEHICLE_STATUS.serviceId());

        if (serviceAvailable) {
            SDMRemoteViewModel evVehicleStatusViewModel = new SDMRemoteViewModel(this);
            // VehicleStatusEvCallback receives the result and refreshes the battery and climate pages
            // with the outcome.
            evVehicleStatusViewModel.fetchEvStatus(new VehicleStatusEvCallback(this));
        } else if (isEV) {
            // Reached only for an EV without the service: pages 0 and 1 are the battery and
            // climate fragments built in initViews. A non-EV vehicle without the service gets no
            // page update here.
            VehicleStatusBatteryFragment batteryFragment = (VehicleStatusBatteryFragment) pagerAdapter.getItem(0);
            batteryFragment.stopRefreshing();

            VehicleStatusClimateFragment climateFragment = (VehicleStatusClimateFragment) pagerAdapter.getItem(1);
            climateFragment.stopRefreshing();
        }
    }

    /**
     * Fetches vehicle status if the service is available; otherwise the status page stops
     * refreshing.
     */
    public void refreshVehicleStatus() {
        // Same service choice as refreshEvStatus: the EV status service for an EV, and the general
        // service otherwise, including when no vehicle is selected.
        boolean isEV = selectedVehicle != null && selectedVehicle.isEVVehicle();

        boolean serviceAvailable;
        if (isEV) {
            serviceAvailable = isServiceAvailable(ServiceEnum.SERVICES_EV_VEHICLE_STATUS.serviceId());
        } else
            serviceAvailable = isServiceAvailable(ServiceEnum.SERVICES_VEHICLE_STATUS.serviceId());

        if (serviceAvailable) {
            SDMRemoteViewModel vehicleStatusViewModel = new SDMRemoteViewModel(this);
            vehicleStatusViewModel.fetchVehicleStatus(new VehicleStatusPageCallback(this));
        } else {
            // The status page is index 2 for an EV (after battery and climate) and index 0
            // otherwise, matching the list built in initViews.
            VehicleStatusFragment statusFragment;
            if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
                statusFragment = (VehicleStatusFragment) pagerAdapter.getItem(2);
            } else {
                statusFragment = (VehicleStatusFragment) pagerAdapter.getItem(0);
            }
            statusFragment.stopRefreshing();
        }
    }

    /**
     * For an EV, both EV pages are marked as refreshed successfully first; every vehicle then has
     * its status page refresh its status but not its location.
     */
    public void redrawPages() {
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            updateEvFragments(true);
        }
        refreshFragment(true, false);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_vehicle_status);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Guest sessions are tracked as a demo screen view, signed-in users as the detail view.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "vehicle_status", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("vehicle status detail", "vehicle_status", null, "", "detail_view", true);
        }

        // initData must run first, because initViews reads selectedVehicle to choose the pages and
        // initialTabIndex to pick the start page.
        initData();
        initViews();
    }

    private void initData() {
        // load vehicle data
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

        initialTabIndex = getIntent().getIntExtra("viewPagerIndex", 0);

        ConductorUtils.sendEventWithParams("vehicle-status", TrackingParams.buildVehicleStatusParams("vehicle-status"));
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(getString(R.string.app_home_cv_status_til_vehicle_status));

        // The back arrow behaves like the system back button.
        setLeftClickListener((TitleLeftClickListener) this::onBackPressed);
    }

    private void initViews() {

        setupToolbar();

        tabContainer = this.findViewById(R.id.id_tab_framelayout);
        tabLayout = this.findViewById(R.id.id_status_tab_layout);
        viewPager = this.findViewById(R.id.id_status_view_pager);

        // The titles are read once for every vehicle type; the single non-EV page takes the first
        // entry.
        String[] tabsText = getResources().getStringArray(R.array.ev_vehicle_status_tab);
        tabTitles = Arrays.asList(tabsText);

        // An EV gets battery, climate and status pages in that order; refreshEvStatus,
        // refreshVehicleStatus, refreshFragment and updateEvFragments all rely on these indexes.
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            fragments = new ArrayList<>(3);

            VehicleStatusBatteryFragment batteryFragment = VehicleStatusBatteryFragment.newInstance();
            fragments.add(batteryFragment);

            VehicleStatusClimateFragment climateFragment = VehicleStatusClimateFragment.newInstance();
            fragments.add(climateFragment);

            VehicleStatusFragment statusFragment = VehicleStatusFragment.newInstance();
            fragments.add(statusFragment);

            tabContainer.setVisibility(View.VISIBLE);

        } else {
            fragments = new ArrayList<>(1);

            VehicleStatusFragment statusFragment = VehicleStatusFragment.newInstance();
            fragments.add(statusFragment);

            // With a single page, the tab strip is hidden.
            tabContainer.setVisibility(View.GONE);
        }


        pagerAdapter = new VehicleStatusPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page (there are at most 3) created while another is shown, so
        // the index-based calls reach fragments that still have their views.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        // Tabs are linked before the start page is selected, so the tab strip follows the initial
        // page; ViewPager clamps an index past the last page.
        viewPager.setCurrentItem(initialTabIndex, true);

        tabLayout.styleTabs();
    }

    class VehicleStatusPagerAdapter extends FragmentPagerAdapter {
        final List<Fragment> fragments;

        VehicleStatusPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            // 1: only the current fragment is resumed
            super(fm, 1);
            this.fragments = fragments;
        }

        // page count
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position).toUpperCase();
        }

        // fragment shown on the page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // keeps the list in step with the fragment actually attached, including restored ones
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example after the activity is recreated, instead of the one getItem supplied.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * status and location go unchanged to the status page's refreshAll; the page index follows the
     * same EV/non-EV rule as refreshVehicleStatus.
     */
    void refreshFragment(boolean status, boolean location) {

        VehicleStatusFragment statusFragment;
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            statusFragment = (VehicleStatusFragment) pagerAdapter.getItem(2);
        } else {
            statusFragment = (VehicleStatusFragment) pagerAdapter.getItem(0);
        }

        statusFragment.refreshAll(status, location);
    }

    /**
     * EV-only: it casts pages 0 and 1, and for a non-EV vehicle page 0 is a VehicleStatusFragment,
     * so the cast would throw ClassCastException.
     */
    final void updateEvFragments(boolean isSuccess) {
        VehicleStatusBatteryFragment batteryFragment = (VehicleStatusBatteryFragment) pagerAdapter.getItem(0);
        batteryFragment.refreshBatteryStatus(isSuccess);

        VehicleStatusClimateFragment climateFragment = (VehicleStatusClimateFragment) pagerAdapter.getItem(1);
        climateFragment.refreshClimateStatus(isSuccess);
    }
}
