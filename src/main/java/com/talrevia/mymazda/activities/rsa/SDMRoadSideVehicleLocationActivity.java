/*
 * Fifth step of the roadside request flow, where the user says where the vehicle is. It only
 * routes: each of three choices opens the next screen and passes along the SDMRsaSubmitRequest it
 * received. Current location and home both go to SDMRoadSideLocationMapActivity and differ only in
 * the locationMode extra. A new address goes to SDMRoadSideLocationNewAddressActivity, which gets
 * no mode.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import lib.statusbar.StatusBarUtil;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;

public class SDMRoadSideVehicleLocationActivity extends SDMBaseActivity {

    private RelativeLayout currentLocationLayout;
    private LinearLayout homeLayout;
    private RelativeLayout newAddressLayout;

    /**
     * Request built by the earlier steps. It is read once in onCreateActivity and handed unchanged
     * to whichever screen the user picks.
     */
    private SDMRsaSubmitRequest request;

    // ----------------------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------------------
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_vehicle_location);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Tags this screen as step 5 of the request flow for analytics.
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance", null, null, "request_step5", true
        );

        readIntentExtras();
        initViews();
    }

    // ----------------------------------------------------------------------------------
    // Method
    // ----------------------------------------------------------------------------------
    private void initViews() {
        setupToolbar();

        currentLocationLayout = findViewById(R.id.id_current_location_layout);
        homeLayout = findViewById(R.id.id_home_layout);
        newAddressLayout = findViewById(R.id.id_new_address_layout);

        // Guests are not offered the home option, so only current location and new address remain
        // for them.
        homeLayout.setVisibility(SDMAppDataUtil.getInstance().isGuest() ? View.GONE : View.VISIBLE);

        bindClickListeners();
    }

    private void readIntentExtras() {
        request = (SDMRsaSubmitRequest) getIntent().getSerializableExtra("request");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener((TitleLeftClickListener) this::finish);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    private void bindClickListeners() {
        // Current location and home share the map screen. Only the mode value differs, so that
        // screen decides where to start from that number.
        bindClick(currentLocationLayout, v -> {
            Intent intent = new Intent();
            intent.setClass(SDMRoadSideVehicleLocationActivity.this, SDMRoadSideLocationMapActivity.class);
            intent.putExtra("locationMode", 0); //0=current location, 1=home
            intent.putExtra("request", request);
            startActivity(intent);
        });

        bindClick(homeLayout, v -> {
            Intent intent = new Intent();
            intent.setClass(SDMRoadSideVehicleLocationActivity.this, SDMRoadSideLocationMapActivity.class);
            intent.putExtra("locationMode", 1); //0=current location, 1=home
            intent.putExtra("request", request);
            startActivity(intent);
        });

        // A new address opens its own entry screen instead of the map, and no locationMode extra
        // is sent.
        bindClick(newAddressLayout, v -> {
            Intent intent = new Intent(SDMRoadSideVehicleLocationActivity.this, SDMRoadSideLocationNewAddressActivity.class);
            intent.putExtra("request", request);
            startActivity(intent);
        });
    }
}
