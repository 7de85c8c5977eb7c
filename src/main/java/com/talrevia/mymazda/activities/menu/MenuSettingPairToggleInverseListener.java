package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * This mirrors MenuSettingPairToggleListener. The first action turns both off, and the second
 * turns only the eCall switch back on.
 */
class MenuSettingPairToggleInverseListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingPairToggleInverseListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.setEcallSwitchChecked(false);
        activity.submitEcallConsent(false);
    }

    @Override
    public void onSecondAction() {
        activity.setEcallSwitchChecked(true);
    }
}
