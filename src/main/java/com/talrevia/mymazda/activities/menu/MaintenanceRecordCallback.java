/*
 * Handles the service record request that the MME market uses for both the maintenance schedule
 * and the service history entries. The isSchedule flag fixed at construction decides which screen
 * receives the record on success, and failures are shown as dialogs.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMMMEMaintenanceScheduleActivity;
import com.talrevia.mymazda.activities.services.SDMMMEServiceHistoryActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;

class MaintenanceRecordCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRecordResponse> {
    final SDMMyServiceActivity activity;
    final boolean isSchedule;

    MaintenanceRecordCallback(SDMMyServiceActivity activity, boolean isSchedule) {
        activity.super();
        this.activity = activity;
        this.isSchedule = isSchedule;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // A dialog is considered only when checkCommonError returns true; otherwise nothing more
        // is shown after hiding progress.
        if (activity.checkCommonError(error)) {
            // For a selected non-CV vehicle, error code 950403 gets a fixed not-available dialog.
            // Any other error with a message shows that message under the error's own title, or
            // under a generic error title.
            if (activity.selectedVehicle != null && !activity.selectedVehicle.isCVVehicle() && error != null && error.getErrorCode() == 950403) {
                activity.showDialog(R.string.app_my_services_dg_til_no_available, R.string.app_my_services_dg_ctn_no_available, R.string.app_push_dg_btn_close, 0, null);
            } else if (error != null && !TextUtils.isEmpty(error.getError())) {
                activity.showDialog(!TextUtils.isEmpty(error.getTitle()) ? error.getTitle() : activity.getString(R.string.app_dg_til_error), error.getError(), R.string.app_ok, 0, null);
            }
        }
    }

    @Override
    public void onSuccess(SDMServiceRecordResponse response) {
        super.onSuccess(response);
        Intent intent = new Intent();
        intent.setClass(activity, isSchedule ? SDMMMEMaintenanceScheduleActivity.class : SDMMMEServiceHistoryActivity.class);
        // The whole response travels as an extra, so its type must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("serviceRecord", response);
        activity.startActivity(intent);
    }
}
