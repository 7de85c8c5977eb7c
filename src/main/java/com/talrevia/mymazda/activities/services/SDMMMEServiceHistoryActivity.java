/*
 * Lists a vehicle's service history from a service record passed in the launching intent, or shows
 * an empty-state layout when there are no records. Tapping a record opens its detail screen with
 * the record and the response's provider. A download-all button, shown only when the response has
 * a PDF address, downloads that PDF.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMMMEServiceHistoryAdapter;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;

import lib.statusbar.StatusBarUtil;

public class SDMMMEServiceHistoryActivity extends SDMBaseActivity {

    /**
     * This is read from the serviceRecord extra and may be null.
     */
    private SDMServiceRecordResponse serviceRecord;
    private RecyclerView historyList;
    private SDMMMEServiceHistoryAdapter historyAdapter;
    private Button downloadAllButton;
    private LinearLayout noHistoryLayout;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mme_service_history);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        serviceRecord = (SDMServiceRecordResponse) getIntent().getSerializableExtra("serviceRecord");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_service_history));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        historyList = findViewById(R.id.id_service_history_list);
        downloadAllButton = findViewById(R.id.id_download_all_btn);
        noHistoryLayout = findViewById(R.id.id_history_no_layout);
        historyAdapter = new SDMMMEServiceHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        // A missing response, a missing list and an empty list all show the empty layout.
        if (serviceRecord == null || serviceRecord.getServiceRecords() == null || serviceRecord.getServiceRecords().size() <= 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            historyAdapter.setRecords(serviceRecord.getServiceRecords());
        }
        // The download button is shown only when newPdfUrl is non-empty, so whenever it can be
        // clicked, its handler has a response to read.
        if (serviceRecord != null && !TextUtils.isEmpty(serviceRecord.getNewPdfUrl())) {
            downloadAllButton.setVisibility(View.VISIBLE);
        } else {
            downloadAllButton.setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        // The adapter is filled only when serviceRecord is non-null, so the provider lookup here
        // has a response. The record goes under services and the provider under serverProvider.
        historyAdapter.setOnRecordClickListener(record -> {
            Intent intent = new Intent(SDMMMEServiceHistoryActivity.this, SDMMMEServiceHistoryDetailActivity.class);
            intent.putExtra("services", record);
            intent.putExtra("serverProvider", serviceRecord.getProvider());
            startActivity(intent);
        });

        bindClick(downloadAllButton, v -> {
            downloadPdf(getString(R.string.app_my_services_lab_service_history), serviceRecord.getNewPdfUrl(), "Service History Download All", serviceRecord.getProvider());
        });
    }

}
