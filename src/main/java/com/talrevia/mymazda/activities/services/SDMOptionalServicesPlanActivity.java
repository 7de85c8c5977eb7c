/*
 * Builds the top-level optional services screen from the selected vehicle's subscription details.
 * loadData pulls the vehicle, its details and the contents response from SDMAppDataUtil.
 * groupPlans then folds the details into one SDMSubscriptionPlan per plan id, keeping only
 * services that are visible and named, and puts a placeholder row first. Tapping row 0 opens
 * connected services. A plan with one service acts on that service directly, in the same way as
 * SDMOptionalServicesActivity. A plan with several services opens that screen with the plan. Two
 * buttons open the connected-service web page and the settings screen. The SVT and geofence
 * callbacks store the fetched settings in the singleton before starting the next screen.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.ServiceNames;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMStolenVehicleTrackingActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.adapters.SDMOptionalServicePlanAdapter;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionDetailInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionPlan;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMOptionalServicesPlanActivity extends SDMBaseActivity {

    private TextView renewSubscriptionText;

    private RecyclerView servicesList;

    private Button connectedServiceButton;
    private Button settingButton;

    private SDMOptionalServicePlanAdapter planAdapter;

    /**
     * Package-private so that GeofenceSettingsCallback can read it; it stays null when no vehicle
     * is selected.
     */
    SDMUserVehicleItem vehicle;
    /**
     * Only assigned when a vehicle exists. isServiceVisible relies on this, since it calls vehicle
     * methods for each detail.
     */
    private List<SDMSubscriptionDetailInfo> subscriptionDetailList;
    private SDMContentsResponse contentsResponse;

    /**
     * Plans keep the order in which their ids first appear. Details lacking a plan id or a plan
     * name are dropped. A plan is still created when its first service is hidden, so it can end up
     * empty. For example, details (p1, visible), (p2, hidden), (p1, visible) give placeholder, p1
     * with two services, then p2 with none.
     */
    private List<SDMSubscriptionPlan> groupPlans() {
        List<SDMSubscriptionPlan> plans = new ArrayList<>();
        if (subscriptionDetailList != null && subscriptionDetailList.size() > 0) {
            for(SDMSubscriptionDetailInfo info : subscriptionDetailList) {
                if (info != null && !TextUtils.isEmpty(info.getPlanId()) && !TextUtils.isEmpty(info.getPlanName())) {
                    SDMSubscriptionPlan plan = findPlanById(plans, info.getPlanId());
                    if (plan == null) {
                        List<SDMSubscriptionDetailInfo> infos = new ArrayList<>();
                        // A service must pass isServiceVisible and also have a non-empty name from
                        // ServiceNames; otherwise it is not listed under its plan.
                        if (isServiceVisible(info) && !TextUtils.isEmpty(ServiceNames.getServiceName(info))) {
                            infos.add(info);
                        }
                        plan = new SDMSubscriptionPlan(info.getPlanId(), info.getPlanName(), infos);
                        plans.add(plan);
                    } else {
                        if (isServiceVisible(info) && !TextUtils.isEmpty(ServiceNames.getServiceName(info))) {
                            plan.getSubscriptionList().add(info);
                        }
                    }
                }
            }
        }
        // Placeholder entry at position 0 for the connected services row
        plans.add(0, new SDMSubscriptionPlan("", "", new ArrayList<>()));
        return plans;
    }

    private void fetchGeofence() {
        showProgress();
        new SDMRemoteViewModel(this).fetchGeofence(vehicle, new GeofenceSettingsCallback(this));
    }

    private void fetchSvtSettings() {
        showProgress();
        new SDMRemoteViewModel(this).requestSvtService(new SvtSettingsCallback(this));
    }

    private void initListeners() {
        planAdapter.setClickListener(position -> {
            // Position 0 is always the placeholder from groupPlans, so it opens connected
            // services rather than a plan.
            if (position == 0) {
                startActivity(new Intent(this, SDMConnectedServicesActivity.class));
            } else {
                // Empty plans, such as p2 in the example above, pass this check as false, so
                // tapping them does nothing.
                SDMSubscriptionPlan plan = planAdapter.getPlan(position);
                if (plan != null && plan.getSubscriptionList() != null && plan.getSubscriptionList().size() > 0) {
                    // A single-service plan skips the list screen. The same SVT and geofence rules
                    // as in SDMOptionalServicesActivity apply, and other service ids are ignored.
                    if (plan.getSubscriptionList().size() == 1) {
                        SDMSubscriptionDetailInfo item = plan.getSubscriptionList().get(0);
                        if (item != null && isServiceAvailable(item.getId())) {
                            if (item.getId() == ServiceEnum.SERVICES_SVT.serviceId()) {
                                if (FeatureFlags.isMarketMJOOnly()) {
                                    fetchSvtSettings();
                                } else {
                                    openScreen(SDMStolenVehicleTrackingActivity.class, false);
                                }
                            } else if(item.getId() == ServiceEnum.SERVICES_GEOFENCE.serviceId()) {
                                fetchGeofence();
                            }
                        }
                    } else {
                        // SDMOptionalServicesActivity reads this extra without a null check, so
                        // the plan must always be attached here.
                        Intent intent = new Intent(this, SDMOptionalServicesActivity.class);
                        intent.putExtra("servicePlan", plan);
                        startActivity(intent);
                    }
                }
            }
        });

        bindClick(connectedServiceButton, v -> {
            runAfterDismiss(() -> {
                // The URL comes from the contents property for connected services. The same label
                // string serves as the link name for validateLink and as the web view title, and
                // the page opens only if validateLink accepts it.
                String url = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_CONNECTED_SERVICE);
                if (validateLink(url, getString(R.string.app_quick_link_category_faq_item_connected_service))) {
                    openWebView(getString(R.string.app_quick_link_category_faq_item_connected_service), url, false, false, false);
                }
            });
        });

        bindClick(settingButton, v -> {
            Intent intent = new Intent();
            intent.setClass(this, SDMMenuSettingActivity.class);
            startActivity(intent);
        });
    }

    private void loadData() {
        vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicle != null) {
            subscriptionDetailList = vehicle.getSubscriptionDetailInfoList();
        }
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_optional_services));
        setLeftClickListener(() -> finish());
    }

    private void initViews(){
        setupToolbar();
        renewSubscriptionText = (TextView) findViewById(R.id.id_renew_subscription_text);
        servicesList = (RecyclerView) findViewById(R.id.id_services_items);
        connectedServiceButton = (Button) findViewById(R.id.id_service_connected_service_btn);
        settingButton = (Button) findViewById(R.id.id_service_setting_btn);

        servicesList.setLayoutManager(new LinearLayoutManager(this));
        planAdapter = new SDMOptionalServicePlanAdapter(this);

        servicesList.setAdapter(planAdapter);

        // Must run after loadData, because groupPlans reads subscriptionDetailList and, through
        // isServiceVisible, the vehicle.
        planAdapter.setPlans(groupPlans());

        // The tip shows only when the flag equals exactly 1; a null contents response hides it.
        renewSubscriptionText.setVisibility(contentsResponse != null && contentsResponse.getIsConnectedServicesTipShow() == 1 ? View.VISIBLE : View.GONE);

        initListeners();
    }

    /**
     * Linear search that returns the first plan whose id equals planId, or null. Every plan
     * searched has a non-empty id, because groupPlans filters on it and only adds the placeholder
     * after grouping.
     */
    private SDMSubscriptionPlan findPlanById(List<SDMSubscriptionPlan> plans, String planId) {
        if (plans != null && plans.size() > 0) {
            for(SDMSubscriptionPlan plan : plans) {
                if (plan != null && plan.getPlanId().equals(planId)) {
                    return plan;
                }
            }
        }

        return null;
    }

    /**
     * A hide flag of 1 always hides the service. Otherwise SVT, geofence, engine start and remote
     * charge each use their own vehicle support check, and any other id goes to isDisplayService.
     * All of these checks are made for the menu entry point.
     */
    private boolean isServiceVisible(SDMSubscriptionDetailInfo subscriptionDetailInfo) {
        if (subscriptionDetailInfo.getHideFlag() != 1) {
            if (subscriptionDetailInfo.getId() == ServiceEnum.SERVICES_SVT.serviceId()) {
                return vehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_MENU);
            } else if (subscriptionDetailInfo.getId() == ServiceEnum.SERVICES_GEOFENCE.serviceId()) {
                return vehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_MENU);
            } else if (subscriptionDetailInfo.getId() == ServiceEnum.SERVICES_ENGINE_START.serviceId()) {
                return vehicle.isSupportRemoteEngine(ServiceEntryEnum.SERVICE_ENTRY_MENU);
            } else if (subscriptionDetailInfo.getId() == ServiceEnum.SERVICES_REMOTE_CHARGE.serviceId()) {
                return vehicle.isSupportRemoteCharge(ServiceEntryEnum.SERVICE_ENTRY_MENU);
            } else {
                return vehicle.isDisplayService(ServiceEntryEnum.SERVICE_ENTRY_MENU, subscriptionDetailInfo.getId());

            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_optional_services_plan);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Order matters: initViews builds the plan list from the data loaded here.
        loadData();
        initViews();
    }

    /**
     * Same behaviour as in SDMOptionalServicesActivity: the first SVT setting, or a blank model,
     * is stored and then SDMSVTServicesActivity opens.
     */
    class SvtSettingsCallback extends RemoteResponseCallback<SDMSVTServiceResponse> {
        final SDMOptionalServicesPlanActivity activity;

        SvtSettingsCallback(SDMOptionalServicesPlanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMSVTServiceResponse response) {
            super.onSuccess(response);
            SDMSVTServiceModel svtServiceModel = null;
            if (response != null && response.getIgonSettings() != null && response.getIgonSettings().size() > 0) {
                svtServiceModel = response.getIgonSettings().get(0);
            } else {
                svtServiceModel = new SDMSVTServiceModel();
            }
            SDMAppDataUtil.getInstance().setSvtServiceModel(svtServiceModel);
            Intent intent = new Intent(activity, SDMSVTServicesActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Stores the first geofence setting, or a blank model, then opens SDMDriverAlertsActivity with
     * this screen's vehicle as the "vehicle" extra.
     */
    class GeofenceSettingsCallback extends RemoteResponseCallback<SDMGeofenceResponse> {
        final SDMOptionalServicesPlanActivity activity;

        GeofenceSettingsCallback(SDMOptionalServicesPlanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMGeofenceResponse response) {
            super.onSuccess(response);
            SDMGeofenceServiceModel geofenceServiceModel = null;
            if (response != null && response.getGeofenceSettings() != null && response.getGeofenceSettings().size() > 0) {
                geofenceServiceModel = response.getGeofenceSettings().get(0);
            } else {
                geofenceServiceModel = new SDMGeofenceServiceModel();
            }
            SDMAppDataUtil.getInstance().setGeofenceServiceModel(geofenceServiceModel);
            Intent intent = new Intent(activity, SDMDriverAlertsActivity.class);
            intent.putExtra("vehicle", activity.vehicle);
            activity.startActivity(intent);
        }
    }
}
