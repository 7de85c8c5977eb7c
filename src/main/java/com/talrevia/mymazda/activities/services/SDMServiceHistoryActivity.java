/*
 * Shows a vehicle's service history as one list built from two sources: the user's own service
 * records, taken first from app-wide cached data, and the dealer service history fetched for the
 * selected vehicle. The callback classes write responses into the package-private fields, then
 * call sortDealerServices, refreshList and fetchDealerDetails. Dealer details are requested once
 * per distinct dealer id and attached to matching items. Adding or editing opens the edit screen
 * with request code 104, and an OK result reloads only the own records.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsTracker;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMServiceHistoryAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMDealerServiceDetailItem;
import com.talrevia.mymazda.models.services.SDMDealerServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceDate;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceRecord;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lib.statusbar.StatusBarUtil;


public class SDMServiceHistoryActivity extends SDMBaseActivity implements SDMServiceHistoryAdapter.OnServiceRecordClickListener {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView addServiceText;
    private SDMServiceHistoryAdapter adapter;

    /**
     * Package-private so ServiceHistoryCallback can replace it; refreshList treats null as having
     * no own records.
     */
    SDMServiceHistoryResponse serviceHistory;
    /**
     * Written by DealerServiceHistoryCallback and set to null on its error; read by the sort, list
     * and dealer-id steps.
     */
    SDMDealerServiceHistoryResponse dealerServiceHistory;
    private SDMUserVehicleItem selectedVehicle;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_service_history);
        StatusBarUtil.setColor(SDMServiceHistoryActivity.this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Service History", "mymazda", null, null, "service_history", true);
        // Runs before initViews, because initViews fills the adapter from the cached history that
        // loadVehicleData reads.
        loadVehicleData();
        initViews();
    }

    private void fetchDealerServiceHistory() {
        // With no selected vehicle or VIN, nothing is requested and no progress shows, so the list
        // keeps only what initViews set.
        if (selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin())) return;

        showProgress();
        final SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
        viewModel.getDealerServiceHistory(
                selectedVehicle.getPrimaryCustId(),
                selectedVehicle.getVin(),
                new DealerServiceHistoryCallback(this));
    }

    /**
     * Reads dealerServiceHistory, so it must run after that field is set; with null history or no
     * dealer ids it sends no requests.
     */
    final void fetchDealerDetails() {
        List<String> dealerIds = collectDealerIds();
        if (dealerIds.size() > 0) {
            for (String dealerId : dealerIds) {
                extractDealerModel(dealerId);
            }
        }
    }

    private void fetchServiceHistory() {
        // Dealer history is not fetched again here, so refreshList reuses the dealer items already
        // held.
        if (selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin())) return;

        showProgress();

        final SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
        viewModel.getServiceHistory(
                selectedVehicle.getPrimaryCustId(),
                selectedVehicle.getVin(),
                new ServiceHistoryCallback(this));
    }

    private void bindClickListeners() {
        // A null record with isEdit false opens the edit screen to add a new record.
        bindClick(addServiceText, view -> openEditScreen(null, false));
    }

    private void loadVehicleData() {
        serviceHistory = SDMAppDataUtil.getInstance().getServiceHistoryResponse();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        fetchDealerServiceHistory();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_service_history));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.id_history_list);
        emptyLayout = (LinearLayout) findViewById(R.id.id_history_no_layout);
        addServiceText = (TextView) findViewById(R.id.id_add_service_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SDMServiceHistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        this.adapter.setClickListener(this);
        // Shows the cached records as given, unsorted and without dealer items, until a callback
        // calls refreshList.
        if (serviceHistory != null)
            this.adapter.setEntries(serviceHistory.getServiceRecords());
        // Only a known non-primary driver loses the add option; with no selected vehicle it stays
        // visible.
        if (selectedVehicle != null && !selectedVehicle.isPrimaryDriver()) {
            addServiceText.setVisibility(View.GONE);
        } else {
            addServiceText.setVisibility(View.VISIBLE);
        }
        bindClickListeners();
    }

    /**
     * Returns distinct non-blank dealer ids in first-seen order: for ids X, blank, Y, X the result
     * is X, Y. Null history gives an empty list.
     */
    private List<String> collectDealerIds() {
        List<String> mDealerIdList = new ArrayList<>();
        if (dealerServiceHistory != null && dealerServiceHistory.getServicedetails() != null) {
            final List<SDMDealerServiceDetailItem> items = dealerServiceHistory.getServicedetails().getVehicleServiceList();
            if (items != null && items.size() > 0)
                for (SDMDealerServiceDetailItem serviceItem : items) {
                    if (serviceItem != null
                            && !TextUtils.isEmpty(serviceItem.getServiceDealerId())
                            && !mDealerIdList.contains(serviceItem.getServiceDealerId())) {
                        mDealerIdList.add(serviceItem.getServiceDealerId());
                    }
                }
        }
        return mDealerIdList;
    }

    /**
     * Rebuilds the whole adapter list from both fields on every call, so the callbacks can call it
     * in any order.
     */
    final void refreshList() {
        // Holds both own service records and dealer service items
        final List items = new ArrayList<>();
        if (serviceHistory != null) {
            final List<SDMServiceRecord> logEntries = serviceHistory.getServiceRecords();
            if (logEntries != null && logEntries.size() > 0) {
                // Sorts in place inside the response, so the stored history stays newest first.
                sortServiceRecords(logEntries);
                items.addAll(logEntries);
            }
        }
        // Dealer items come after all own records, so own records show newest first, then dealer
        // items in the order sortDealerServices left.
        if (dealerServiceHistory != null && dealerServiceHistory.getServicedetails() != null) {
            final List<SDMDealerServiceDetailItem> servicedetails
                    = dealerServiceHistory.getServicedetails().getVehicleServiceList();
            if (servicedetails != null && servicedetails.size() > 0)
                items.addAll(servicedetails);
        }

        // An empty combined list hides the list and shows the empty layout instead.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.setEntries(items);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent intent) {
        super.onActivityResultHook(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Both paths that open the edit screen use 104; only the own service history is
            // reloaded.
            if (requestCode == 104) {
                fetchServiceHistory();
            }
        }
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the stored dealer list in place; with null history or details nothing happens.
     */
    final void sortDealerServices() {
        if (dealerServiceHistory != null && dealerServiceHistory.getServicedetails() != null
                && dealerServiceHistory.getServicedetails().getVehicleServiceList() != null)
            // Newest first
            dealerServiceHistory.getServicedetails().getVehicleServiceList().sort((left, right) -> {
                try {
                    String serviceDateLeft = left.getServiceDate();
                    String serviceDateRight = right.getServiceDate();
                    // A pair with a blank date, or whose parse throws (logged), compares as equal,
                    // so neither is moved past the other.
                    if (!TextUtils.isEmpty(serviceDateLeft) && !TextUtils.isEmpty(serviceDateRight)) {
                        Date leftDate = DateFormatUtils.parseDealerHistoryDate(serviceDateLeft);
                        Date rightDate = DateFormatUtils.parseDealerHistoryDate(serviceDateRight);
                        // Comparing right to left puts later dates first: if left is older the
                        // result is positive and left goes after right.
                        return rightDate.compareTo(leftDate);
                    }
                } catch (Exception e) {
                    logError("SDMServiceHistoryActivity", "sortDealerServiceHistory", e);
                }
                return 0;
            });
    }

    private void loadTypesThenEdit(SDMServiceRecord item, boolean isEdit) {
        showProgress();
        new SDMVehicleViewModel(this).getServiceTypes(new EditOpenCallback(this, item, isEdit));
    }

    private void openEditScreen(SDMServiceRecord item, boolean isEdit) {
        // With service types cached the edit screen opens at once; otherwise EditOpenCallback
        // opens it after they load.
        if (SDMAppDataUtil.getInstance().getServiceTypeResponse() != null) {
            Intent intent = new Intent();
            intent.setClass(this, com.talrevia.mymazda.activities.services.SDMServiceHistoryEditActivity.class);
            intent.putExtra("service", item);
            intent.putExtra("isEdit", isEdit);
            startActivityForResult(intent, 104);
        } else {
            loadTypesThenEdit(item, isEdit);
        }
    }

    private void sortServiceRecords(List<SDMServiceRecord> logEntries) {
        // Newest first
        logEntries.sort((left, right) -> {
            try {
                SDMServiceDate serviceDateLeft = left.getServiceDate();
                SDMServiceDate serviceDateRight = right.getServiceDate();
                // Records missing either date compare as equal, as do pairs whose conversion
                // throws, which is logged.
                if (serviceDateLeft != null && serviceDateRight != null) {
                    Date leftDate = DateFormatUtils.serviceDateToDate(serviceDateLeft);
                    Date rightDate = DateFormatUtils.serviceDateToDate(serviceDateRight);
                    return rightDate.compareTo(leftDate);
                }
            } catch (Exception e) {
                logError("SDMServiceHistoryActivity", "sortServiceHistory", e);
            }
            return 0;
        });
    }

    private void extractDealerModel(String dealerId) {
        // Each dealer id gets its own view model and callback, so responses for different dealers
        // are handled separately.
        new SDMRemoteViewModel(this).fetchDealerDetail(null, dealerId, new DealerModelCallback(this));
    }

    @Override
    public void onRecordClick(SDMServiceRecord record) {
        openEditScreen(record, true);
    }

}
