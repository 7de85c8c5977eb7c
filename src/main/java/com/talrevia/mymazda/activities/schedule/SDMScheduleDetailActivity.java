/*
 * Shows a vehicle's maintenance schedule for one of two driving conditions, standard (S) and habit
 * (H), keeping one fetched response per condition in standardResponse and habitResponse. The
 * intent extra schedule supplies the year, model, mileage and starting habit. readScheduleData
 * files the app-wide cached response under that habit, and initViews renders it. Tapping a
 * condition toggle sets the habit on pageContent and either reuses that condition's cached
 * response or calls fetchSchedule, whose ScheduleFetchCallback fills the matching field and calls
 * updateViews. updateViews derives the next service mileage, the distance to it and the milestone
 * list.
 */
package com.talrevia.mymazda.activities.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.MaintenanceScheduleAdapter;
import com.talrevia.mymazda.components.SDMToggleBtnView;
import com.talrevia.mymazda.components.vehicle.SDMConditionDialog;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.schedule.SDMScheduleInterval;
import com.talrevia.mymazda.models.schedule.SDMScheduleMenu;
import com.talrevia.mymazda.models.schedule.SDMScheduleNonInterval;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;


import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMScheduleDetailActivity extends SDMBaseActivity {
    /**
     * Package-private so ScheduleFetchCallback can store fetched results; null means that
     * condition has not been loaded yet.
     */
    SDMScheduleResponse standardResponse;
    SDMScheduleResponse habitResponse;

    /**
     * Read from the intent; each condition toggle rewrites its driving habit.
     */
    private SDMSchedulePageContent pageContent;

    private SDMToggleBtnView condition1View;
    private SDMToggleBtnView condition2View;
    private TextView mileageText;
    private TextView serviceText;
    private TextView whenText;
    private TextView conditionText;
    private RecyclerView milestonesList;
    private Button serviceButton;

    private MaintenanceScheduleAdapter milestoneAdapter;

    private void bindClickListeners() {
        condition1View.setOnClickListener(view -> {
            // Both toggles are set by hand so only one looks selected, before the data refresh
            // runs.
            condition1View.setSelected(true);
            condition2View.setSelected(false);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(SDMScheduleDetailActivity.this);
            conditionDialog.showCondition(1);
            // The habit must be set before fetchSchedule, which reads it to pick what to
            // fetch and where the result is stored.
            pageContent.setDrivingHabits("S");

            // A cached response is reused, and only a missing one triggers a fetch.
            if (standardResponse != null) {
                updateViews(standardResponse);
            }
            else {
                fetchSchedule();
            }
        });

        condition2View.setOnClickListener(view -> {
            condition1View.setSelected(false);
            condition2View.setSelected(true);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(SDMScheduleDetailActivity.this);
            conditionDialog.showCondition(2);
            // Same order as condition 1: the habit is set first, so fetchSchedule asks for the H
            // schedule and files it there.
            pageContent.setDrivingHabits("H");

            if (habitResponse != null) {
                updateViews(habitResponse);
            }
            else {
                fetchSchedule();
            }
        });

        bindClick(serviceButton, clickView -> {
            // Guests get an unavailable notice instead of the service flow.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            }
            else {
                // The service page opens only once checkVehicleAccess runs this callback, and only
                // for a preferred dealer with a non-empty service URL; otherwise a dialog says
                // scheduling is unavailable.
                checkVehicleAccess(SDMAppDataUtil.getInstance().getSelectedVehicle(), () -> {
                    final SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();

                    if (dealer != null && !TextUtils.isEmpty(dealer.getServiceUrl())) {
                        ConductorUtils.sendEvent("schedule-service");
                        openUrl(dealer.getServiceUrl(), false);
                    }
                    else {
                        DialogHelper.showTwoButtonDialog(this, getString(R.string.app_home_service_dg_til_schedule_service_unavailable),
                                getString(R.string.app_home_service_dg_ctn_schedule_service_unavailable),
                                getString(R.string.app_ok), null, null);
                    }
                }, null);
            }
        });
    }

    private void readScheduleData() {
        pageContent = (SDMSchedulePageContent) getIntent().getSerializableExtra("schedule");

        // Only an explicit H goes to the habit slot; an empty, missing or other habit, or a
        // missing pageContent, files the cached response as standard.
        if (pageContent != null && !TextUtils.isEmpty(pageContent.getDrivingHabits()) && pageContent.getDrivingHabits().equals("H"))
            habitResponse = SDMAppDataUtil.getInstance().getScheduleResponse();
        else
            standardResponse = SDMAppDataUtil.getInstance().getScheduleResponse();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_home_crm_schedule_til_maintenance_schedule));
        setLeftClickListener(SDMScheduleDetailActivity.this::finish);
    }

    /**
     * Runs after readScheduleData, since showCachedSchedule renders whichever response that filled.
     */
    private void initViews() {
        setupToolbar();

        condition1View = findViewById(R.id.id_condition1_view);
        condition2View = findViewById(R.id.id_condition2_view);
        mileageText = findViewById(R.id.id_schdule_mileage_text);
        serviceText = findViewById(R.id.id_schedule_service_text);
        whenText = findViewById(R.id.id_schedule_when_text);
        conditionText = findViewById(R.id.id_condition_text);
        milestonesList = findViewById(R.id.id_milestones_list);

        milestonesList.setLayoutManager(new LinearLayoutManager(this));
        milestonesList.setNestedScrollingEnabled(false);

        serviceButton = findViewById(R.id.id_schedule_service_button);

        bindClickListeners();
        showCachedSchedule();
    }

    private void showCachedSchedule() {
        SDMScheduleResponse selectedResponse;

        // Prefers standard when both are present; with neither, nothing is drawn and the views
        // keep their layout defaults.
        if (standardResponse != null) {
            selectedResponse = standardResponse;
        } else if (habitResponse != null) {
            selectedResponse = habitResponse;
        } else
            return;

        updateViews(selectedResponse);
    }

    private void fetchSchedule() {
        // Without page content there is no year or model, so nothing is fetched and no progress is
        // shown.
        if (pageContent != null) {
            showProgress();

            String year = pageContent.getYear();
            String model = pageContent.getModel();
            String habits = pageContent.getDrivingHabits();

            SDMVehicleViewModel vehicleViewModel = new SDMVehicleViewModel(this);
            // The habit is captured now and handed to the callback, so the result lands in the
            // slot of the habit that was requested even if pageContent changes before it returns.
            vehicleViewModel.getSchedule(year, model, habits, new ScheduleFetchCallback(this, habits));
        }
    }

    // Returns the first interval at or above the mileage, or the last interval if none is.
    private String getServiceMileage(List<SDMScheduleInterval> listOfIntervalItem, String mileage) {
        // Example with intervals 5000, 10000 and 15000 in that order: mileage 7200 gives 10000,
        // mileage 10000 gives 10000, an empty mileage counts as 0 and gives 5000, and 20000
        // matches none, so the last interval, 15000, is used. The scan follows list order, not the
        // smallest value.
        String result = "";

        try {
            if (listOfIntervalItem != null && listOfIntervalItem.size() > 0) {
                String currentMileage = mileage;
                if (TextUtils.isEmpty(currentMileage))
                    currentMileage = "0";
                int mileageValue = Integer.parseInt(currentMileage);

                for (int i = 0; i < listOfIntervalItem.size(); i++) {
                    String interval = listOfIntervalItem.get(i).getInterval();
                    // Empty intervals are skipped rather than parsed.
                    if (!TextUtils.isEmpty(interval) && Integer.parseInt(interval) >= mileageValue) {
                        result = listOfIntervalItem.get(i).getInterval();
                        break;
                    }
                }

                if (TextUtils.isEmpty(result))
                    result = listOfIntervalItem.get(listOfIntervalItem.size() - 1).getInterval();
            }
        }
        catch (Exception ex) {
            // A non-numeric mileage or interval ends up here, and the method then returns an empty
            // string.
            logError("SDMScheduleDetailActivity", "getServiceMileage", ex);
        }

        return result;
    }

    /**
     * A null response is ignored. Missing interval or non-interval lists become empty lists, so
     * the adapter below always gets non-null lists.
     */
    void updateViews(SDMScheduleResponse responseDto) {
        if (responseDto != null) {
            String drivingHabits = responseDto.getDrivinghabit();

            List<SDMScheduleInterval> listOfIntervalItem = new ArrayList<>();
            List<SDMScheduleNonInterval> listOfNonItem = new ArrayList<>();
            if (responseDto.getMaintenanceschedule() != null && responseDto.getMaintenanceschedule().getListOfIntervalItem() != null) {
                listOfIntervalItem = responseDto.getMaintenanceschedule().getListOfIntervalItem();
            }

            if (responseDto.getMaintenancenoninterval() != null) {
                listOfNonItem = responseDto.getMaintenancenoninterval();
            }

            // The toggle state and condition label follow the response's own habit: H means
            // condition 2, and anything else, including null, means condition 1.
            if (drivingHabits != null && drivingHabits.equals("H")) {
                condition2View.setSelected(true);
                condition1View.setSelected(false);
                conditionText.setText(getString(R.string.app_maintenance_schedule_lab_for_condition) + " " + 2);
            } else {
                condition1View.setSelected(true);
                condition2View.setSelected(false);
                conditionText.setText(getString(R.string.app_maintenance_schedule_lab_for_condition) + " " + 1);
            }

            if (pageContent != null) {
                String mileage = pageContent.getMileage();
                String serviceMileage = getServiceMileage(listOfIntervalItem, mileage);

                try {
                    // Both texts are set before any parsing, so a parse failure below still leaves
                    // them shown.
                    mileageText.setText(VehicleHelper.formatIntegerString(mileage) + " " + getString(R.string.app_map_lab_dealer_distance_unit));
                    serviceText.setText(VehicleHelper.formatIntegerString(serviceMileage) + " " + getString(R.string.app_map_lab_dealer_distance_unit));

                    if (!TextUtils.isEmpty(serviceMileage) && !TextUtils.isEmpty(mileage)) {
                        int mileageValue = Integer.parseInt(mileage);
                        // Example: mileage 7200 and service 10000 give 2800, shown as in 2800
                        // units. Equal values show the now text. A mileage past the last interval,
                        // such as 20000 against 15000, gives -5000 and shows 0.
                        int distance = Integer.parseInt(serviceMileage) - mileageValue;
                        if (distance > 0)
                            whenText.setText(getString(R.string.app_maintenance_schedule_lab_in) + " " + VehicleHelper.formatIntegerString("" + distance) + " " + getString(R.string.app_map_lab_dealer_distance_unit));
                        else if (distance == 0)
                            whenText.setText(getString(R.string.app_maintenance_schedule_lab_now));
                        else
                            whenText.setText("0" + " " + getString(R.string.app_map_lab_dealer_distance_unit));
                    }
                } catch (Exception ex) {
                    // A non-numeric mileage or service value ends here and leaves whenText
                    // unchanged.
                    LogUtil.debug("SDMScheduleDetailActivity", "updateViewBaseData()", ex);
                }
            }

            List<SDMScheduleMenu> list = new ArrayList<>();
            // Each interval becomes its own menu entry, keyed by its interval string and holding
            // just that interval.
            for (SDMScheduleInterval interval : listOfIntervalItem) {
                List<SDMScheduleInterval> lst = new ArrayList<>();
                lst.add(interval);
                SDMScheduleMenu scheduleMenu = new SDMScheduleMenu(interval.getInterval(), lst);
                list.add(scheduleMenu);
            }

            // A new adapter replaces the old one on every update rather than refreshing its data.
            milestoneAdapter = new MaintenanceScheduleAdapter(this, list, listOfNonItem);
            milestonesList.setAdapter(milestoneAdapter);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_schedule);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        readScheduleData();
        initViews();
    }
}
