/*
 * Lists the user's roadside requests and lets them close the checked ones. The request list comes
 * from the app-wide SDMAppDataUtil store, not from the intent. The adapter reports checkbox
 * changes, and updateCloseVisibility then shows the close bar only while at least one item is
 * checked. Tapping close joins the checked IDs and sends them through SDMRoadsideViewModel.
 * CloseRequestCallback and CloseSuccessListener then edit this activity's response list and
 * adapter in place.
 */
package com.talrevia.mymazda.activities.rsa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.statusbar.StatusBarUtil;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMRSARequestAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRoadsideItem;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.viewmodels.SDMRoadsideViewModel;

public class SDMRoadsideRequestListActivity extends SDMBaseActivity {

    private RecyclerView requestList;
    private LinearLayout closeLayout;
    private TextView closeRequestText;

    /**
     * These three fields are package-private because CloseSuccessListener reads and changes them
     * after a close succeeds.
     */
    SDMRSARequestAdapter adapter;
    SDMRoadsideResponse response;
    boolean byVin;
    // ----------------------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------------------
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_request_list);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // response and byVin have to be loaded first, because initViews hands them to
        // the adapter.
        loadRequestData();
        initViews();
    }
    // ----------------------------------------------------------------------------------
    // Method
    // ----------------------------------------------------------------------------------

    private void initViews() {
        setupToolbar();

        requestList = findViewById(R.id.id_request_list);
        closeLayout = findViewById(R.id.id_close_layout);
        closeRequestText = findViewById(R.id.id_rsa_close_request_text);

        adapter = new SDMRSARequestAdapter(this);
        // The close bar starts hidden because nothing is checked yet.
        closeLayout.setVisibility(View.GONE);

        // This must run after the adapter is created, because it registers the selection listener
        // on it.
        bindClickListeners();

        requestList.setLayoutManager(new LinearLayoutManager(this));
        requestList.setAdapter(adapter);

        // With no stored response the list simply stays empty.
        if (response != null) {
            adapter.setRequests(response.getRequests(), byVin);
        }
    }

    private void loadRequestData() {
        response = SDMAppDataUtil.getInstance().getRoadsideRequestInfo();
        // Passed through to the adapter with the list. It defaults to false when the caller sets
        // no extra.
        byVin = getIntent().getBooleanExtra("IsByVIN", false);
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_lab_request_status));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener((TitleLeftClickListener) this::finish);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    private void bindClickListeners() {
        // Each checkbox change in the adapter re-evaluates whether the close bar is shown.
        adapter.setSelectionListener(this::updateCloseVisibility);

        bindClick(closeRequestText, v -> {
            // Builds a comma-separated ID list from the checked items in list order. For example,
            // items "A1" checked, "B2" unchecked and "C3" checked give "A1,C3".
            String requestIDs = "";
            if (response != null
                    && response.getRequests() != null
            ) {

                for (SDMRoadsideItem roadsideItem : response.getRequests()) {
                    if (roadsideItem.isCheck()){
                        if (TextUtils.isEmpty(requestIDs)) {
                            requestIDs = roadsideItem.getRsaRequestId();
                        } else {
                            requestIDs += "," + roadsideItem.getRsaRequestId();
                        }
                    }
                }
            }
            LogUtil.debug("close request", "request id = " + requestIDs);

            // If nothing is checked, no network call is made.
            if (!TextUtils.isEmpty(requestIDs)){
                closeRequests(requestIDs);
            }
        });
    }

    /**
     * Shows the close bar if any request is checked, and hides it otherwise, including when there
     * is no response or list. It is called from the adapter's selection listener and again by
     * CloseSuccessListener after a close.
     */
    final void updateCloseVisibility() {
        boolean hasChecked = false;
        if (response != null
                && response.getRequests() != null
        ) {
            for (SDMRoadsideItem roadsideItem : response.getRequests()) {
                if (roadsideItem.isCheck()){
                    hasChecked = true;
                    break;
                }
            }
        }

        if (hasChecked){
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows progress and sends the joined IDs. The success path continues in CloseRequestCallback.
     */
    private void closeRequests(String requestIDs) {
        showProgress();
        SDMRoadsideViewModel model = new SDMRoadsideViewModel(this);
        model.closeRequest(requestIDs, new CloseRequestCallback(this));
    }
}
