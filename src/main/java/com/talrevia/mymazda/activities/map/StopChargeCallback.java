/*
 * Handles the reply to a stop-charge request. On success it shows a request-sent dialog, and that
 * dialog's OK closes the charge status screen with RESULT_OK. On error it hides progress and
 * clears the cached charge point user status for extra codes 401 and 21. It then shows an error
 * dialog unless one of the activity's checks rejects the error.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class StopChargeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMCPChargeStatusActivity activity;

    StopChargeCallback(final SDMCPChargeStatusActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse result) {
        super.onSuccess(result);
        activity.showDialog(R.string.app_map_cp_dg_til_stop_charge_request,
                R.mipmap.ic_request_sent,
                R.string.app_map_cp_dg_stil_stop_charge_request,
                0,
                R.string.app_map_cp_dg_ctn_stop_charge_request,
                R.string.app_ok,
                0,
                new StopChargeDialogListener(this));
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        // Progress is hidden here directly, because the base error handler is not called.
        activity.hideProgress();
        // clear the cached charge point user status for these error codes
        if (commonError != null && commonError.getExtraCode() != null &&
                (commonError.getExtraCode().equalsIgnoreCase("401") ||
                        commonError.getExtraCode().equalsIgnoreCase("21"))) {
            SDMAppDataUtil.getInstance().setCpUserStatus(null);
        }

        // Both activity checks must pass before a dialog appears; the title falls back to the
        // generic error title when the error's own title is empty.
        if (!activity.checkError(commonError) || !activity.shouldShowError(commonError)) {
            return;
        }
        String titleCode = !TextUtils.isEmpty(commonError.getTitle()) ? commonError.getTitle() : activity.getString(R.string.app_dg_til_error);
        activity.showDialog(titleCode, commonError.getError(), R.string.app_ok, 0, null);
    }
}
