/*
 * Handles the answer to the registered-email check started by SDMVerifyEnterEmailActivity and
 * picks the next registration step, reading the typed email through the activity's emailInput and
 * getInputText. A false result lets registration continue: with email verification required it
 * asks the activity to send a code, otherwise it opens the phone screen. A true result shows the
 * existing-email dialog, whose confirm action only logs.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.address.FeatureFlags;
import app.ui.RefreshCallback;
import app.util.DialogHelper;
import app.util.LogUtil;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class AccountCheckCallback extends SDMBaseActivity.SingleUsherCallback<Boolean> {
    final SDMVerifyEnterEmailActivity activity;

    AccountCheckCallback(SDMVerifyEnterEmailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {

        // Progress stays shown on the verification branch; only the phone-screen and dialog
        // branches hide it here.
        if (!result) {
            if (FeatureFlags.isEmailVerificationRequired()) {
                activity.sendRemoteVerification();
            } else {
                activity.hideProgress();
                Intent intent = new Intent();
                intent.setClass(activity, SDMVerifyEnterPhoneActivity.class);
                intent.putExtra("email", activity.getInputText(activity.emailInput));
                intent.putExtra("fromPage", 0);
                activity.startActivity(intent);
            }
        } else {
            activity.hideProgress();
            DialogHelper.showEmailExistDialog(activity, new RefreshCallback(){

                @Override
                public void onRefresh() {
                    LogUtil.info("showEmailExistDialog", "onConfirmClick");
                }
            });
        }
    }

}
