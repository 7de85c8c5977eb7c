/*
 * Collects mileage, a driving-habit choice and a year/model for a maintenance schedule lookup. On
 * creation it reads the selected vehicle, binds the views and prefills the form from that vehicle.
 * The user can override year and model through a picker. The check button builds a content
 * snapshot and validates it, then requests the schedule. A ScheduleDetailCallback opens the detail
 * screen with the same content.
 */
package com.talrevia.mymazda.activities.services;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsTracker;
import app.util.PickerDialogs;
import io.reactivex.functions.Consumer;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMToggleBtnView;
import com.talrevia.mymazda.components.vehicle.SDMConditionDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMServiceScheduleActivity extends SDMBaseActivity {

    /**
     * Takes a snapshot of the form. Driving habits is "S" only when the first toggle is selected
     * and "H" otherwise, including when neither toggle was ever tapped. Year and model come from
     * the fields, not from the year/model label text.
     */
    private SDMSchedulePageContent buildPageContent() {
        SDMSchedulePageContent updateSingleWindow = new SDMSchedulePageContent();
        updateSingleWindow.setMileage(mileageInput.getText());
        updateSingleWindow.setDrivingHabits(conditionOneView.isSelected() ? "S" : "H");
        updateSingleWindow.setYear(year);
        updateSingleWindow.setModel(model);
        return updateSingleWindow;
    }

    private SDMToggleBtnView conditionOneView, conditionTwoView;
    private SDMInputView mileageInput, yearModelInput;
    private Button checkScheduleButton;

    /**
     * Set by the prefill or by the picker. model always holds a carline code, not the display name
     * shown in the label.
     */
    private String year, model;
    /**
     * Null when no vehicle is selected, in which case the form starts empty.
     */
    private SDMUserVehicleItem selectedVehicle;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_menu_schedule);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("maintenance schedule", "home", null, "maintenance_schedule", "maintenance_schedule", true);

        // The selected vehicle must be read before initViews, because fillFromSelectedVehicle
        // at its end prefills from it.
        loadSelectedVehicle();
        initViews();
    }

    private void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(getString(R.string.app_home_crm_schedule_til_maintenance_schedule));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();

        conditionOneView = findViewById(R.id.id_condition1_view);
        conditionTwoView = findViewById(R.id.id_condition2_view);
        mileageInput = findViewById(R.id.id_mileage_edit);
        yearModelInput = findViewById(R.id.id_year_model_edit);
        checkScheduleButton = findViewById(R.id.id_check_schedule_button);

        mileageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most seven, so the largest mileage that can be entered is 9999999.
        mileageInput.setMaxLength(7);

        bindClickListeners();
        fillFromSelectedVehicle();
    }

    private void bindClickListeners() {
        // The two toggles act as a radio pair: tapping one clears the other, then a dialog
        // explains the chosen condition.
        conditionOneView.setOnClickListener(v -> {
            conditionOneView.setSelected(true);
            conditionTwoView.setSelected(false);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(this);
            conditionDialog.showCondition(1);
        });

        conditionTwoView.setOnClickListener(v -> {
            conditionOneView.setSelected(false);
            conditionTwoView.setSelected(true);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(this);
            conditionDialog.showCondition(2);
        });

        // The cast makes Java pick the setOnClickListener overload that takes a Consumer.
        yearModelInput.setOnClickListener((Consumer<Object>) v -> runAfterDismiss(this::showVehicleChooser));

        bindClick((View) checkScheduleButton, view -> {
            SDMSchedulePageContent updateSingleWindow = buildPageContent();
            // Checks run in order. With all three values present, the form is submitted. A missing
            // mileage gets its own dialog first. Otherwise year or model is missing; for example,
            // mileage "12000" with no year shows the year/model error.
            if (!TextUtils.isEmpty(updateSingleWindow.getMileage()) && !TextUtils.isEmpty(updateSingleWindow.getYear()) && !TextUtils.isEmpty(updateSingleWindow.getModel())) {
                AnalyticsTracker.trackPoiAction("home", null, null, updateSingleWindow.getYear()+updateSingleWindow.getModel(), updateSingleWindow.getModel(), updateSingleWindow.getMileage(), "maintenance_schedule", "maintenance_schedule", "form", "submit", "check_schedule");
                submitSchedule(updateSingleWindow);
            }else if(TextUtils.isEmpty(updateSingleWindow.getMileage())){
                showDialog(R.string.app_add_vehicle_dg_til_mileage_required, R.string.app_add_vehicle_dg_ctn_mileage_required, R.string.app_ok, 0, null);
            }else{
                showDialog(R.string.app_dg_til_error, R.string.app_home_dg_til_year_model_missing, R.string.app_ok, 0, null);
            }
        });
    }

    private void showVehicleChooser() {
        SDMCodesWithTrimsResponse codesTrims = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
        // With no vehicle list to choose from, the picker is skipped and the field stays
        // unchanged.
        if (codesTrims == null || codesTrims.getVehicles() == null || codesTrims.getVehicles().size() == 0) {
            return;
        }
        PickerDialogs.showCodesTrimsPicker(this, codesTrims.getVehicles(), (year, model, carline, trim) -> {
            // The lambda parameters shadow the fields, so "this." is required. The carline, not
            // the picked model, is stored as model.
            this.year = year;
            this.model = carline;

            // Here model is the lambda parameter, so the label shows the picked model name while
            // the field keeps the carline code.
            this.yearModelInput.setText(this.year + " " + model);
        });
    }

    private void fillFromSelectedVehicle() {
        if (selectedVehicle == null) {
            return;
        }
        year = selectedVehicle.getMdlYear();
        model = selectedVehicle.getCarlineCode();
        // The fields are assigned even when empty; only the label waits until both values are
        // present.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(model)) {
            this.yearModelInput.setText(year + " " + model);
        }
        // Mileage is prefilled whether or not year and model were available.
        this.mileageInput.setText(selectedVehicle.getMileage());
    }

    private void submitSchedule(SDMSchedulePageContent content) {
        if(content!=null){
            showProgress();
            String year = content.getYear();
            String model = content.getModel();
            String driving_habits = content.getDrivingHabits();
            SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
            // Mileage is not sent with the request; it travels in the content that the callback
            // passes on to the detail screen.
            viewModel.getSchedule(year, model, driving_habits, new ScheduleDetailCallback(this, content));
        }
    }

}
