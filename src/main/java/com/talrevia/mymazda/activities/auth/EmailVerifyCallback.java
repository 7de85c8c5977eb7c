/*
 * Handles the reply to an email code check sent by verifyEmailCode. A missing reply, a missing
 * status or any status other than 0 counts as a wrong code. Status 0 leads on by fromPage:
 * registration opens the phone-entry screen, change email sends the change request, and verify
 * email marks the address verified and shows the next-step dialog. An API error also counts as a
 * wrong code.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;

class EmailVerifyCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEmailVerifyResponse>
{
    final SDMVerifyEnterCodeActivity activity;

    EmailVerifyCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMEmailVerifyResponse response)
    {
        super.onSuccess(response);
        if (response == null || response.getStatus() == null || response.getStatus().intValue() != 0) {
            activity.onCodeError();
        } else if (activity.fromPage == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMVerifyEnterPhoneActivity.class);
            intent.putExtra("email", activity.email);
            intent.putExtra("fromPage", 0);
            activity.startActivity(intent);
        } else if (activity.fromPage == 4) {
            activity.changeEmail();
        } else if (activity.fromPage == 5) {
            // The cached user record gets this email with flag 1 before the dialog appears. For
            // fromPage 5, the dialog's OK then fetches the user again for login.
            SDMUserDataUtil.getInstance().updateUserEmailVerifiedData(activity.email, 1);
            activity.showNextStepDialog(R.string.app_verification_dg_til_email_verified, R.string.app_verification_dg_til_email_verified, R.string.app_verification_dg_ctn_email_verified, null);
        }
    }

    /**
     * Unlike onSuccess, this override does not call super, so it hides the progress indicator
     * itself before flagging the code.
     */
    @Override
    public void onApiError(SDMCommonError error)
    {
        activity.hideProgress();
        activity.onCodeError();
    }
}
