/*
 * Lets the user pick what is wrong with the vehicle, which decides the next step of the request.
 * Titles and subtitles come from two parallel string arrays and are shown through
 * ProblemListAdapter. Tapping row 6 fills in an unknown-problem reason and skips straight to the
 * vehicle-location screen. Any other row passes its index and the request to
 * SDMRoadSideProblemDetailActivity.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.ProblemListAdapter;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitDisablementLocation;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;

import java.util.Arrays;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMRoadSideProblemActivity extends SDMBaseActivity implements ProblemListAdapter.ItemClickListener {

    private RecyclerView problemList;
    private List<String> problemTitles;
    private List<String> problemSubtitles;
    private ProblemListAdapter problemAdapter;
    private SDMRsaSubmitRequest request;

    /**
     * Must run before initViews, which builds the adapter from these lists.
     */
    private void readIntentExtras() {
        Intent intent=getIntent();
        request=(SDMRsaSubmitRequest)intent.getSerializableExtra("request");

        // The adapter gets both lists, so the two arrays are expected to have matching order.
        problemTitles = Arrays.asList(getResources().getStringArray(R.array.rsa_vehicle_problem_title));
        problemSubtitles = Arrays.asList(getResources().getStringArray(R.array.rsa_vehicle_problem_subtitle));

    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }

    private void initViews() {
        setupToolbar();

        problemList=findViewById(R.id.id_problem_list);
        problemList.setLayoutManager(new LinearLayoutManager(this));
        problemAdapter = new ProblemListAdapter(this, problemTitles,problemSubtitles);
        problemList.setAdapter(problemAdapter);
        // Row taps go to onItemClick in this activity.
        problemAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(int position) {
        // Row 6 is the only shortcut. It replaces any earlier service details and disablement
        // location with new objects.
        if (position==6){
            SDMRsaSubmitDisablementLocation disablementLocation=new SDMRsaSubmitDisablementLocation();
            // The disablement location is marked with the customer not present.
            disablementLocation.setCustomerAtLocation("no");

            SDMRsaSubmitServiceDetails serviceDetails=new SDMRsaSubmitServiceDetails();
            // Only the reason is set here, without the problem detail screen.
            serviceDetails.setDisablementReason("Unknown Problem");
            request.setServiceDetails(serviceDetails);
            request.setDisablementLocation(disablementLocation);

            Intent intent = new Intent(this, SDMRoadSideVehicleLocationActivity.class);
            intent.putExtra("request",request);
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, SDMRoadSideProblemDetailActivity.class);
            // The detail screen receives the raw row position to pick its content; the request is
            // not changed here.
            intent.putExtra("problemIndex",position);
            intent.putExtra("request",request);
            startActivity(intent);
        }
    }


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_problem);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Tags this screen's step for analytics.
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance","roadside_assistance",null,null,"request_step4",true);
        readIntentExtras();
        initViews();

    }
}
