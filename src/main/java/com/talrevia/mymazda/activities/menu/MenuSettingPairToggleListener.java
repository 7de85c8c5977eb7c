package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

/**
 * The first action turns the eCall switch on and sends the consent. The second turns only the
 * switch off.
 */
class MenuSettingPairToggleListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;

    MenuSettingPairToggleListener(SDMMenuSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.setEcallSwitchChecked(true);
        activity.submitEcallConsent(true);
    }

    @Override
    public void onSecondAction() {
        activity.setEcallSwitchChecked(false);
    }
}
