/*
 * Shows the My Services menu and sends each entry to the flow for the current market and user.
 * Market flags decide which entries are visible at setup and which flow runs at click time. Guest
 * users get an unavailable notice instead of every flow except the plain schedule screen. Server
 * flows start a view-model request with one of the package's callbacks. Each callback reads
 * selectedVehicle or preferredDealer and calls the package-private helpers here to continue or
 * open the next screen. Both fields are reloaded from SDMAppDataUtil on create and on each resume.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMServiceReminderEditActivity;
import com.talrevia.mymazda.activities.services.SDMServiceScheduleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.List;
import lib.statusbar.StatusBarUtil;


public class SDMMyServiceActivity extends SDMBaseActivity {
    private RelativeLayout scheduleLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout remindersLayout;
    private RelativeLayout offersLayout;
    private RelativeLayout egiftLayout;
    private TextView scheduleText;
    /**
     * Package-private so the callbacks can read it.
     */
    SDMUserVehicleItem selectedVehicle;
    SDMDealerModel preferredDealer;

    private void setupClickListeners() {
        // Schedule: the MME market checks guest mode and CV vehicle access, then loads the service
        // record as a schedule. Other non-MA markets open the local schedule screen with no guest
        // check. The MA market requests access with option 2.
        bindClick(scheduleLayout, view -> {
            ConductorUtils.sendEventOnly("maintenance-schedule");
            if (FeatureFlags.isMarketMME()) {
                if (!SDMAppDataUtil.getInstance().isGuest()) {
                    if (checkCVVehicleAccess()) {
                        openServiceRecord(true);
                    }
                } else {
                    showGuestModeUnavailable();
                }
                return;
            }
            if (!FeatureFlags.isMarketMA()) {
                openScreen(SDMServiceScheduleActivity.class, false);
                return;
            }
            if (!SDMAppDataUtil.getInstance().isGuest()) {
                requestServiceAccess(2);
            } else {
                showGuestModeUnavailable();
            }
        });
        bindClick(historyLayout, view -> {
            // History: the guest check comes first in every market. MME then loads the service
            // record, MA requests access with option 1, and all other markets go through
            // checkPrimaryDriver.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
                return;
            }
            if (FeatureFlags.isMarketMME()) {
                if (checkCVVehicleAccess()) {
                    openServiceRecord(false);
                }
            } else if (FeatureFlags.isMarketMA()) {
                requestServiceAccess(1);
            } else {
                checkPrimaryDriver();
            }
        });

        bindClick(remindersLayout, view1 -> {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
                return;
            }
            // The reminder flow continues only when the permission helper reports an active
            // result.
            PermissionHelper.confirm(SDMMyServiceActivity.this, (bActive) -> {
                if (bActive) {
                    openServiceReminder();
                }
            });
        });

        bindClick(offersLayout, view1 -> {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
                return;
            }
            // The stored preferred dealer is re-read after checkPreferredDealer, and offers are
            // fetched only when one exists. fetchServiceOffers needs that because it dereferences
            // the field.
            checkPreferredDealer(selectedVehicle, () -> {
                preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                if (preferredDealer != null) {
                    fetchServiceOffers();
                }
            }, null);
        });

        bindClick(egiftLayout, view1 -> {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, SDMEgiftListActivity.class);
            startActivity(intent);
        });
    }

    private void fetchServiceOffers() {
        showProgress();
        SDMDealerViewModel vm = new SDMDealerViewModel(this);
        vm.getCoupons(preferredDealer.getId(), new CouponsCallback(this));
    }

    /**
     * Opens the reminder editor only for a preferred dealer that has an alert. A stored dealer
     * without an alert is refetched by distributor code and id, and DealerCallback repeats the
     * alert check on the fresh copy. With no stored dealer, checkPreferredDealer runs first and
     * the check uses whatever dealer is then stored.
     */
    private void openServiceReminder() {
        SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        if (dealer != null) {
            if (dealer.getAlert() != null) {
                Intent intent = new Intent(SDMMyServiceActivity.this, SDMServiceReminderEditActivity.class);
                startActivity(intent);
            } else {
                showProgress();
                SDMRemoteViewModel vm = new SDMRemoteViewModel(SDMMyServiceActivity.this);
                vm.fetchDealerDetail(dealer.getDistributorCode(), dealer.getId(), new DealerCallback(this));
            }
        } else {
            checkPreferredDealer(selectedVehicle, () -> {
                SDMDealerModel dealerInfo = SDMAppDataUtil.getInstance().getPreferredDealer();
                if (dealerInfo != null && dealerInfo.getAlert() != null) {
                    Intent intent = new Intent(SDMMyServiceActivity.this, SDMServiceReminderEditActivity.class);
                    startActivity(intent);
                }
            }, null);
        }
    }

    /**
     * Works out the customer id used to request service history. Primary drivers and non-CV
     * vehicles use an empty id. Otherwise it uses the id cached on the vehicle, then the cached
     * driver list for the VIN. If neither yields an id, the driver list is fetched and
     * DriverListCallback resumes the flow.
     */
    private void checkPrimaryDriver() {
        // Returns before showing progress, so a missing vehicle or VIN makes the tap do nothing
        // visible.
        if (selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin())) return;
        showProgress();
        String primaryCustId = "";
        if (!selectedVehicle.isPrimaryDriver() && selectedVehicle.isCVVehicle()) {
            primaryCustId = selectedVehicle.getPrimaryCustId();
            if (TextUtils.isEmpty(primaryCustId)) {
                List<SDMRemoteDriverInfo> driverInfoList = SDMAppDataUtil.getInstance().getDriverInfoList(selectedVehicle.getVin());
                if (driverInfoList == null) {
                    fetchDriverList();
                    return;
                }
                // For example, a list whose second entry has primary flag 1 and customer id X
                // yields X, which is then cached on the vehicle.
                primaryCustId = findPrimaryCustId(driverInfoList);
                if (TextUtils.isEmpty(primaryCustId)) {
                    fetchDriverList();
                    return;
                }
                savePrimaryCustId(primaryCustId);
            }
        }
        fetchVehicleInfo(primaryCustId);
    }

    private void fetchDriverList() {
        SDMRemoteViewModel vm = new SDMRemoteViewModel(this);
        vm.fetchRemoteDriverList(selectedVehicle, new DriverListCallback(this));
    }

    private void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_my_services));
        setLeftClickListener(() -> finish());
    }

    private void initViews() {
        setupToolbar();
        scheduleLayout = findViewById(R.id.id_services_schedule_layout);
        historyLayout = findViewById(R.id.id_services_history_layout);
        remindersLayout = findViewById(R.id.id_services_reminders_layout);
        offersLayout = findViewById(R.id.id_services_offers_layout);
        egiftLayout = findViewById(R.id.id_services_egift_layout);
        scheduleText = findViewById(R.id.id_services_schedule_text);

        // MME and MA markets offer no reminders, offers or e-gifts here
        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            remindersLayout.setVisibility(View.GONE);
            offersLayout.setVisibility(View.GONE);
            egiftLayout.setVisibility(View.GONE);
            scheduleText.setText(getString(R.string.app_home_crm_schedule_til_maintenance_schedule));
        } else {
            remindersLayout.setVisibility(View.VISIBLE);
            offersLayout.setVisibility(View.VISIBLE);
            egiftLayout.setVisibility(View.VISIBLE);
            scheduleText.setText(getString(R.string.app_my_services_lab_maintenance_schedule));
        }
        // Bound only after every findViewById above, since bindClick receives those layout fields.
        setupClickListeners();
    }

    /**
     * Returns the customer id of the first driver with primary flag 1, or an empty string when
     * none matches, an empty list included. A null list would throw in the loop.
     */
    String findPrimaryCustId(List<SDMRemoteDriverInfo> driverInfoList) {
        for (SDMRemoteDriverInfo driver : driverInfoList) {
            if (driver.getPrimaryFlag() == 1) {
                return driver.getCustId();
            }
        }
        return "";
    }

    /**
     * Requests the service history for the given customer id and the selected vehicle's VIN,
     * passing an empty id through unchanged. ServiceHistoryCallback opens the history screen.
     */
    void fetchVehicleInfo(String primaryCustId) {
        SDMVehicleViewModel vehicleViewModel = new SDMVehicleViewModel(this);
        vehicleViewModel.getServiceHistory(primaryCustId, selectedVehicle.getVin(), new ServiceHistoryCallback(this));
    }

    /**
     * Null vehicles and empty ids are ignored. Otherwise the vehicle is stored both as the
     * selection and in the user's vehicle list, so later checkPrimaryDriver calls find the id on
     * the vehicle and skip the driver list.
     */
    void savePrimaryCustId(String primaryCustId) {
        if (selectedVehicle != null && !TextUtils.isEmpty(primaryCustId)) {
            selectedVehicle.setPrimaryCustId(primaryCustId);
            SDMAppDataUtil.getInstance().setSelectedVehicle(selectedVehicle);
            SDMAppDataUtil.getInstance().updateUserVehicleList(selectedVehicle);
        }
    }

    /**
     * isSchedule only picks the screen that MaintenanceRecordCallback opens.
     */
    void openServiceRecord(boolean isSchedule) {
        showProgress();
        SDMRemoteViewModel vm = new SDMRemoteViewModel(SDMMyServiceActivity.this);
        vm.fetchServiceRecords(new MaintenanceRecordCallback(this, isSchedule));
    }

    // option 1 opens the service history, 2 the maintenance schedule
    private void requestServiceAccess(int option) {
        // With no selected vehicle nothing happens and no progress is shown.
        if (selectedVehicle == null) return;
        showProgress();
        SDMRemoteViewModel vm = new SDMRemoteViewModel(this);
        // The option goes to both the request and the callback, which uses it to choose the page
        // title.
        vm.requestAxwayService(option, selectedVehicle.getVin(), new ServiceRequestCallback(this, option));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_my_services);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("my services", "my_services", null, "", "overview", true);
        loadSelectedVehicle();
        initViews();
    }


    @Override
    public void onResumeHook() {
        super.onResumeHook();
        loadSelectedVehicle();
    }
}
