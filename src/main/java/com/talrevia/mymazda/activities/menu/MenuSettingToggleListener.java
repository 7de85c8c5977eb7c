package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * The first action sends the UBI opt-out. The second turns the UBI switch back on.
 */
class MenuSettingToggleListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingToggleListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.submitUbiConsent(false);
    }

    @Override
    public void onSecondAction() {
        activity.setUbiSwitchChecked(true);
    }
}
