package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * The first action turns auto connect and Bluetooth location on. The second turns only auto
 * connect off.
 */
class MenuSettingPairToggleListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingPairToggleListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.autoConnectSwitchListener(true);
        activity.bluetoothLocationSwitchListener(true);
    }

    @Override
    public void onSecondAction() {
        activity.autoConnectSwitchListener(false);
    }
}
