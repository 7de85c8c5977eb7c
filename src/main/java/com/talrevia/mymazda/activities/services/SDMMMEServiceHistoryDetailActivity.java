/*
 * Shows the details of one service record passed in through the intent: title, job date, job
 * number, mileage, annual mileage, completed check items, dealer address and a list of
 * downloadable check-list PDFs. onCreateActivity sets the layout and status bar colour, then reads
 * the extras, then calls initViews. initViews finds the views, attaches the adapter, fills the
 * views from the record and installs the list click handler. The extras must be read first because
 * both the binding and the click handler use the stored record and server provider. Tapping a
 * check list passes its URL and name to validateLink and, if accepted, to downloadPdf.
 */
package com.talrevia.mymazda.activities.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMCheckListAdapter;
import com.talrevia.mymazda.models.services.mme.SDMCheckListItems;
import com.talrevia.mymazda.models.services.mme.SDMCheckLists;
import com.talrevia.mymazda.models.services.mme.SDMMMEServiceRecords;
import lib.statusbar.StatusBarUtil;

public class SDMMMEServiceHistoryDetailActivity extends SDMBaseActivity {

    private NestedScrollView scrollView;

    private TextView titleText;
    private TextView jobDateText;
    private TextView jobNumberText;
    private TextView mileageText;
    private TextView annualMileageText;
    private TextView healthCheckItemsText;
    private TextView dealerText;
    private RecyclerView checkListsView;

    private SDMCheckListAdapter checkListAdapter;

    /**
     * Deserialized from the "services" extra. When it is null, bindServiceRecords changes nothing
     * and every view keeps its layout text, while the adapter stays empty.
     */
    private SDMMMEServiceRecords serviceRecords;
    /**
     * Not read here; only forwarded unchanged to downloadPdf on each tap.
     */
    private String serverProvider;

    private void readIntentExtras() {
        serviceRecords = (SDMMMEServiceRecords) getIntent().getSerializableExtra("services");
        serverProvider = getIntent().getStringExtra("serverProvider");
    }

    private void bindClickListeners() {
        checkListAdapter.setListener(position -> {
            SDMCheckLists item = checkListAdapter.getItem(position);
            // A null item reaches checkUrl with a null URL and an empty name, and downloadPdf runs
            // only when checkUrl returns true.
            if (validateLink(item != null ? item.getPdfUrl() : null, item != null ? item.getName() : "")) {
                downloadPdf(item != null ? item.getName() : "", item != null ? item.getPdfUrl() : "", "Service History Check List", serverProvider);
            }
        });
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_service_history));
        setLeftClickListener(() -> finish());
    }

    private void initViews() {
        setupToolbar();
        scrollView = (NestedScrollView) findViewById(R.id.id_service_history_scroll_view);
        titleText = (TextView) findViewById(R.id.id_history_detail_title_text);
        jobDateText = (TextView) findViewById(R.id.id_history_detail_job_date_text);
        jobNumberText = (TextView) findViewById(R.id.id_history_detail_job_number_text);
        mileageText = (TextView) findViewById(R.id.id_history_detail_mileage_text);
        annualMileageText = (TextView) findViewById(R.id.id_history_detail_annual_mileage_text);
        healthCheckItemsText = (TextView) findViewById(R.id.id_history_detail_health_check_items_completed_text);
        dealerText = (TextView) findViewById(R.id.id_history_detail_mazda_dealer_text);
        checkListsView = (RecyclerView) findViewById(R.id.id_history_detail_check_lists);

        // With nested scrolling off, the outer NestedScrollView scrolls the check lists together
        // with the rest of the page.
        checkListsView.setNestedScrollingEnabled(false);
        checkListAdapter = new SDMCheckListAdapter(this);
        checkListsView.setAdapter(checkListAdapter);

        // Posted before binding, so after 10 ms it runs once this method and the binding below
        // have finished, leaving the page at its top.
        scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, 0), 10);
        bindServiceRecords();
        bindClickListeners();
    }

    private void bindServiceRecords() {
        if (serviceRecords != null) {
            if (serviceRecords.getServiceItem() != null) {
                titleText.setText(serviceRecords.getServiceItem().getTranslation().toUpperCase());
            } else {
                titleText.setText("");
            }
            // There is no else branch, so a null date leaves the layout's text in place. The
            // stored string is parsed with the maintenance-schedule format and then re-formatted
            // with the profile birth-date format.
            if (serviceRecords.getDate() != null) {
                String date = DateFormatUtils.formatProfileBirthDate(DateFormatUtils.parseMaintenanceScheduleDate(serviceRecords.getDate()));
                jobDateText.setText(date);
            }
            jobNumberText.setText(serviceRecords.getServiceRecordNumber());
            if (serviceRecords.getMileage() != null) {
                // The number is formatted by VehicleHelper, then followed by a space and the
                // record's unit. The annual figure below uses the same unit.
                mileageText.setText(VehicleHelper.formatIntegerString(String.valueOf(serviceRecords.getMileage())) + " " + serviceRecords.getMileageUnit());
            } else {
                mileageText.setText("");
            }
            if (serviceRecords.getAnnualMileage() != null) {
                annualMileageText.setText(VehicleHelper.formatIntegerString(String.valueOf(serviceRecords.getAnnualMileage())) + " " + serviceRecords.getMileageUnit());
            } else {
                annualMileageText.setText("");
            }

            // One completed check item per line
            String healthCheckItems = "";
            // Empty translations are skipped, and only later items are prefixed with a newline.
            // For example, "Brakes", "" and "Tyres" give "Brakes\nTyres", with no blank line and
            // no leading newline. A null or empty list leaves the text empty.
            if (serviceRecords.getCheckListItems() != null && serviceRecords.getCheckListItems().size() > 0) {
                for (SDMCheckListItems item : serviceRecords.getCheckListItems()) {
                    if (!TextUtils.isEmpty(item.getTranslation())) {
                        if (!TextUtils.isEmpty(healthCheckItems)) {
                            healthCheckItems += "\n" + item.getTranslation();
                            continue;
                        }
                        healthCheckItems = item.getTranslation();
                    }
                }
            }
            healthCheckItemsText.setText(healthCheckItems);
            dealerText.setText(serviceRecords.getDealerAddress());

            // The click handler looks up tapped rows through this adapter's getItem, so these
            // items decide which PDF each row downloads.
            checkListAdapter.setItems(serviceRecords.getNewCheckLists());
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mme_service_history_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Must come before initViews, which binds the record and installs the listener using these
        // fields.
        readIntentExtras();
        initViews();
    }
}
