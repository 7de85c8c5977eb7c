/*
 * Home-screen card that collects the inputs for a maintenance schedule lookup: a mileage field, a
 * year/model field and two driving-condition toggles that exclude each other. It also has buttons
 * that hand off to other screens. Construction inflates the layout, finds the children, wires the
 * clicks and prefills the fields from the vehicle selected in SDMAppDataUtil. The year and carline
 * code are kept in fields, set either from that vehicle or from the trim picker callback, and
 * getPageContent reads them together with the mileage text and the toggle state. Tab-routing
 * clicks go through the TabSelectionCallback from setOnTabClickListener and do nothing until it is
 * set.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding2.view.RxView;
import app.ui.TabSelectionCallback;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMHomeActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMToggleBtnView;
import com.talrevia.mymazda.components.vehicle.SDMConditionDialog;
import com.talrevia.mymazda.constants.TabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMHomeScheduleView extends FrameLayout {

    /**
     * Kept for building dialogs, reading strings and casting to SDMHomeActivity in the
     * schedule-service handler. That cast throws ClassCastException unless the view is hosted by
     * that activity.
     */
    private final Context context;
    private SDMToggleBtnView conditionOneView;
    private SDMToggleBtnView conditionTwoView;
    private SDMInputView mileageInput;
    private SDMInputView yearModelInput;
    /**
     * Null until loadSelectedVehicle finds a vehicle or the trim picker returns a value.
     * getPageContent passes it on unchanged as the year.
     */
    private String modelYear;
    /**
     * Filled together with modelYear from the same two sources, and passed to getPageContent as
     * the model.
     */
    private String carlineCode;
    private Button checkScheduleButton;
    private Button scheduleServiceButton;
    private SDMUserVehicleItem selectedVehicle;
    private TabSelectionCallback tabClickListener;

    public SDMHomeScheduleView(Context context) {
        this(context, null);
    }

    public SDMHomeScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews, because findViewById only finds children that
     * are already attached to this view.
     */
    private SDMHomeScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_home_schedule_view, this);
        initViews();
    }

    private void bindClickListeners() {
        // Selecting one toggle clears the other, so after any tap exactly one is selected. Each
        // tap builds a new dialog for that condition number.
        conditionOneView.setOnClickListener(v -> {
            conditionOneView.setSelected(true);
            conditionTwoView.setSelected(false);
            SDMConditionDialog dialog = new SDMConditionDialog(context);
            dialog.showCondition(1);
        });

        conditionTwoView.setOnClickListener(v -> {
            conditionOneView.setSelected(false);
            conditionTwoView.setSelected(true);
            SDMConditionDialog dialog = new SDMConditionDialog(context);
            dialog.showCondition(2);
        });

        // Tapping the year/model field only asks the callback to switch to SDM_SCHEDULE_TRIM. No
        // picker is opened here.
        yearModelInput.setOnClickListener((Consumer<Object>) o -> {
            if (tabClickListener != null) {
                tabClickListener.onTabSelected(TabEnum.SDM_SCHEDULE_TRIM);
            }
        });

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // navigates once.
        RxView.clicks(checkScheduleButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_SCHEDULE_CHECK);
                    }
                });

        RxView.clicks(scheduleServiceButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // Guests get the unavailable notice and never reach the vehicle access check.
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        ((SDMHomeActivity) context).showGuestModeUnavailable();
                    } else {
                        ((SDMHomeActivity) context).checkVehicleAccess(SDMAppDataUtil.getInstance().getSelectedVehicle(), () -> {
                            // This runs only if checkVehicleAccess invokes the success callback.
                            // The preferred dealer is read at that moment, not cached.
                            SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
                            // A missing dealer and an empty service URL both lead to the same
                            // dialog, which has only an OK label and no second action.
                            if (dealerModel == null || TextUtils.isEmpty(dealerModel.getServiceUrl())) {
                                DialogHelper.showTwoButtonDialog((SDMHomeActivity) context, context.getString(R.string.app_home_service_dg_til_schedule_service_unavailable), context.getString(R.string.app_home_service_dg_ctn_schedule_service_unavailable), context.getString(R.string.app_ok), null, null);
                            } else {
                                // The analytics event is sent before the dealer's service page
                                // opens.
                                ConductorUtils.sendEventOnly("schedule-service");
                                ((SDMHomeActivity) context).openUrl(dealerModel.getServiceUrl(), false);
                            }
                        }, null);
                    }
                });
    }

    private void initViews() {
        conditionOneView = findViewById(R.id.id_condition1_view);
        conditionTwoView = findViewById(R.id.id_condition2_view);
        mileageInput = findViewById(R.id.id_mileage_edit);
        yearModelInput = findViewById(R.id.id_year_model_edit);
        checkScheduleButton = findViewById(R.id.id_check_schedule_button);
        scheduleServiceButton = findViewById(R.id.id_schedule_service_button);

        // Only digits are accepted, and at most seven of them, so the largest mileage that can be
        // typed is 9999999.
        mileageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mileageInput.setMaxLength(7);

        // Listeners are bound first. loadSelectedVehicle then writes into the inputs that were
        // just looked up.
        bindClickListeners();
        loadSelectedVehicle();
    }

    /**
     * Returns true only when the input exists and its text is non-null but empty. A missing view
     * or null text gives false.
     */
    public boolean isMileageEmpty() {
        return mileageInput != null && mileageInput.getText() != null
                && TextUtils.isEmpty(mileageInput.getText());
    }

    public void showTrimPicker() {
        SDMCodesWithTrimsResponse trims = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
        // Nothing is shown, and no message appears, when the cached response, its vehicle list or
        // the list's entries are missing.
        if (trims != null && trims.getVehicles() != null && trims.getVehicles().size() != 0) {
            // The callback overwrites both fields. The trim argument is not stored. Picking year
            // "2021" and model "X" shows "2021 X".
            PickerDialogs.showCodesTrimsPicker(context, trims.getVehicles(), (year, model, code, trim) -> {
                modelYear = year;
                carlineCode= code;
                yearModelInput.setText(modelYear + " " + model);
            });
        }
    }

    /**
     * Can be called again to re-read the selected vehicle. When none is selected, the fields and
     * inputs keep their previous values.
     */
    public void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle != null) {
            modelYear = selectedVehicle.getMdlYear();
            carlineCode = selectedVehicle.getCarlineCode();
            // The text is set only when both values are non-empty. It shows the carline code where
            // the picker shows the model name.
            if (!TextUtils.isEmpty(this.modelYear) && !TextUtils.isEmpty(this.carlineCode)) {
                yearModelInput.setText(this.modelYear + " " + this.carlineCode);
            }
            // For guests the mileage input is left as it was.
            if (!SDMAppDataUtil.getInstance().isGuest()) {
                mileageInput.setText(selectedVehicle.getMileage());
            }
        }
    }

    /**
     * Each call builds a new object from the current view state. The year and model can be null if
     * nothing was loaded or picked.
     */
    public SDMSchedulePageContent getPageContent() {
        SDMSchedulePageContent schedulePageContent = new SDMSchedulePageContent();
        schedulePageContent.setMileage(mileageInput.getText());
        // "S" only when condition one is selected. Otherwise "H", which includes the initial state
        // where neither toggle has been tapped.
        schedulePageContent.setDrivingHabits(conditionOneView.isSelected() ? "S" : "H");
        schedulePageContent.setYear(modelYear);
        schedulePageContent.setModel(carlineCode);

        return schedulePageContent;
    }

    public void setOnTabClickListener(TabSelectionCallback listener) {
        this.tabClickListener = listener;
    }
}
