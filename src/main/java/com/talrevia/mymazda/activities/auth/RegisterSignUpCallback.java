/*
 * Handles the sign-up result for SDMRegisterActivity. On success it sends two tracking events,
 * registers the push token, stores the new session, and then either opens SDMMergeScoreActivity in
 * the MME market or refreshes remote data and shows a success dialog that leads to vehicle
 * selection. On failure it hides the progress indicator. Error code 10012 gets its own dialog
 * whose button goes back, and every other error is passed to the base handler.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.address.FeatureFlags;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.SignUpParam;
import com.ralrerix.ushersdk.UsherException;

class RegisterSignUpCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SignUpParam param;
    final SDMRegisterActivity registerActivity;

    RegisterSignUpCallback(SDMRegisterActivity activity, SignUpParam signUpParam) {
        // Qualified super call: the base callback is an inner class of SDMBaseActivity, so it
        // needs the activity as its enclosing instance.
        activity.super();
        this.registerActivity = activity;
        this.param = signUpParam;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ConductorUtils.sendEventWithParams("user-registration", TrackingParams.buildSignUpParams("user-registration", this.registerActivity.birthDate, this.registerActivity.emailView.getText(), this.param));
        ConductorUtils.sendEvent("registration-process");
        this.registerActivity.resetUsherSession();
        this.registerActivity.saveUserSession();
        if (FeatureFlags.isMarketMME()) {
            Intent intent = new Intent();
            intent.setClass(this.registerActivity, SDMMergeScoreActivity.class);
            this.registerActivity.startActivity(intent);
            return;
        }
        this.registerActivity.refreshRemoteData();
        this.registerActivity.showDialog(R.string.app_register_dg_til_success_register, R.string.app_register_dg_ctn_success_register, R.string.app_ok, 0, new RegisterNavigateToVehicleSelectionCallback(this));
    }

    @Override
    public void onError(UsherException exception) {
        this.registerActivity.hideProgress();
        if (exception.getCode() == 10012) {
            this.registerActivity.showDialog(R.string.app_dg_til_error, R.string.app_register_dg_ctn_expired_session, R.string.app_ok, 0, new RegisterNavigateBackCallback(this));
            return;
        }
        super.onError(exception);
    }
}
