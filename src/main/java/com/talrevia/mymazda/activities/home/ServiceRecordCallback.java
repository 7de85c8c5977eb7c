/*
 * Handles the service record reply for the maintenance and history entries outside MA. Success
 * opens the maintenance schedule or the service history screen with the whole reply. Failure hides
 * the progress indicator and may show an error dialog.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMMMEMaintenanceScheduleActivity;
import com.talrevia.mymazda.activities.services.SDMMMEServiceHistoryActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;

class ServiceRecordCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRecordResponse>
{

    final SDMHomeActivity activity;

    /**
     * True for the maintenance entry and false for the history entry. It picks which screen opens
     * on success.
     */
    final boolean isMaintenance;

    ServiceRecordCallback(SDMHomeActivity activity, boolean isMaintenance)
    {
        // The qualified super call binds this inner base callback to the home activity.
        activity.super();
        this.activity = activity;
        this.isMaintenance = isMaintenance;
    }

    @Override
    public void onApiError(SDMCommonError errorCode)
    {
        activity.hideProgress();
        // No dialog at all unless the activity's shouldShowError accepts the error.
        boolean shouldShowError = activity.shouldShowError(errorCode);
        if (shouldShowError)
        {
            // Code 950403 gets the fixed no-service dialog only for a known vehicle that is not
            // CV. For a CV vehicle or a null vehicle, the same code falls through to the generic
            // branch.
            if (activity.selectedVehicle != null && !activity.selectedVehicle.isCVVehicle() && errorCode != null && errorCode.getErrorCode() == 950403)
            {
                activity.showDialog(R.string.app_my_services_dg_til_no_available, R.string.app_my_services_dg_ctn_no_available, R.string.app_push_dg_btn_close, 0, null);
            }
            else
            {
                // Nothing is shown when the error has no message text. A missing title falls back
                // to the generic error title.
                if (errorCode != null && !TextUtils.isEmpty(errorCode.getError()))
                {
                    String title = !TextUtils.isEmpty(errorCode.getTitle()) ? errorCode.getTitle() : activity.getString(R.string.app_dg_til_error);
                    activity.showDialog(title, errorCode.getError(), R.string.app_ok, 0, null);
                }
            }
        }
    }

    @Override
    public void onSuccess(SDMServiceRecordResponse data)
    {
        super.onSuccess(data);
        Intent intent = new Intent();
        intent.setClass(activity, isMaintenance ? SDMMMEMaintenanceScheduleActivity.class : SDMMMEServiceHistoryActivity.class);
        intent.putExtra("serviceRecord", data);
        activity.startActivity(intent);
    }
}
