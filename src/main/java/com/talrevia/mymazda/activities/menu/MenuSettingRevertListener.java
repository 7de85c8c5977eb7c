package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

class MenuSettingRevertListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingRevertListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.analyticsSwitchListener(false);
    }

    @Override
    public void onSecondAction() {
        // The listener is detached so that restoring the switch to on does not run
        // analyticsCheckListener.
        activity.googleAnalyticsSwitch.setOnCheckedChangeListener(null);
        activity.googleAnalyticsSwitch.setChecked(true);
        activity.googleAnalyticsSwitch.setOnCheckedChangeListener(activity.analyticsCheckListener);
    }
}
