package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * This mirrors MenuSettingPairToggleListener. The first action turns both off, and the second
 * turns only auto connect back on.
 */
class MenuSettingPairToggleInverseListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingPairToggleInverseListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.autoConnectSwitchListener(false);
        activity.bluetoothLocationSwitchListener(false);
    }

    @Override
    public void onSecondAction() {
        activity.autoConnectSwitchListener(true);
    }
}
