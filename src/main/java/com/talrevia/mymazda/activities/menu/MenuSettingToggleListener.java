package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * The first action turns notifications off through the switch listener. The second calls
 * turnOnNotifications with true.
 */
class MenuSettingToggleListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingToggleListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.notificationSwitchListener(false);
    }

    @Override
    public void onSecondAction() {
        activity.turnOnNotifications(true);
    }
}
