/*
 * Acts on the residence check made by checkResidence. Any result other than 1, including a null
 * response or null result, updates the stored residence and completes the login with the same
 * login type. A result of 1 shows the delete-account dialog, whose buttons ResidenceDialogListener
 * handles using the server's response.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMCheckResidenceResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class ResidenceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCheckResidenceResponse> {
    final SDMLoginActivity loginActivity;
    final int loginType;

    ResidenceCallback(final SDMLoginActivity loginActivity,
                      final int loginType) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(SDMCheckResidenceResponse checkResidenceResponse) {
        super.onSuccess(checkResidenceResponse);
        // The null checks come first, so intValue is never called on a null result.
        if (checkResidenceResponse == null || checkResidenceResponse.getCheckResidenceResult() == null ||
                checkResidenceResponse.getCheckResidenceResult().intValue() != 1) {
            SDMAppDataUtil.getInstance().updateUserResidence();
            loginActivity.completeLogin(loginType);
        } else {
            DialogHelper.showDeleteAccountDialog(loginActivity, loginActivity.getString(R.string.app_login_dg_ctn_user_residence),
                    new ResidenceDialogListener(this, checkResidenceResponse));
        }
    }
}
