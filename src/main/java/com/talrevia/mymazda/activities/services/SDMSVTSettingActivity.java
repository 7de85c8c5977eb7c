/*
 * Lets the user pick days of the week plus a start and an end time for one alert time, then
 * returns it to the caller through setResult. Opened with an svtTime extra, it edits that time and
 * offers deletion; without one, it builds a new model. The fromSVT extra, true by default, picks
 * SVT or curfew texts for the title and delete labels. Picked times pass through DateFormatUtils
 * before being stored, and the week is converted with formatWeekToUTC only when Finish is pressed.
 * The result carries actionType 1 for add or 2 for edit.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ServiceNames;
import app.util.DateFormatUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.optionalsevice.SDMSVTTimeSelectPop;
import com.talrevia.mymazda.components.optionalsevice.SDMSVTWeekSelectPop;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;

import java.util.Calendar;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMSVTSettingActivity extends SDMBaseActivity {
    private SDMInputView daysView;
    private SDMInputView startTimeView;
    private SDMInputView endTimeView;
    private Button finishButton;
    private TextView deleteAlertText;
    /**
     * Days chosen in the week picker, in local form. It stays null in add mode until a pick, is
     * set from the model in edit mode, and is converted on Finish.
     */
    private int[] selectedWeek;

    private SDMSVTServiceTimeModel serviceTime;
    /**
     * True when svtTime was passed in. It decides the button text, whether delete is offered, and
     * the result actionType.
     */
    private boolean isEditing = false;
    private boolean isFromSvt = true;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_services_time_setting);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        serviceTime = (SDMSVTServiceTimeModel) getIntent().getSerializableExtra("svtTime");

        if (serviceTime != null) {
            isEditing = true;
        } else {
            // Blank model for add mode; the pickers fill its times before it is returned.
            serviceTime = new SDMSVTServiceTimeModel();
            isEditing = false;
        }

        isFromSvt = getIntent().getBooleanExtra("fromSVT", true);
    }

    private void initViews() {
        setupToolbar();

        daysView = findViewById(R.id.id_svt_days_view);
        startTimeView = findViewById(R.id.id_svt_start_time_view);
        endTimeView = findViewById(R.id.id_svt_end_time_view);
        finishButton = findViewById(R.id.id_svt_finish_btn);
        deleteAlertText = findViewById(R.id.id_delete_alert_text);

        if (isEditing) {
            selectedWeek = serviceTime.getWeekToLocal();
            daysView.setText(ServiceNames.getWeekText(this, selectedWeek));
            startTimeView.setText(serviceTime.getServiceStartTime());
            endTimeView.setText(serviceTime.getServiceEndTime());

            // In edit mode Finish stays disabled until a picker changes something, so an untouched
            // edit cannot be returned.
            setFinishEnabled(false);
            finishButton.setText(getString(R.string.app_svt_service_btn_detail_finish));
            deleteAlertText.setVisibility(View.VISIBLE);
            deleteAlertText.setText(getString(isFromSvt ? R.string.app_svt_service_btn_delete_alert : R.string.app_driver_alert_btn_delete_curfew));
        } else {
            // In add mode it stays disabled until days, start and end all show text.
            setFinishEnabled(false);
            finishButton.setText(getString(R.string.app_svt_service_btn_detail_add));
            deleteAlertText.setVisibility(View.GONE);
        }

        bindClickListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(isFromSvt ? R.string.app_svt_service_til_detail_alert_setting : R.string.app_driver_alert_lab_curfew));
        setLeftClickListener((TitleLeftClickListener) this::finish);
    }

    private void bindClickListeners() {
        daysView.setOnClickListener((Consumer<Object>) v -> showWeekPicker());

        startTimeView.setOnClickListener((Consumer<Object>) v -> showTimePicker(SDMSVTTimeSelectPop.TimeBoundary.SVT_TIME_START));

        endTimeView.setOnClickListener((Consumer<Object>) v -> showTimePicker(SDMSVTTimeSelectPop.TimeBoundary.SVT_TIME_END));

        bindClick(finishButton, view -> {
            // The week is converted only when it was picked or loaded from the model; the time
            // fields were already stored by the time picker.
            if (selectedWeek != null) {
                serviceTime.setServiceWeekArray(serviceTime.formatWeekToUTC(selectedWeek));
            }
            Intent intent = new Intent();
            intent.putExtra("svtTime", serviceTime);
            // 2 for edit and 1 for add, the codes SDMSVTServicesActivity checks under request 135.
            intent.putExtra("actionType", isEditing ? 2 : 1);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Deletion is confirmed in a dialog whose button choice is handled by SvtSettingListener,
        // given this activity.
        bindClick(deleteAlertText, view -> showDialog(isFromSvt ? R.string.app_svt_service_btn_delete_alert : R.string.app_driver_alert_btn_delete_curfew,
                isFromSvt ? R.string.app_svt_service_dg_ctn_delete_alert : R.string.app_driver_alert_dg_ctn_delete_curfew,
                R.string.app_inbox_btn_delete, R.string.app_cancel, new SvtSettingListener(this)));
    }

    private void showWeekPicker() {
        // The picker opens on the last picked week, or on the model's local week before any pick.
        new SDMSVTWeekSelectPop(this, selectedWeek != null ? selectedWeek : serviceTime.getWeekToLocal(), weekArray -> {
            // Finish is enabled first; updateFinishButton then rechecks that all three fields have
            // text and may disable it again.
            setFinishEnabled(true);

            selectedWeek = weekArray;
            daysView.setText(ServiceNames.getWeekText(this, selectedWeek));
            updateFinishButton();
        }).showPopupWindow();
    }

    private void showTimePicker(SDMSVTTimeSelectPop.TimeBoundary boundary) {
        // The picker starts from the model's current time, and the chosen hour and minute come
        // back in the callback.
        new SDMSVTTimeSelectPop(this, boundary, serviceTime.getTime(), (hour, minute) -> {
            LogUtil.debug("SDMSVTServicesSettingActivity", "UTC format before = " + hour + ":" + minute);

            setFinishEnabled(true);
            // The picked values are replaced by HOUR_OF_DAY and MINUTE of the Calendar that
            // parseTodayTimeInUtcCalendar returns for today at that time. When it returns null,
            // nothing is stored and the field text is left as it was.
            Calendar utcCalendar = DateFormatUtils.parseTodayTimeInUtcCalendar(hour + ":" + minute);
            if (utcCalendar != null) {
                hour = utcCalendar.get(Calendar.HOUR_OF_DAY);
                minute = utcCalendar.get(Calendar.MINUTE);
                LogUtil.debug("SDMSVTServicesSettingActivity", "UTC format after = " + hour + ":" + minute);

                if (boundary == SDMSVTTimeSelectPop.TimeBoundary.SVT_TIME_START) {
                    serviceTime.setServiceStartTime(hour, minute);
                    // The shown text comes back from the model's getter, not from the picked
                    // numbers.
                    startTimeView.setText(serviceTime.getServiceStartTime());
                } else if (boundary == SDMSVTTimeSelectPop.TimeBoundary.SVT_TIME_END) {
                    serviceTime.setServiceEndTime(hour, minute);
                    endTimeView.setText(serviceTime.getServiceEndTime());
                }

                updateFinishButton();
            }
        }).showPopupWindow();
    }

    /**
     * A disabled button is also dimmed to 40% opacity, and full opacity is restored when it is
     * enabled.
     */
    private void setFinishEnabled(boolean enabled) {
        if (enabled) {
            finishButton.setAlpha(1);
            finishButton.setEnabled(true);
        } else {
            finishButton.setAlpha(0.4f);
            finishButton.setEnabled(false);
        }
    }

    private void updateFinishButton() {
        // Enabled only when all three fields show text. For example, days and a start time picked
        // with no end time keeps Finish disabled.
        boolean hasAllPickerSelected = !TextUtils.isEmpty(daysView.getText())
                && !TextUtils.isEmpty(startTimeView.getText())
                && !TextUtils.isEmpty(endTimeView.getText());
        setFinishEnabled(hasAllPickerSelected);
    }
}
