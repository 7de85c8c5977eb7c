package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

class MenuSettingRevertListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingRevertListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.submitAnalyticsConsent(false);
    }

    @Override
    public void onSecondAction() {
        // The listener is detached so that restoring the switch to on does not run
        // analyticsListener.
        activity.analyticsSwitch.setOnCheckedChangeListener(null);
        activity.analyticsSwitch.setChecked(true);
        activity.analyticsSwitch.setOnCheckedChangeListener(activity.analyticsListener);
    }
}
