/*
 * Shows the merge outcome passed in the mergeStatus extra and decides where the user goes next.
 * Status 2 or 3 also shows an error dialog. With status 0, OK opens the vehicle selection screen
 * with fromFlag 1. Any other status reloads the user's vehicles: a single returned vehicle that
 * isCVNotEnrolled does not flag becomes the selection and opens the vehicle home, and every other
 * result goes to the vehicle selection screen without fromFlag. Back is ignored.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import app.util.AnalyticsTracker;
import lib.statusbar.StatusBarUtil;

public class SDMMergeScoreResultActivity extends SDMBaseActivity {

    private Button okButton;

    private int mergeStatus;

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_merge_score_result);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen(
                "login",
                "login",
                null,
                "login",
                "login",
                false);

        // Must run before initViews, which reads mergeStatus.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        okButton = findViewById(R.id.id_merge_score_ok_button);

        // 3: error while merging
        if (mergeStatus == 2 || mergeStatus == 3) {
            showDialog(R.string.app_dg_til_no_available_content, R.string.app_merge_score_ctn_error_merge,
                    R.string.app_ok, 0, null);
        }

        bindClick(okButton, v -> {
            if (mergeStatus == 0) {
                Intent intent = new Intent();
                intent.putExtra("fromFlag", 1);
                intent.setClass(this, SDMSelectVehicleActivity.class);
                startActivity(intent);
                finish();
            } else {
                reloadVehicles();
            }
        });
    }

    private void readIntentExtras() {
        // A missing extra reads as 0, the status that goes straight to vehicle selection.
        mergeStatus = getIntent().getIntExtra("mergeStatus", 0);
    }

    // Reloads the user's vehicles after a merge
    private void reloadVehicles() {
        showProgress();
        SDMApplication.setPageStatus(0);
        new SDMRemoteViewModel(this).fetchVehicleData(new UserVehiclesCallback());
    }

    @Override
    public void onBackPressed() {
    }

    private class UserVehiclesCallback extends RemoteResponseCallback<SDMUserVehiclesResponse> {

        @Override
        public void onSuccess(SDMUserVehiclesResponse response) {
            // Only a response with exactly one vehicle can skip the selection screen; for example
            // two vehicles, or none, always lead to SDMSelectVehicleActivity.
            if (response != null && response.getVehicles() != null && response.getVehicles().size() == 1) {
                SDMUserVehicleItem vehicleItem = response.getVehicles().get(0);
                if (vehicleItem == null || !vehicleItem.isCVNotEnrolled()) {
                    SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
                    openVehicleHome(SDMAppDataUtil.getInstance().getSelectedVehicle(), true);
                    // Returning here skips the base success handling and the selection screen.
                    return;
                }
            }
            super.onSuccess(response);
            startActivity(new Intent(SDMMergeScoreResultActivity.this, SDMSelectVehicleActivity.class));
            finish();
        }
    }
}
