/*
 * Handles the result of the fingerprint verification that starts when the fingerprint switch is
 * turned on. A SUCCESS status records fingerprint flag 1 and leaves the switch on. Any other
 * status, or an exception, turns the switch off without re-running its listener. A dialog appears
 * only for an ERROR status while an action is in progress, or for errors where
 * shouldShowUsherError returns true. Every path clears the in-progress flag.
 */
package com.talrevia.mymazda.activities.menu;

import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.FingerprintVerificationResult;
import com.ralrerix.ushersdk.UsherException;

class FingerprintEnableCallback extends SDMBaseActivity.FingerprintCallback<FingerprintVerificationResult> {

        final SDMMenuSettingActivity settingActivity;
        FingerprintEnableCallback(SDMMenuSettingActivity activity) {
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onSuccess(FingerprintVerificationResult result) {
            LogUtil.debug("enableBiometricsSignIn", "result = " + result);
            if (result.getStatus() != FingerprintVerificationResult.Status.SUCCESS) {
                settingActivity.fingerprintSwitch.setOnCheckedChangeListener(null);
                settingActivity.fingerprintSwitch.setChecked(false);
                settingActivity.fingerprintSwitch.setOnCheckedChangeListener(settingActivity.fingerprintListener);
                // The in-progress flag is read here before it is cleared below, so an ERROR dialog
                // appears only for a request this screen started and has not yet finished.
                if (result.getStatus() == FingerprintVerificationResult.Status.ERROR && settingActivity.fingerprintActionInProgress) {
                    settingActivity.showDialog(R.string.app_dg_til_error, result.getMessage(), R.string.app_ok, 0, null);
                }
            } else {
                SDMAppDataUtil.getInstance().setFingerPrintFlag(1);
            }
            settingActivity.fingerprintActionInProgress = false;
        }

        @Override
        public void onError(UsherException e) {
            settingActivity.fingerprintSwitch.setOnCheckedChangeListener(null);
            settingActivity.fingerprintSwitch.setChecked(false);
            settingActivity.fingerprintSwitch.setOnCheckedChangeListener(settingActivity.fingerprintListener);
            if (settingActivity.shouldShowUsherError(e)) {
                // As in the disable callback, codes 10013 and 10014 get the fixed biometrics
                // dialog and other errors that are shown go to the base handler.
                if (e != null && (e.getCode() == 10013 || e.getCode() == 10014)) {
                    settingActivity.showDialog(R.string.app_biometrics_dg_til_app_enable_android,
                            R.string.app_biometrics_dg_ctn_fail_os_permission_android, R.string.app_ok, 0, null);
                } else {
                    super.onError(e);
                }
            }
            settingActivity.fingerprintActionInProgress = false;
        }
    }
