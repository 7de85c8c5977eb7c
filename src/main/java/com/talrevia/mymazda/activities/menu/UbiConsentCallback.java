/*
 * Sets the UBI and eCall consent switches from one consent-status response without triggering
 * their listeners. A switch turns on only when its consent entry and status are both present and
 * the status is 1. An API error leaves both switches as they were.
 */
package com.talrevia.mymazda.activities.menu;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVUBIResponse;

class UbiConsentCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVUBIResponse> {

        final SDMMenuSettingActivity settingActivity;
        UbiConsentCallback(SDMMenuSettingActivity activity) {
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onApiError(SDMCommonError e) {
        }

        @Override
        public void onSuccess(SDMCVUBIResponse response) {
            // For example, a null status or a status of 0 leaves the UBI switch off.
            settingActivity.setUbiSwitchChecked(response.getCvUBIConsentPerm() != null
                    && response.getCvUBIConsentPerm().getStatus() != null
                    && response.getCvUBIConsentPerm().getStatus() == 1);
            settingActivity.setEcallSwitchChecked(response.getCvPrivateeCallConsentPerm() != null
                    && response.getCvPrivateeCallConsentPerm().getStatus() != null
                    && response.getCvPrivateeCallConsentPerm().getStatus() == 1);
        }
    }
