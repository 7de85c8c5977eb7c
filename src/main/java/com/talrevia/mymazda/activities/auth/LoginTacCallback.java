/*
 * Stores the terms and conditions fetched by fetchTacInfo, and isShowAlert picks the mode. When it
 * is true, the request was made with a progress indicator, which is hidden here, and the terms
 * dialog is shown. When it is false, the result is only cached in tacResponse.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class LoginTacCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {
    final SDMLoginActivity loginActivity;
    final boolean isShowAlert;

    LoginTacCallback(SDMLoginActivity loginActivity, boolean isShowAlert) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.isShowAlert = isShowAlert;
    }

    @Override
    public void onSuccess(SDMTacResponse termInfo) {
        if (isShowAlert) {
            loginActivity.hideProgress();
        }
        if (termInfo != null) {
            loginActivity.tacResponse = termInfo;
            if (isShowAlert) {
                loginActivity.showTermsDialog();
            }
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // On failure, the terms cached in app data are cleared in both modes.
        SDMAppDataUtil.getInstance().setTacInfo(null);
        if (isShowAlert) {
            super.onApiError(error);
        } else {
            loginActivity.showCommonError(error);
        }
    }
}
