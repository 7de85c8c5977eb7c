/*
 * Checks the account fetched by fetchUserForLogin after email verification. A user with a verified
 * mobile number goes on to load vehicles, a user without one is asked to verify the phone first,
 * and a null user stops here.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.UserEntity;

class LoginCheckCallback extends SDMBaseActivity.SingleUsherCallback<UserEntity>
{
    final SDMVerifyEnterCodeActivity activity;

    LoginCheckCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserEntity userEntity)
    {
        super.onSuccess(userEntity);
        if (userEntity == null || !userEntity.isMobileVerified()) {
            // Before the prompt appears, the keep-login setting is turned off and the popup is
            // tracked. PhoneVerificationDialogListener gets this callback and the user so it can
            // reach the activity and the mobile number.
            if (userEntity != null) {
                AnalyticsTracker.trackVehicleScreen("login", "login", null, "", "phone_verification_popup", false);
                SDMAppDataUtil.getInstance().setKeepLogin(false);
                activity.showDialog(R.string.app_login_dg_til_phone_verification, R.string.app_login_dg_ctn_phone_verification, R.string.app_ok, R.string.app_cancel, new PhoneVerificationDialogListener(this, userEntity));
                return;
            }
            return;
        }
        activity.loadUserVehicles();
    }
}
