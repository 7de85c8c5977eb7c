/*
 * Acts on whether the new address is already registered. If it is not, the flow goes on to request
 * a verification code. If it is, the progress indicator is hidden and an "email exists" dialog is
 * shown.
 */
package com.talrevia.mymazda.activities.profile;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;

class EmailExistCallback extends SDMBaseActivity.SingleUsherCallback<Boolean> {
    final SDMChangeEmailActivity activity;

    EmailExistCallback(SDMChangeEmailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean is unboxed here, so a null result would throw. On the false branch the
        // progress indicator started by checkEmailExists stays visible.
        if (!aBoolean) {
            activity.requestVerificationCode();
        } else {
            activity.hideProgress();
            activity.showDialog(
                    R.string.app_verification_register_dg_til_email_verification,
                    R.string.app_change_email_dg_ctn_email_exist,
                    R.string.app_ok,
                    0,
                    null
            );
        }
    }
}
