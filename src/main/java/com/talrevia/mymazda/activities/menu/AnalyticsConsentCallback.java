/*
 * Applies the result of an analytics-consent request from the settings screen. On success it turns
 * Crashlytics on or off and stores the choice, its timestamp and, when terms info is loaded, the
 * analytics version. On an API error it puts the analytics switch back.
 */
package com.talrevia.mymazda.activities.menu;

import app.util.CrashlyticsConfig;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class AnalyticsConsentCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

        final SDMMenuSettingActivity settingActivity;
        final boolean enabled;
        final String timestamp;

        AnalyticsConsentCallback(SDMMenuSettingActivity activity, boolean allowAnalytics, String timestamp) {
            // activity.super() passes the activity as the enclosing instance that the inner base
            // callback requires.
            activity.super();
            this.settingActivity = activity;
            this.enabled = allowAnalytics;
            this.timestamp = timestamp;
        }

        @Override
        public void onSuccess(SDMBaseResponse response) {
            super.onSuccess(response);
            CrashlyticsConfig.setCrashlyticsEnabled(enabled);
            SDMAppDataUtil.getInstance().setAllowGoogleAnalytics(enabled);
            SDMAppDataUtil.getInstance().setAnalyticsTimestamp(timestamp);
            if (SDMAppDataUtil.getInstance().getTacInfo() != null) {
                SDMAppDataUtil.getInstance().setAnalyticsVersion(SDMAppDataUtil.getInstance().getTacInfo().getAppAnalyticsVersion());
            }
        }

        @Override
        public void onApiError(SDMCommonError e) {
            super.onApiError(e);
            // Detaching the listener keeps setChecked from firing analyticsListener and sending
            // another request; a failed opt-in (enabled true) leaves the switch off.
            settingActivity.analyticsSwitch.setOnCheckedChangeListener(null);
            settingActivity.analyticsSwitch.setChecked(!enabled);
            settingActivity.analyticsSwitch.setOnCheckedChangeListener(settingActivity.analyticsListener);
        }
    }
