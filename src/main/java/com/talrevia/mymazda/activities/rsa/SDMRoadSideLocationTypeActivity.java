/*
 * Asks where the vehicle is parked before the request moves on to comments. Labels come from a
 * string-array resource and are shown in a RecyclerView. A tap maps the row position to a fixed
 * location-type code and writes it into the request's disablement location. The request then goes
 * to SDMRoadSideCommentsActivity.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.util.AnalyticsTracker;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.LocationTypeAdapter;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitDisablementLocation;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;

import java.util.Arrays;
import java.util.List;
import lib.statusbar.StatusBarUtil;

/**
 * The request must already hold a disablement location, set by the map screen, because onItemClick
 * changes it without a null check.
 */
public class SDMRoadSideLocationTypeActivity extends SDMBaseActivity implements LocationTypeAdapter.OnItemClickListener {

    private RecyclerView locationList;
    private LocationTypeAdapter locationTypeAdapter;
    private List<String> locationTypes;
    private SDMRsaSubmitRequest request;

    /**
     * Must run before initViews, which hands locationTypes to the adapter.
     */
    private void readIntentExtras() {
        Intent intent=getIntent();
        request=(SDMRsaSubmitRequest)intent.getSerializableExtra("request");

        // The mapping in onItemClick uses positions only, so the order of this array must match
        // its cases.
        locationTypes = Arrays.asList(getResources().getStringArray(R.array.rsa_location_type));

    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left,true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone,true);
        setLeftClickListener(this::finish);
        setRightClickListener(null,false);
    }

    /**
     * Registers this activity as the click listener after the adapter is attached. Row taps go to
     * onItemClick.
     */
    private void initViews() {
        setupToolbar();
        locationList=findViewById(R.id.id_location_type_list);
        locationList.setLayoutManager(new LinearLayoutManager(this));
        locationTypeAdapter = new LocationTypeAdapter(this, locationTypes);
        locationList.setAdapter(locationTypeAdapter);
        locationTypeAdapter.setOnItemClickListener(this);
    }






    @Override
    public void onItemClick(int position) {
        String locationType=null;
        // Each position maps to a fixed code: 0 is "GeneralParkingLot" and 4 is
        // "GeneralParkingGarage". Rows 5 and 6 both send "Roadside-Highway", and any position
        // beyond 6 leaves the type null.
        switch (position){
            case 0:
                locationType="GeneralParkingLot";
                break;
            case 1:
                locationType="Residence/Work-Driveway";
                break;
            case 2:
                locationType="Residence/Work-Street";
                break;
            case 3:
                locationType="Residence/Work-ParkingGarage";
                break;
            case 4:
                locationType="GeneralParkingGarage";
                break;
            case 5:
            case 6:
                locationType="Roadside-Highway";
                break;
        }
        SDMRsaSubmitDisablementLocation disablementLocation=request.getDisablementLocation();
        disablementLocation.setLocationType(locationType);
        request.setDisablementLocation(disablementLocation);
        // Logs the whole request as JSON after the location type is set.
        LogUtil.debug("rsa request","rsa request = "+new Gson().toJson(request));
        Intent intent = new Intent();
        intent.setClass(this, SDMRoadSideCommentsActivity.class);
        // The changed request is passed on as a serializable extra. The next screen receives that
        // copy, not this object.
        intent.putExtra("request",request);
        startActivity(intent);
    }


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_location_type);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance","roadside_assistance",null,null,"request_step7",true);
        readIntentExtras();
        initViews();

    }
}
