/*
 * Lists the services of a single subscription plan, passed as the "servicePlan" extra, and reacts
 * to taps on them. An available SVT service either fetches SVT settings from the server, when
 * FeatureFlags.isMarketMJOOnly is true, or opens the stolen vehicle tracking screen directly. An
 * available geofence service fetches geofence settings, and every other service ignores the tap.
 * Each fetch callback stores the first returned setting, or an empty model, in the SDMAppDataUtil
 * singleton and then starts the matching settings screen. That singleton is how the settings reach
 * the next screen.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMStolenVehicleTrackingActivity;
import com.talrevia.mymazda.adapters.SDMOptionalServiceAdapter;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionPlan;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMOptionalServicesActivity extends SDMBaseActivity {

    private RecyclerView servicesList;

    private SDMOptionalServiceAdapter optionalServiceAdapter;

    /**
     * Package-private so that GeofenceSettingsCallback can pass it on as the "vehicle" extra. It
     * comes from the singleton's selected vehicle, not from the intent.
     */
    SDMUserVehicleItem vehicle;

    /**
     * setupToolbar and initViews dereference this without a null check, so whoever launches this
     * screen must supply the "servicePlan" extra.
     */
    private SDMSubscriptionPlan servicePlan;

    private void fetchGeofence() {
        showProgress();
        // A new view model is created for each request, and the callback receives this activity so
        // it can launch the next screen.
        new SDMRemoteViewModel(this).fetchGeofence(vehicle, new GeofenceSettingsCallback(this));
    }

    private void fetchSvtSettings() {
        showProgress();
        new SDMRemoteViewModel(this).requestSvtService(new SvtSettingsCallback(this));
    }

    private void bindClickListeners() {
        optionalServiceAdapter.setOnServiceClickListener(item -> {
            // The tap does nothing if the item is null, if isServiceAvailable rejects its id, or
            // if the id is neither SVT nor geofence.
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
        });
    }

    private void readIntentExtras() {
        vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        servicePlan = (SDMSubscriptionPlan) getIntent().getSerializableExtra("servicePlan");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(servicePlan.getPlanName());
        setLeftClickListener(() -> finish());
    }

    private void initViews(){
        setupToolbar();

        servicesList = (RecyclerView) findViewById(R.id.id_services_items);

        servicesList.setLayoutManager(new LinearLayoutManager(this));
        optionalServiceAdapter = new SDMOptionalServiceAdapter(this);

        servicesList.setAdapter(optionalServiceAdapter);

        // The adapter hands the tapped SDMSubscriptionDetailInfo straight to the click listener,
        // so each row's id drives the branch in bindClickListeners.
        optionalServiceAdapter.setServices(servicePlan.getSubscriptionList());

        bindClickListeners();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_optional_services);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        readIntentExtras();
        initViews();
    }

    /**
     * Receives the SVT settings response, keeps its first entry as the active SVT model and opens
     * SDMSVTServicesActivity.
     */
    class SvtSettingsCallback extends RemoteResponseCallback<SDMSVTServiceResponse> {
        final SDMOptionalServicesActivity activity;

        SvtSettingsCallback(SDMOptionalServicesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMSVTServiceResponse response) {
            super.onSuccess(response);
            SDMSVTServiceModel svtServiceModel = null;
            // A null response or an empty list falls back to a fresh SDMSVTServiceModel. This
            // means the next screen always finds a non-null model in the singleton.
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
     * Receives the geofence settings response, keeps its first entry and opens
     * SDMDriverAlertsActivity for the current vehicle.
     */
    class GeofenceSettingsCallback extends RemoteResponseCallback<SDMGeofenceResponse> {
        final SDMOptionalServicesActivity activity;

        GeofenceSettingsCallback(SDMOptionalServicesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMGeofenceResponse response) {
            super.onSuccess(response);
            SDMGeofenceServiceModel geofenceServiceModel = null;
            // As with SVT, a missing or empty list stores a blank SDMGeofenceServiceModel instead
            // of nothing.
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
