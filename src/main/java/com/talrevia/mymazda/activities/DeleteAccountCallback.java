/*
 * Handles the end of an account deletion request. On error it hides progress, lets the activity
 * handle the error, and clears the inbox for the cross-border login case. On completion it chooses
 * the dialog text and buttons by deletion case and shows a success dialog. Clicks on that dialog
 * go to DeleteAccountDialogListener, which reads this object's activity and accountEnum fields.
 */
package com.talrevia.mymazda.activities;

import app.address.InboxBootstrap;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.constants.DeleteAccountEnum;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.UsherException;

class DeleteAccountCallback extends SDMBaseActivity.CompleteUsherCallback {

    final SDMBaseActivity activity;
    final DeleteAccountEnum accountEnum;

    DeleteAccountCallback(SDMBaseActivity host, DeleteAccountEnum accountEnum) {
        host.super();
        this.activity = host;
        this.accountEnum = accountEnum;
    }

    @Override
    public void onError(UsherException e) {
        activity.hideProgress();
        // The superclass error handling runs only when handleUsherError returns true. The selected
        // vehicle and the error code string are passed through unchanged.
        if (activity.handleUsherError(SDMAppDataUtil.getInstance().getSelectedVehicle(), e, "400S21", true)) {
            super.onError(e);
        }
        if (accountEnum == DeleteAccountEnum.CROSS_BORDER_LOGIN) {
            InboxBootstrap.resetInbox();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // By default there is a single OK button and secondAction is 0. The cross-border login
        // case replaces both, giving re-register and OK.
        int firstAction = R.string.app_ok;
        int secondAction = 0;

        if (accountEnum == DeleteAccountEnum.CROSS_BORDER_LOGIN) {
            // Login fields are cleared only when the host is the login screen. Other hosts skip
            // this step.
            if (activity instanceof SDMLoginActivity) {
                ((SDMLoginActivity) activity).clearLoginFields(true);
            }
            firstAction = R.string.app_login_dg_btn_success_delete_account_re_register;
            secondAction = R.string.app_ok;
        }

        int resId = R.string.app_profile_dg_ctn_success_delete_account;
        // Cross-border invitation swaps only the body text. The title is the same in every case.
        if (accountEnum == DeleteAccountEnum.CROSS_BORDER_INVITATION) {
            resId = R.string.app_driver_dg_ctn_success_delete_account;
        }

        activity.showDialog(R.string.app_profile_dg_til_success_delete_account, resId, firstAction, secondAction, new DeleteAccountDialogListener(this));
    }
}
