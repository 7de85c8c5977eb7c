/*
 * Shows the recall results for one VIN. The SDMRecallResponse arrives through the "recall" extra,
 * and the screen lists its alerts or shows a no-recall message. When a response is present, a
 * request for the VIN's vehicle info also starts, and VehicleInfoCallback writes the model year
 * and carline into modelText. The schedule-service action is enabled only for a signed-in user
 * whose selected vehicle has the same VIN as the response. When enabled, it opens the preferred
 * dealer's service URL or falls back to handleNoPreferredDealer. onCreateActivity reads the extras
 * before building the views, and onStartHook refreshes the selected vehicle on each start.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMRecallListAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import lib.statusbar.StatusBarUtil;


public class SDMMenuRecallDetailActivity extends SDMBaseActivity {
    /**
     * Package-private so that VehicleInfoCallback can set the model text.
     */
    TextView modelText;
    private TextView vinText;
    private RecyclerView recallList;
    private TextView noRecallText;
    private TextView scheduleServiceText;
    private TextView customerText;

    private SDMRecallListAdapter adapter;
    private SDMRecallResponse recallResponse;
    private SDMUserVehicleItem selectedVehicle;

    /**
     * The schedule action runs only if checkVehicleAccess lets the selected vehicle through. It is
     * passed null as its third argument.
     */
    private void bindClickListeners() {
        bindClick(scheduleServiceText, v ->
                checkVehicleAccess(selectedVehicle, () -> {
                    AnalyticsTracker.trackAction("carportal", null, null, "recall_detail", "results", "cta", "schedule_service");
                    // Open the preferred dealer's service page when one is set
                    SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                    if (dealer != null && !TextUtils.isEmpty(dealer.getServiceUrl())) {
                        ConductorUtils.sendEventOnly("schedule-service");
                        openUrl(dealer.getServiceUrl(), false);
                    } else {
                        handleNoPreferredDealer();
                    }
                }, null)
        );
    }

    /**
     * With a null extra, no vehicle info is requested and modelText is never filled.
     */
    private void readIntentExtras() {
        recallResponse = (SDMRecallResponse) getIntent().getSerializableExtra("recall");
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (recallResponse != null) {
            loadVehicleInfo(recallResponse.getVin());
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_recall_lab_recall_notice));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        modelText = findViewById(R.id.id_vehicle_model_text);
        vinText = findViewById(R.id.id_vehicle_vin_text);
        noRecallText = findViewById(R.id.id_no_recall_text);
        recallList = findViewById(R.id.id_recall_list);
        scheduleServiceText = findViewById(R.id.id_schedule_service_text);
        customerText = findViewById(R.id.id_recall_customer_text);
        // The configured customer phone number is formatted into the contact text.
        customerText.setText(AppUtils.formatString(getString(R.string.app_recall_ctn_contact_mazda), SDMConfigDataUtil.getInstance().getCustomerPhone()));
        recallList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SDMRecallListAdapter(this);
        recallList.setAdapter(adapter);

        if (recallResponse != null) {
            vinText.setText(recallResponse.getVin());
            // Scheduling service is only enabled for the signed-in user's selected vehicle
            if (!SDMAppDataUtil.getInstance().isGuest() && selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getVin()) && !TextUtils.isEmpty(recallResponse.getVin()) && selectedVehicle.getVin().equals(recallResponse.getVin())) {
                // Full opacity with enabled, versus 0.3 alpha with disabled. For example, a guest,
                // or a VIN that differs from the selected vehicle's, gets the dimmed, untappable
                // button.
                scheduleServiceText.setAlpha(1.0f);
                scheduleServiceText.setEnabled(true);
            } else {
                scheduleServiceText.setAlpha(0.3f);
                scheduleServiceText.setEnabled(false);
            }
            // A null or empty alert list hides the list and shows the no-recall text instead.
            if (recallResponse.getAlerts() != null && recallResponse.getAlerts().size() > 0) {
                adapter.setRecalls(recallResponse.getAlerts());
                // Nested scrolling is turned off only when the list has rows to show.
                recallList.setNestedScrollingEnabled(false);
            } else {
                recallList.setVisibility(View.GONE);
                noRecallText.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing response falls back to the same empty state as a response with no alerts.
            recallList.setVisibility(View.GONE);
            noRecallText.setVisibility(View.VISIBLE);
        }
        bindClickListeners();

    }

    private void loadVehicleInfo(String vin) {
        showProgress();
        SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
        // The result arrives asynchronously in VehicleInfoCallback, which fills modelText on
        // success.
        viewModel.fetchVehicleInfo(vin, new VehicleInfoCallback(this));
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        // Refreshing on each start gives the schedule action the current selected vehicle. The
        // button's enabled state set in initViews is not recomputed here.
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_recall_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Recall notice", "carportal", null, null, "recall_detail", false);
        readIntentExtras();
        initViews();
    }
}
