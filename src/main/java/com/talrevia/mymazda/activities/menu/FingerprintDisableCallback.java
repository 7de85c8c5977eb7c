/*
 * Handles the result of the biometric sign-out that starts when the fingerprint switch is turned
 * off. A failure turns the switch back on and may show a dialog, and completion records
 * fingerprint flag 2. Both paths clear the activity's in-progress flag.
 */
package com.talrevia.mymazda.activities.menu;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.UsherException;

class FingerprintDisableCallback extends SDMBaseActivity.CompleteUsherCallback {

        final SDMMenuSettingActivity settingActivity;
        FingerprintDisableCallback(SDMMenuSettingActivity activity) {
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onError(UsherException e) {
            // The listener is detached so that turning the switch back on does not call
            // enableFingerprint.
            settingActivity.fingerprintSwitch.setOnCheckedChangeListener(null);
            settingActivity.fingerprintSwitch.setChecked(true);
            settingActivity.fingerprintSwitch.setOnCheckedChangeListener(settingActivity.fingerprintListener);
            if (settingActivity.shouldShowUsherError(e)) {
                // Codes 10013 and 10014 get a fixed biometrics dialog from string resources; other
                // errors that are shown go to the base handler.
                if (e != null && (e.getCode() == 10013 || e.getCode() == 10014)) {
                    settingActivity.showDialog(R.string.app_biometrics_dg_til_app_enable_android,
                            R.string.app_biometrics_dg_ctn_fail_os_permission_android, R.string.app_ok, 0, null);
                } else {
                    super.onError(e);
                }
            }
            settingActivity.fingerprintActionInProgress = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            settingActivity.fingerprintActionInProgress = false;
            SDMAppDataUtil.getInstance().setFingerPrintFlag(2);
        }
    }
