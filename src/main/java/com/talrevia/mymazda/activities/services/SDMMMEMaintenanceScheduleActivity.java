/*
 * Shows a vehicle's maintenance schedule from a service record passed in the launching intent:
 * deferred work items, plus the date and mileage of the next due service. The next due service is
 * taken from the record with the earliest parsed next-due date, and a date before today shows both
 * values in the highlight colour. The request-service button appears only for users that the
 * shared app data allows, and guests get an unavailable message instead of the request flow.
 */
package com.talrevia.mymazda.activities.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMDeferredWorkAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMEServiceRecords;
import com.talrevia.mymazda.models.services.mme.SDMNextDueService;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;

import lib.statusbar.StatusBarUtil;

import java.util.Date;
import java.util.List;

public class SDMMMEMaintenanceScheduleActivity extends SDMBaseActivity {

    private LinearLayout deferredWorkLayout;
    private RecyclerView deferredWorkList;
    private SDMDeferredWorkAdapter deferredWorkAdapter;
    private TextView nextDateText, nextMileageText;
    private Button requestServiceButton;

    /**
     * This is read from the serviceRecord extra; when the extra is absent, the screen keeps its
     * dash placeholders and hides the deferred work.
     */
    private SDMServiceRecordResponse serviceRecord;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mme_maintenance_schedule);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        serviceRecord = (SDMServiceRecordResponse) getIntent().getSerializableExtra("serviceRecord");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_home_crm_schedule_til_maintenance_schedule));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        deferredWorkLayout = findViewById(R.id.id_maintenance_deferred_work_layout);
        deferredWorkList = findViewById(R.id.id_maintenance_deferred_work_list);
        deferredWorkAdapter = new SDMDeferredWorkAdapter(this);
        deferredWorkList.setAdapter(deferredWorkAdapter);
        nextDateText = findViewById(R.id.id_maintenance_next_date_text);
        nextMileageText = findViewById(R.id.id_maintenance_next_mileage_text);
        requestServiceButton = findViewById(R.id.id_maintenance_btn_request_service);
        requestServiceButton.setVisibility(SDMAppDataUtil.getInstance().supportRequestServiceForUser() ? View.VISIBLE : View.GONE);
        updateScheduleViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        bindClick(requestServiceButton, v -> {
            // Guests are shown the unavailable message rather than the service request.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            } else {
                openServiceRequest(null, null, false);
            }
        });
    }

    /**
     * Resets both values to a dash and hides deferred work first, so a missing record, date or
     * mileage leaves that placeholder.
     */
    private void updateScheduleViews() {
        nextDateText.setText("-");
        nextMileageText.setText("-");
        deferredWorkLayout.setVisibility(View.GONE);
        if (serviceRecord != null) {
            if (serviceRecord.getDefects() != null && serviceRecord.getDefects().size() > 0) {
                deferredWorkLayout.setVisibility(View.VISIBLE);
                deferredWorkAdapter.setItems(serviceRecord.getDefects());
            } else {
                deferredWorkLayout.setVisibility(View.GONE);
            }
            // Uses the record that sorts first by next-due date; a record without a next-due
            // service leaves the dashes.
            SDMMMEServiceRecords nextDueService = findNextDueRecord(serviceRecord.getServiceRecords());
            if (nextDueService != null && nextDueService.getNextDueService() != null) {
                SDMNextDueService next = nextDueService.getNextDueService();
                Date date = DateFormatUtils.parseMaintenanceScheduleDate(next.getDate());
                // An unparseable date leaves the date dash but does not stop the mileage from
                // showing.
                if (date != null) {
                    nextDateText.setText(DateFormatUtils.formatProfileBirthDate(date));
                    // Dates before today use the highlight colour and other dates use black.
                    if (DateFormatUtils.isBeforeToday(date)) {
                        nextDateText.setTextColor(getColor(R.color.colord0021b));
                    } else {
                        nextDateText.setTextColor(getColor(android.R.color.black));
                    }
                }
                if (next.getMileage() != null) {
                    // The unit comes from the record itself, not from the app's unit setting.
                    nextMileageText.setText((VehicleHelper.formatIntegerString(next.getMileage() + "") + " " + nextDueService.getMileageUnit()));
                    // Mileage follows the date's colouring: the highlight colour when the date is
                    // before today, and black otherwise or when the date is missing or
                    // unparseable.
                    if (date != null) {
                        if (DateFormatUtils.isBeforeToday(date)) {
                            nextMileageText.setTextColor(getColor(R.color.colord0021b));
                        } else {
                            nextMileageText.setTextColor(getColor(android.R.color.black));
                        }
                    } else {
                        nextMileageText.setTextColor(getColor(android.R.color.black));
                    }
                }
            }
        }
    }

    /**
     * Sorts the given list in place by next-due date, earliest first, and returns its first
     * element; null or empty input gives null. Because the sort is in place, it reorders the
     * response's own list.
     */
    private SDMMMEServiceRecords findNextDueRecord(List<SDMMMEServiceRecords> records) {
        if (records != null && records.size() > 0) {
            records.sort((o1, o2) -> {
                // If either record lacks a date, or either date fails to parse, the pair compares
                // as equal. For two parsed dates, a later first date gives a positive result and
                // moves that record after the other.
                if (o1.getNextDueService() != null && !TextUtils.isEmpty(o1.getNextDueService().getDate()) &&
                        o2.getNextDueService() != null && !TextUtils.isEmpty(o2.getNextDueService().getDate())) {
                    Date date1 = DateFormatUtils.parseMaintenanceScheduleDate(o1.getNextDueService().getDate());
                    Date date2 = DateFormatUtils.parseMaintenanceScheduleDate(o2.getNextDueService().getDate());
                    if (date1 != null && date2 != null) {
                        return date1.compareTo(date2);
                    }
                }
                return 0;
            });
            return records.get(0);
        }
        return null;
    }

}
